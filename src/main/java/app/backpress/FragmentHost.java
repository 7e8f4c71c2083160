/*
 * Implemented by activities hosting BackHandledFragment to receive the fragment that started last.
 */
package app.backpress;

public interface FragmentHost {

    /**
     * 设置当前碎片
     * @param backHandledFragment
     */
    void setSelectedFragment(BackHandledFragment backHandledFragment);

}
