package app.norvetix;

/**
 * The photo-list page that the photo category rows open on DiskScanHost: the host's photo grid
 * (TorreDorFragment), opened for the category named by its tag.
 */
public class PhotoListFragment extends TorreDorFragment {

    public String infoTag;

    public void setInfoTag(String infoTag) {
        this.infoTag = infoTag;
    }
}
