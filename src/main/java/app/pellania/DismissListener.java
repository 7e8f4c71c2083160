package app.pellania;

/**
 * A single callback that carries only the position being dismissed.
 */
public interface DismissListener {

    /**
     * 通知指定位置的关闭事件。
     *
     * @param position 项目的位置。
     */
    void dismiss(int position);

}
