/*
 * Declares chained setters for a badge's color, count and visibility, each returning a BadgeView.
 */
package app.badge;

public interface BadgeApi {

    BadgeView setBadgeColor(int color);

    BadgeView setBadgeCount(int count);

    BadgeView setBadgeShown(boolean shown);
}
