/*
 * Shows FileInfo rows with a title, a path and a check box, keeping the ticked state on each
 * FileInfo so it survives row recycling. A tick click updates that item and reports its path and
 * new state to unInstall. It then checks every row and tells changeHeadSelect whether all of them
 * are ticked. selectAll sets every item and redraws the list.
 */
package app.emptyfile.scan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import java.util.ArrayList;
import java.util.List;

import app.norvetix.FileInfo;

/**
 * Rows of found files (title, path and a check box). Ticking a row reports its path to the
 * callback, and whether every row is now ticked.
 */
public class FileListAdapter extends ArrayAdapter<FileInfo> {

    public AdapterCallback callback;

    public FileListAdapter(Activity activity, List<FileInfo> list, AdapterCallback callback) {
        // The title view is the one ArrayAdapter fills by default. A null list becomes a new empty
        // list, so getCount returns 0 instead of failing.
        super(activity, R.layout.filemanager_item_empty_file_7, R.id.filemanager_item_empty_title_7, list == null ? new ArrayList<FileInfo>() : list);
        this.callback = callback;
    }

    public interface AdapterCallback {
        void unInstall(String path, boolean checked);

        void changeHeadSelect(boolean checked);
    }

    public void selectAll(boolean checked) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setChecked(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView reuses convertView or inflates the layout, and writes the item's toString
        // into the title view, which the next line then overwrites.
        View view = super.getView(position, convertView, parent);
        final FileInfo info = getItem(position);
        ((TextView) view.findViewById(R.id.filemanager_item_empty_title_7)).setText(info.getFileTitle());
        ((TextView) view.findViewById(R.id.filemanager_item_empty_path_7)).setText(info.getFilePath());
        final CheckBox checkBox = view.findViewById(R.id.filemanager_item_empty_checkbox_7);
        // Set from the item on every bind, because a recycled view still shows the previous row's
        // check.
        checkBox.setChecked(info.isChecked());
        // A new listener on each bind replaces the old one, so a recycled box never acts on the
        // item it showed before.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setChecked(checkBox.isChecked());
                callback.unInstall(info.getFilePath(), checkBox.isChecked());
                boolean all = true;
                // Any unticked row makes the result false. A list whose only row was just ticked
                // reports true.
                for (int i = 0; i < getCount(); i++) {
                    all = all && getItem(i).isChecked();
                }
                callback.changeHeadSelect(all);
            }
        });
        return view;
    }
}
