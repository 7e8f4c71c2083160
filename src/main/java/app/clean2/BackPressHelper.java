/*
 * Walks the activity's fragment tree depth first, offering the back press to nested fragments
 * before their parent. The first added, visible fragment that consumes the press stops the walk.
 */
package app.clean2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.backpress.BackHandledFragment;

/**
 * Offers a back press to the activity's visible fragments (child fragments first).
 */
public class BackPressHelper {

    /** True when a fragment consumed the back press. */
    public static boolean handleBackPress(Activity activity) {
        // A plain Activity has no support FragmentManager, so nothing can consume the press.
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        return handleBackPress(((FragmentActivity) activity).getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            // Null slots and fragments that are not added or not visible are skipped.
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible()) {
                continue;
            }
            // Children get the press before the fragment itself, so the innermost fragment wins.
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof BackHandledFragment && ((BackHandledFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
