/*
 * Carries a request's code, message and result plus an optional search name, which only the
 * four-argument constructor fills.
 */
package com.vellevel.simulator.event.mine.sales;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by SalesManageRequest.getSellShipmentScan().
 */
public class SellShipmentCodeEvent extends BaseRequestEvent {
    private String searchName;

    /**
     * Leaves searchName null, so getSearchName() returns null for events built this way.
     */
    public SellShipmentCodeEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public SellShipmentCodeEvent(int code, String message, Object result, String searchName) {
        super(code, message, result);
        this.searchName = searchName;
    }

    public String getSearchName() {
        return searchName;
    }
}
