/*
 * Holds the entry rows as a list of ApkListBean; each bean returns its itemType as its
 * MultiItemEntity type, and a multi-type adapter uses that type to choose the row layout.
 */
package com.health.aimanager.manager.mainmanager.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A list of entry rows (grid cells and account rows) as ApkMultiAdapter shows them.
 */
public class ApkEntity {

    public List<ApkListBean> apkList;

    public static class ApkListBean implements MultiItemEntity {
        /**
         * Returned unchanged by getItemType; it has no default, so an unset value is 0.
         */
        public int itemType;
        public String siteName;
        public String siteUrl;
        public String imgUrl;
        public String bigImgUrl;
        public String tips;
        /**
         * An int flag that the bean stores without interpreting it.
         */
        public int isRedDot;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBigImgUrl() {
            return bigImgUrl;
        }

        public String getTips() {
            return tips;
        }

        public int getIsRedDot() {
            return isRedDot;
        }
    }
}
