/*
 * Shows the storage overview by adding a NorveTixFragment to norvetix_content_0 in initData. The
 * back key goes first to whichever BackHandledFragment last registered through
 * setSelectedFragment.
 */
package app.norvetix;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

/**
 * 存储空间: the screen of the storage overview (NorveTixFragment).
 */
public class NorveTixActivity extends BaseFragmentActivity implements FragmentHost {

    public BackHandledFragment selectedFragment;

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.norvetix_activity_0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.norvetix_content_0, new NorveTixFragment()).commit();
    }

    @Override
    public void setSelectedFragment(BackHandledFragment fragment) {
        selectedFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when no fragment has registered, or when the registered
        // one returns false because it did not consume the press.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
