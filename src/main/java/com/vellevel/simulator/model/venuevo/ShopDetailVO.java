/*
 * Read-only set of seven strings describing a venue's shop, all null until filled from a reply.
 */
package com.vellevel.simulator.model.venuevo;

/**
 * Details of a venue's shop: video, address, phone and opening hours.
 */
public class ShopDetailVO {
    private String shopVedio;
    private String shopAddress;
    private String shopPhone;
    /**
     * Opening and holiday times are kept as raw strings; nothing here checks or parses their
     * format, so a caller comparing times must parse them itself.
     */
    private String workStartTime;
    private String workEndTime;
    private String holidayStartTime;
    private String holidayEndTime;

    public String getShopVedio() {
        return shopVedio;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public String getHolidayStartTime() {
        return holidayStartTime;
    }

    public String getHolidayEndTime() {
        return holidayEndTime;
    }
}
