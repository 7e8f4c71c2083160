/*
 * Draws one CheckBox per GarbageItem into the container. Each box writes its state back onto its
 * item and then counts all the items to call checkAll, noCheckAll or checkHalf. checkALl sets
 * every item and redraws through addList, and hideList empties and hides the container.
 */
package app.ixbenix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.health.aimanager.assist.clear.bean.GarbageItem;

import java.util.List;

/**
 * The sub items of an expanded row: one check box per item in the given container (if any). It
 * tells its callback whether all, none or some of them are checked.
 */
public class ChildExpander {

    public interface ExpandCallback {
        void checkAll();

        void noCheckAll();

        void checkHalf();

        void removeLastItem();
    }

    public final Context context;
    public final ViewGroup container;
    /**
     * The list from the last addList call. It is kept even when there is no container, so checkALl
     * can still change the items.
     */
    public List<GarbageItem> children;
    public ExpandCallback callback;

    public ChildExpander(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void setChildListEventListener(ExpandCallback callback) {
        this.callback = callback;
    }

    public void addList(List<GarbageItem> list) {
        children = list;
        // children is stored before this check, so with no container the items are still tracked
        // but nothing is drawn.
        if (container == null || list == null) {
            return;
        }
        // Cleared first, so redrawing the same list does not add a second set of boxes.
        container.removeAllViews();
        for (final GarbageItem child : list) {
            final CheckBox box = new CheckBox(context);
            box.setText(child.getGarbageName());
            box.setChecked(child.isChecked());
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    child.setChecked(box.isChecked());
                    report();
                }
            });
            container.addView(box);
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hideList() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    public void checkALl(boolean checked) {
        if (children != null) {
            for (GarbageItem child : children) {
                child.setChecked(checked);
            }
            // The boxes are rebuilt so they show the new state. report is not called here, so the
            // callback is not told.
            addList(children);
        }
    }

    private void report() {
        int checked = 0;
        // Safe from null here, because boxes exist only after addList has assigned children.
        for (GarbageItem child : children) {
            if (child.isChecked()) {
                checked++;
            }
        }
        if (callback == null) {
            return;
        }
        // Of 3 items: 3 checked calls checkAll, 0 calls noCheckAll, and 1 or 2 call checkHalf.
        if (checked == children.size()) {
            callback.checkAll();
        } else if (checked == 0) {
            callback.noCheckAll();
        } else {
            callback.checkHalf();
        }
    }
}
