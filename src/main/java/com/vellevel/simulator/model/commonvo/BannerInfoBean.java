/*
 * Carries one banner's caId, type, image and link strings, creation time and sort key. Banners
 * order themselves by the sort key through Comparable, so a list of them can be passed straight to
 * a sort.
 */
package com.vellevel.simulator.model.commonvo;

import java.io.Serializable;

/**
 *         banner
 */

public class BannerInfoBean implements Serializable, Comparable<BannerInfoBean> {

    private int    caId;/*id*/
    private int    type;/*type*/
    private String imageUrl;/*url*/
    private String linkUrl;/*linkurl*/
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String createTime;/*time*/
    private int    sort;

    public BannerInfoBean() {
    }

    public int getCaId() {
        return caId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setCaId(int caId) {
        this.caId = caId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sorts 1 and 3 give a negative result, so 1 comes first, and equal sorts give 0. A null
     * argument throws on getSort().
     */
    @Override
    public int compareTo(BannerInfoBean bannerInfoBean) {
        //ascending by sort
        return Integer.compare(this.sort, bannerInfoBean.getSort());
    }

    /**
     * Sets only sort; every other field stays 0 or null.
     */
    public BannerInfoBean(int sort) {
        this.sort = sort;
    }
}
