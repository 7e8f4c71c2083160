package app.emptyfile.scan;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.TaskExecutor;
import app.norvetix.FileInfo;
import de.greenrobot.event.EventBus;
import event.MessageEvent;

/**
 * The empty-folder scan: walks external storage and keeps every folder with nothing in it in
 * emptyFileInfos (flag "empty"), which EmptyFolderFragment lists. Its page shows the count.
 */
public class EmptyFileFragment extends Fragment {

    public static List<FileInfo> emptyFileInfos = new ArrayList<>();

    public TextView countText;

    /** Replaces emptyFileInfos with the empty folders under root (root itself not counted). */
    public static synchronized List<FileInfo> scanEmptyFolders(File root) {
        List<FileInfo> found = new ArrayList<>();
        collect(root, found);
        emptyFileInfos.clear();
        emptyFileInfos.addAll(found);
        PreferenceStore.getInstance().putLong(CleanConstants.scanEmptyFileTime, System.currentTimeMillis());
        return emptyFileInfos;
    }

    private static void collect(File dir, List<FileInfo> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!child.isDirectory()) {
                continue;
            }
            String[] names = child.list();
            if (names != null && names.length == 0) {
                FileInfo info = new FileInfo();
                info.setFilePath(child.getAbsolutePath());
                info.setFileTitle(child.getName());
                info.setFileSize(0);
                info.setDate(child.lastModified());
                info.setFileFlag("empty");
                found.add(info);
            } else {
                collect(child, found);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        countText = new TextView(getActivity());
        countText.setPadding(40, 40, 40, 40);
        countText.setText("正在扫描空文件夹...");
        EventBus.getDefault().register(this);
        TaskExecutor.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final int count = scanEmptyFolders(Environment.getExternalStorageDirectory()).size();
                countText.post(new Runnable() {
                    @Override
                    public void run() {
                        countText.setText("发现 " + count + " 个空文件夹");
                    }
                });
            }
        });
        return countText;
    }

    /** EmptyFolderFragment reports on its way back how many folders are still ticked. */
    public void onEventMainThread(MessageEvent event) {
        if (CleanConstants.updateEmptyCountPathChecked.equals(event.getWhere())) {
            countText.setText("发现 " + emptyFileInfos.size() + " 个空文件夹，已选 " + event.getMessageInt() + " 个");
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
