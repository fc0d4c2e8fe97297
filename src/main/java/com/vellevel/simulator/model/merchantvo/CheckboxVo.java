/*
 * Pairs a pricing id and its description with a checked flag, forming one selectable entry.
 */
package com.vellevel.simulator.model.merchantvo;

public class CheckboxVo {
    /**
     * The only constructor takes all three values, so every instance starts with them; the setters
     * can change each later, checkFlag included, to flip the selection.
     */
    public CheckboxVo(int pricingId, String equExplain, boolean checkFlag) {
        this.pricingId = pricingId;
        this.equExplain = equExplain;
        this.checkFlag = checkFlag;
    }

    private int pricingId;
    private String equExplain;
    private boolean checkFlag;

    public String getEquExplain() {
        return equExplain;
    }

    public int getPricingId() {
        return pricingId;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setEquExplain(String equExplain) {
        this.equExplain = equExplain;
    }

    public void setPricingId(int pricingId) {
        this.pricingId = pricingId;
    }
}
