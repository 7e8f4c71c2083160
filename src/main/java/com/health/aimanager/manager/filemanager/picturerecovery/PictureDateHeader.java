/*
 * Date header row of the picture recovery list: item type 1 at expandable level 0, holding the
 * group's date text and an all-checked flag over WaveAnimation child rows.
 */
package com.health.aimanager.manager.filemanager.picturerecovery;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import torredor.WaveAnimation;

public class PictureDateHeader extends AbstractExpandableItem<WaveAnimation> implements MultiItemEntity {
    public String date;
    public boolean allChecked;

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
