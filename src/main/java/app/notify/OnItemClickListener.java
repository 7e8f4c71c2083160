package app.notify;

/**
 * Told which row of a list was tapped or checked.
 */
public interface OnItemClickListener {
    void click(int position);
}
