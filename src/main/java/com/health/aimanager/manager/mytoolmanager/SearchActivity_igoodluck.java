package com.health.aimanager.manager.mytoolmanager;

import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search page as MainToolsFragment opens it; it binds through SearchActivity_igoodluck_ViewBinding
 * and searches the names that the home page (Home2Fragment2) loads into MainToolsFragment.menuItems.
 */
public class SearchActivity_igoodluck extends SearchActivity {
    @Override
    protected ArrayList<HashMap<String, Object>> searchList() {
        return MainToolsFragment.menuItems;
    }
}
