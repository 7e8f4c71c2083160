/*
 * Shows the conditions in a ListView inside a focusable white PopupWindow. The entry equal to
 * selected is coloured blue and the rest grey. A tap closes the window and passes the tapped index
 * to the listener, and any close also reports a dismiss. The popup does not move the mark on its
 * own: the caller calls changeSeleteItem, which rebinds the rows.
 */
package app.uninstall;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down list of filter/sort conditions under a TextView; the chosen one is marked.
 */
public class ConditionPopup extends PopupWindow {

    public final List<String> conditions;
    public String selected;
    public ConditionClickListener listener;
    public final ArrayAdapter<String> adapter;

    public interface ConditionClickListener {
        void onItemClickListener(int position);

        void onPopupWindowDismissListener();
    }

    public ConditionPopup(Activity activity, List<String> conditions, String selected, TextView anchor) {
        super(activity);
        this.conditions = conditions;
        this.selected = selected;
        ListView listView = new ListView(activity);
        // The anonymous adapter reads ConditionPopup.this.selected on each bind, so changing the
        // field and notifying the adapter is enough to recolour the rows.
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, conditions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(getItem(position).equals(ConditionPopup.this.selected) ? 0xFF1E88E5 : 0xFF333333);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The listener may still be unset, so both callbacks check it for null first.
                if (listener != null) {
                    listener.onItemClickListener(position);
                }
            }
        });
        setContentView(listView);
        // Uses the anchor's width with a 300-pixel floor: 240 gives 300, and 480 stays 480. With
        // no anchor, or one not yet laid out (width 0), the popup wraps its content.
        setWidth(anchor != null && anchor.getWidth() > 0 ? Math.max(anchor.getWidth(), 300) : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        // With focus and outside touch both on, a tap outside closes the popup and fires the
        // dismiss callback.
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPopupWindowDismissListener();
                }
            }
        });
    }

    public void setOnPopupWindowClickListener(ConditionClickListener listener) {
        this.listener = listener;
    }

    public void changeSeleteItem(String selected) {
        this.selected = selected;
        adapter.notifyDataSetChanged();
    }
}
