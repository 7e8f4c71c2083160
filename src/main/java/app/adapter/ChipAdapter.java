package app.adapter;

import android.view.View;

import java.util.List;

/**
 * Adapter for AutoFlowLayout: one view per item, made by getView(position).
 */
public abstract class ChipAdapter<T> {
    private final List<T> items;

    public ChipAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public abstract View getView(int position);
}
