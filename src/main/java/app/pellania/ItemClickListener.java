package app.pellania;

/**
 * 项目点击监听器接口。
 *
 * 定义了一个用于处理项目点击事件的接口。
 */
public interface ItemClickListener {

    /**
     * 当项目被点击时调用此方法。
     *
     * @param position 被点击项目的位置。
     */
    void itemClick(int position);
}
