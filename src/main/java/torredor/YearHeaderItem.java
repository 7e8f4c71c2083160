package torredor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The year header (type 1) above a year's video rows in the video collection.
 */
public class YearHeaderItem implements MultiItemEntity {
    public String stringYear;

    public YearHeaderItem(String stringYear) {
        this.stringYear = stringYear;
    }

    public String getStringYear() {
        return stringYear;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
