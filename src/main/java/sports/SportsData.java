package sports;

/**
 * Data shown by MISportsConnectView; the short-video page gives it an empty one.
 */
public class SportsData {
}
