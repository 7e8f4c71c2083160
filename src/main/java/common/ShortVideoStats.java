package common;

/**
 * Remembers which short-video app holds the most cache (null when none), for the result page.
 */
public class ShortVideoStats {
    public static String shortVideoName;

    public static void setShortVideoName(String name) {
        shortVideoName = name;
    }
}
