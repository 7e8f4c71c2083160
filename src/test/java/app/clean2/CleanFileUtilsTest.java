/*
 * Exercises the file helpers in the app's cache directory under Robolectric. The write helper
 * makes small files together with their parent folders. Each test then calls one helper and checks
 * the file system afterwards.
 */
package app.clean2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The file helpers that the cleaning and file-manager screens delete, back up and copy with. */
@RunWith(RobolectricTestRunner.class)
public class CleanFileUtilsTest {

    /**
     * Creates any missing parent folders, then fills the file with 100 zero bytes so that it is
     * not empty. It returns the same File, so a caller can create a file and keep a reference in
     * one expression.
     */
    static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        return file;
    }

    @Test
    public void cleanDirectoryRemovesNonEmptySubfolders() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        write(new File(root, "a/b/c.log"));
        write(new File(root, "d.log"));
        // The root holds a file and a nested a/b folder that also holds a file. The helper must
        // still remove the root itself, so the assertion checks that the root is gone rather than
        // just emptied.
        CleanFileUtils.cleanDirectory(root);
        assertFalse(root.exists());
    }

    @Test
    public void aFailedBackupKeepsTheSource() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = write(new File(dir, "x.log"));
        // The backup target path names an existing plain file, so no backup folder can be made
        // there and the backup cannot complete.
        File blocked = write(new File(dir, "not-a-folder")); // a file where the backup folder should be
        CleanFileUtils.backupFilesToPath(blocked.getPath(), source.getPath());
        assertTrue(source.exists());
    }

    @Test
    public void aFolderCopiesIntoASiblingThatStartsWithItsName() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        write(new File(dir, "photos/1.jpg"));
        File sibling = new File(dir, "photos2");
        sibling.mkdirs();
        // The target "photos2" begins with the source folder's name, yet the copy must still
        // report success. The file must land in photos2/photos.
        assertTrue(CleanFileUtils.copyFileAndFolder(new File(dir, "photos"), sibling.getPath(), null));
        assertTrue(new File(sibling, "photos/1.jpg").exists());
    }
}
