/*
 * Supplies one home-page banner item to the XBanner library through its BaseBannerInfo interface.
 * getXBannerUrl hands the banner the URL string, while the Drawable, web URL and info type travel
 * alongside for code that reads them back through their own getters. The single constructor sets
 * all five values.
 */
package com.vellevel.simulator.model.playervo;

import android.graphics.drawable.Drawable;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerInfoHomeVo implements BaseBannerInfo {

    private Drawable XDrawable;
    private String XBannerUrl;
    private String BannerTitle;


    private String webUrl;
    private int infoType;

    public BannerInfoHomeVo(String bannerUrl,Drawable drawable,String bannerTitle,String url,int infoTypeVo) {
        this.XBannerUrl = bannerUrl;
        this.XDrawable = drawable;
        this.BannerTitle = bannerTitle;
        this.webUrl = url;
        this.infoType = infoTypeVo;
    }

    public int getInfoType() {
        return infoType;
    }

    @Override
    public String getXBannerTitle() {
        return BannerTitle;
    }

    public String getBannerUrl() {
        return XBannerUrl;
    }

    /**
     * Typed Object for the interface; here it always yields the String in XBannerUrl, never the
     * Drawable.
     */
    public Object getXBannerUrl() {
        return this.getBannerUrl();
    }


    public String getWebUrl() {
        return webUrl;
    }

    public void setBannerTitle(String bannerTitle) {
        BannerTitle = bannerTitle;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setXBannerUrl(String XBannerUrl) {
        this.XBannerUrl = XBannerUrl;
    }

    public Drawable getXDrawable() {
        return XDrawable;
    }

    public void setXDrawable(Drawable XDrawable) {
        this.XDrawable = XDrawable;
    }
}
