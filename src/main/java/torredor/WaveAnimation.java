package torredor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row (type 12) of up to four pictures under a date header of the picture-recovery list.
 */
public class WaveAnimation implements MultiItemEntity {
    public List<BaseAdapter2> pictures = new ArrayList<>();

    @Override
    public int getItemType() {
        return 12;
    }
}
