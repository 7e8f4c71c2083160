/*
 * Binds each UninstallAppInfo of the caller's list to a row that is inflated once and kept in
 * viewMap, so getView ignores convertView and reuses that item's own row. Row state lives in the
 * items' checked flags. The check box writes them, and selectAll overwrites all of them and
 * rebinds. Every tap reports the package to the listener, then whether the whole list is now
 * ticked, for the header box.
 */
package app.ixbenix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.clean2.AppContextHolder;
import app.uninstall.UninstallAppInfo;

/**
 * The rows of the uninstall list (icon, name, APK size, cache size, check box) over the caller's
 * list. Ticking a row reports its package and whether every row is now ticked.
 */
public class GarbageAdapter extends BaseAdapter {

    public final Activity activity;
    public final List<UninstallAppInfo> list;
    public final SelectListener listener;
    /**
     * Keyed by the item object itself. UninstallAppInfo defines no equals or hashCode, so a new
     * object for the same package gets a new row.
     */
    public final Map<UninstallAppInfo, View> viewMap = new HashMap<>();

    public interface SelectListener {
        void unInstall(String packageName, boolean checked);

        void changeHeadSelect(boolean checked);
    }

    public GarbageAdapter(Activity activity, List<UninstallAppInfo> list, SelectListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    public List<UninstallAppInfo> getList() {
        return list;
    }

    /** Forgets the row view kept for an app that is gone; the caller removes it from the list. */
    public void removeItem(UninstallAppInfo item) {
        viewMap.remove(item);
    }

    public void selectAll(boolean checked) {
        for (UninstallAppInfo info : list) {
            info.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so getView is not asked for any.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UninstallAppInfo info = list.get(position);
        View view = viewMap.get(info);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.appmanager_item_uninstall_1, parent, false);
            viewMap.put(info, view);
        }
        // If the package manager cannot give the icon, the exception is dropped and the row keeps
        // whatever icon it had.
        try {
            ((ImageView) view.findViewById(R.id.appmanager_item_uninstall_icon_1))
                    .setImageDrawable(activity.getPackageManager().getApplicationIcon(info.getPackName()));
        } catch (Exception e) {
        }
        ((TextView) view.findViewById(R.id.appmanager_item_uninstall_name_1)).setText(info.getAppName());
        // Cache text is added only for a positive downCount, so an unknown (-1) or zero cache
        // shows just the APK size.
        String cache = info.getDownCount() > 0 ? "  缓存 " + AppContextHolder.formetFileSize(info.getDownCount(), false) : "";
        ((TextView) view.findViewById(R.id.appmanager_item_uninstall_size_1))
                .setText(AppContextHolder.formetFileSize(info.getSize(), false) + cache);
        final CheckBox checkBox = view.findViewById(R.id.appmanager_item_uninstall_checkbox_1);
        checkBox.setChecked(info.isChecked());
        // Each bind sets a fresh listener that replaces the last one, so it holds this position's
        // current item.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked() gives the
                // new state.
                info.setChecked(checkBox.isChecked());
                listener.unInstall(info.getPackName(), checkBox.isChecked());
                // All-ticked needs every item's flag; a single unticked item leaves the header
                // unticked.
                boolean all = true;
                for (UninstallAppInfo item : list) {
                    all = all && item.isChecked();
                }
                listener.changeHeadSelect(all);
            }
        });
        return view;
    }
}
