package torredor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row (type 11) of up to three videos of one day in the video collection, with the day and
 * month labels shown beside it (empty on rows that continue the same day).
 */
public class VideoRowItem implements MultiItemEntity {
    public String stringDay;
    public String stringMoth;
    public List<Object> threeItem = new ArrayList<>();

    public VideoRowItem(String stringDay, String stringMoth) {
        this.stringDay = stringDay;
        this.stringMoth = stringMoth;
    }

    public String getStringDay() {
        return stringDay;
    }

    public String getStringMoth() {
        return stringMoth;
    }

    public List<Object> getThreeItem() {
        return threeItem;
    }

    @Override
    public int getItemType() {
        return 11;
    }
}
