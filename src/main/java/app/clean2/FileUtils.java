package app.clean2;

import java.io.File;

public class FileUtils {

    /** True when the folder holds no files (or is not a readable folder). */
    public static boolean isFilesnull(File folder) {
        String[] names = folder == null ? null : folder.list();
        return names == null || names.length == 0;
    }
}
