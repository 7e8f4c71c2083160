/*
 * Abstract fragment base that inflates its layout once, keeps it in rootView and hands the same
 * view back on later onCreateView calls. The first inflation runs initView, initData and then
 * lazyLoad, in that order. Subclasses implement those hooks plus handleInfoMessage, which receives
 * each message sent to messageHandler. setUserVisibleHint keeps userVisible in step and calls
 * onVisible, which reruns lazyLoad, or onInvisible.
 */
package app.anim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public boolean userVisible;//是否可见

    public View rootView;

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();

    public BaseFragment getHostFragment() {
        return null;
    }

    public <T extends View> T obtainView(View rootView, int id) {
        return rootView.findViewById(id);
    }
    /**
     * Looks up in the cached rootView, so it works only after onCreateView has inflated it; the
     * other overload searches any given view.
     */
    public <T extends View> T obtainView(int id) {
        return rootView.findViewById(id);
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleInfoMessage(msg);
        }
    };

    public abstract void handleInfoMessage(Message msg);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            // The view is inflated without a parent and not attached, so the fragment container
            // attaches it.
            rootView = inflater.inflate(getContentViewId(), null, false);

            initView();
            initData();
            lazyLoad();
        }
        // A cached view can still belong to its old container, and adding a child that already has
        // a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public abstract void lazyLoad();

    public void onInvisible(){

    }
    public void onVisible() {
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }

    }

}
