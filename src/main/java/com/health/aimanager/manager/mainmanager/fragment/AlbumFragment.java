package com.health.aimanager.manager.mainmanager.fragment;

import androidx.fragment.app.Fragment;

/** The album tab page that MainActivity tells apart by type; it shows nothing of its own. */
public class AlbumFragment extends Fragment {
}
