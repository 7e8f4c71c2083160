/*
 * Stand-in for the clean-path database update that the garbage screen asks for every 3 days
 * (db.CleanPathDb, from the maker's server). Written from its one caller: there is no server
 * here, so nothing is fetched and the bundled data stays as it is.
 */
package db;

public class CleanPathDb {

    public static void getCleanFilePathDb() {
    }
}
