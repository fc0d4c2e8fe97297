/*
 * Supplies a banner item to the XBanner library from an image URL string and a title, both set by
 * the constructor and replaceable through setters.
 */
package com.vellevel.simulator.model.playervo;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class BannerInfoUrlVo implements BaseBannerInfo {
	
	private String XBannerUrl;
	private String BannerTitle;

	
	public BannerInfoUrlVo(String bannerUrl,String bannerTitle) {
		this.XBannerUrl=bannerUrl;
		this.BannerTitle=bannerTitle;
	}

	@Override
	public String getXBannerTitle() {
		return BannerTitle;
	}
	
	public String getBannerUrl() {
		return XBannerUrl;
	}

	/**
	 * Returns the URL String, through getBannerUrl, as the Object the interface asks for.
	 */
	public Object getXBannerUrl() {
		return this.getBannerUrl();
	}

	public void setBannerTitle(String bannerTitle) {
		BannerTitle = bannerTitle;
	}

	public void setXBannerUrl(String bannerUrl) {
		this.XBannerUrl = bannerUrl;
	}

}
