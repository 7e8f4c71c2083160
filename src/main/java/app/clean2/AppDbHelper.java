package app.clean2;

import com.health.aimanager.App;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;

/**
 * The bundled app-name database, and the column cipher of the bundled databases. The cipher
 * helpers hide the code's own content: here they hand back what they are given.
 */
public class AppDbHelper {

    /** The app-name database that CleanFileUtils.copyDatabase copies from assets. */
    public static DbManager getDB() throws DbException {
        File directory = new File(App.getInstance().getFilesDir().getParent() + "/databases");
        return x.getDb(new DbManager.DaoConfig().setDbName("O0O_O0O0_O0O0O_1170.db").setDbVersion(1).setDbDir(directory));
    }

    public static String decrypt2Db(String str) {
        return str;
    }

    public static String encrypt2Db(String str) {
        return str;
    }

    public static String decrypt2(String str) {
        return str;
    }
}
