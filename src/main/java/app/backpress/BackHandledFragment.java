/*
 * Base fragment for back-key handling: onCreate requires the hosting activity to implement
 * FragmentHost and stores it, and each onStart reports this fragment to that host as selected, so
 * the most recently started fragment is the current one.
 */
package app.backpress;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 拦截返回事件的碎片
 */
public abstract class BackHandledFragment extends Fragment{

    public FragmentHost backHandledInterface;

    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!(getActivity() instanceof FragmentHost)){
            throw new ClassCastException("Hosting Activity must implement MainManagerBackHandledInterface0");
        }else{
            this.backHandledInterface = (FragmentHost) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.backHandledInterface.setSelectedFragment(this);
    }

}
