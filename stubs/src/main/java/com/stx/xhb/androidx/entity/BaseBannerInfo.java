// Stand-in for XBanner (com.github.xiaohaibin:XBanner, androidx build), not served here: only the members this app calls.
package com.stx.xhb.androidx.entity;

/**
 * One banner entry: what its page shows and its title.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
