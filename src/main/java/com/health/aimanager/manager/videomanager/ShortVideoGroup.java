/*
 * Holds one app's header-row state for an expandable list: its name, total and selected sizes,
 * selection flags and the arrow animation. Children are kept by the AbstractExpandableItem base
 * through addSubItem. This class never recomputes size or selectSize from its children, so whoever
 * adds or checks items must keep them in step. getItemType returns 1, which separates headers from
 * ShortVideoItem rows (type 2) in the same list.
 */
package com.health.aimanager.manager.videomanager;

import android.view.animation.Animation;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The videos of one short-video app: a header row holding its ShortVideoItem rows, with the total
 * and selected sizes and the state of the header's arrow animation.
 */
public class ShortVideoGroup extends AbstractExpandableItem<ShortVideoItem> implements MultiItemEntity {

    public String subTitle;
    /**
     * The sum of child sizes in bytes as set by the caller; VideoManagerActivity.groupByApp adds
     * each item's size as it adds the item.
     */
    public long size;
    /**
     * Not linked to the children's checked flags here; it stays 0 until it is set.
     */
    public long selectSize;
    public String selectImgUrl;
    public boolean checked;
    /**
     * Only a getter exists, so writers set the public field directly.
     */
    public boolean textColor;
    /**
     * A plain int with no constants defined here; this class only stores and returns it.
     */
    public int animStatus;
    public Animation upAnimation;
    public Animation downAnimation;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public String getSelectImgUrl() {
        return selectImgUrl;
    }

    public void setSelectImgUrl(String selectImgUrl) {
        this.selectImgUrl = selectImgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** True shows the size in the highlight colour. */
    public boolean isTextColor() {
        return textColor;
    }

    public int getAnimStatus() {
        return animStatus;
    }

    public void setAnimStatus(int animStatus) {
        this.animStatus = animStatus;
    }

    public Animation getUpAnimation() {
        return upAnimation;
    }

    public void setUpAnimation(Animation upAnimation) {
        this.upAnimation = upAnimation;
    }

    public Animation getDownAnimation() {
        return downAnimation;
    }

    public void setDownAnimation(Animation downAnimation) {
        this.downAnimation = downAnimation;
    }

    @Override
    public int getItemType() {
        // Headers are type 1; ShortVideoItem rows use 2, and NotifyGroup headers in the
        // notification list use 0.
        return 1;
    }
}
