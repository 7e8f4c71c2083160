package app.ixbenix;

import android.view.View;

/**
 * Row holder of the ListView adapters: viewInject keeps the row view, update binds the row's item.
 */
public class BaseViewHolder<T> {

    public View itemView;
    public T item;
    public int position;

    public void viewInject(View view) {
        itemView = view;
    }

    public void update(T item, int position) {
        this.item = item;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V obtainView(int id) {
        return (V) itemView.findViewById(id);
    }
}
