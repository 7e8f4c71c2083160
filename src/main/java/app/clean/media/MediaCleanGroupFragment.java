package app.clean.media;

/**
 * The QQ deep clean's emoji tab: PhotoVideoFragment's two pages for tags 109 (QQ favourites)
 * and 110 (emotions).
 */
public class MediaCleanGroupFragment extends PhotoVideoFragment {

    public MediaCleanGroupFragment() {
        firstTag = 109;
        secondTag = 110;
    }
}
