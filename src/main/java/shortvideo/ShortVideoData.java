package shortvideo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * The short-video groups (ShortVideoGroup headers followed by their ShortVideoItem rows) of the
 * last scan, shared by the short-video clean page and the video manager.
 */
public class ShortVideoData {
    public static ArrayList<MultiItemEntity> shortVideoEntities = new ArrayList<>();
}
