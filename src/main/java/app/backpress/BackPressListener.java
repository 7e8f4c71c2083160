/*
 * Callback for a back-key press; returning true marks it as handled.
 */
package app.backpress;

public interface BackPressListener {
    /**
     * 按了返回键
     * @return 如果没有被处理，则返回false，如果被处理了，返回true
     */
    boolean onBackPressed();
}
