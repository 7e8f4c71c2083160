package app.notify;

/**
 * A list whose rows can be swiped away or dragged (ItemTouchHelper callbacks).
 */
public interface ItemMoveDismissListener {
    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
