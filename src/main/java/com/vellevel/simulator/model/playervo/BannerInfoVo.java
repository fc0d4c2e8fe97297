/*
 * Supplies a banner item to the XBanner library from a Drawable and a title rather than from a
 * URL. Despite its name, the field XBannerUrl holds that Drawable.
 */
package com.vellevel.simulator.model.playervo;

import android.graphics.drawable.Drawable;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerInfoVo implements BaseBannerInfo {

    private Drawable XBannerUrl;
    private String BannerTitle;
    public BannerInfoVo(Drawable drawable, String bannerTitle) {
        this.XBannerUrl=drawable;
        this.BannerTitle=bannerTitle;
    }

    @Override
    public String getXBannerTitle() {
        return BannerTitle;
    }
    public Drawable getBannerUrl() {

        return XBannerUrl;
    }
    /**
     * Hands back the Drawable as an Object, where the sibling URL banner types hand back a String.
     */
    public Object getXBannerUrl() {
        return this.getBannerUrl();
    }
    public void setBannerTitle(String bannerTitle) {
        BannerTitle = bannerTitle;
    }
    public void setXBannerUrl(Drawable XBannerUrl) {
        this.XBannerUrl = XBannerUrl;
    }

}
