/*
 * Gives each garbage scan page one place to build its view in a fixed order, plus a back-press
 * hook that its host activity asks first.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import bus.MessageBus;

/**
 * Fragment base of the garbage scan pages: inflates getLayoutId() into mRootView, runs
 * initPresenter, then initViews(mRootView).
 */
public abstract class BaseFragment extends Fragment {

    public View mRootView;

    public MessageBus messageBus = MessageBus.getInstance();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container; the fragment manager adds the
        // returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initPresenter();
        initViews(mRootView);
        return mRootView;
    }

    /**
     * Returning false lets the host run its own back action; override this and return true to
     * consume the press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
