package app.emptyfile.scan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.norvetix.FileInfo;

/**
 * The empty-folder scan: walks external storage and keeps every folder with nothing in it in
 * emptyFileInfos (flag "empty"), which EmptyFolderFragment runs before it lists them.
 */
public class EmptyFileFragment {

    public static List<FileInfo> emptyFileInfos = new ArrayList<>();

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
}
