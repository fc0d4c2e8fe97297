/*
 * Holds one pricing time entry: a time type and status, current and original prices for work and
 * rest periods, a duration and a time id, plus a selection flag and a pricing id.
 * MerchantPricingVO keeps a list of these. The constructor fills the first eight fields;
 * selectFlag and pricingId are reached only through their setters.
 */
package com.vellevel.simulator.model.merchantvo;

public class PricingInfoEditBean {

    private String timeType;
    private String status;
    /**
     * Prices are doubles, so sums such as 0.1 plus 0.2 do not come out exactly 0.3; nothing here
     * rounds them.
     */
    private double workCurrentPrice;
    private double workOriginalPrice;
    private double restCurrentPrice;
    private double restOriginalPrice;
    private int duration;
    private int timeId;

    /**
     * Arguments map one to one, in order, to the fields; for example new PricingInfoEditBean("a",
     * "b", 10.0, 12.0, 8.0, 9.0, 30, 5) gives workCurrentPrice 10.0, restOriginalPrice 9.0,
     * duration 30 and timeId 5, with selectFlag false and pricingId 0.
     */
    public PricingInfoEditBean(
            String timeType,
            String status,
            double workCurrentPrice,
            double workOriginalPrice,
            double restCurrentPrice,
            double restOriginalPrice,
            int duration,
            int timeId) {
        this.timeType = timeType;
        this.status = status;
        this.workCurrentPrice = workCurrentPrice;
        this.workOriginalPrice = workOriginalPrice;
        this.restCurrentPrice = restCurrentPrice;
        this.restOriginalPrice = restOriginalPrice;
        this.duration = duration;
        this.timeId = timeId;
    }

    /**
     * Not set by the constructor, so these read false and 0 until setSelectFlag or setPricingId is
     * called.
     */
    private boolean selectFlag;
    private int pricingId;

    public int getDuration() {
        return duration;
    }

    public int getPricingId() {
        return pricingId;
    }

    public double getRestCurrentPrice() {
        return restCurrentPrice;
    }

    public double getRestOriginalPrice() {
        return restOriginalPrice;
    }

    public String getStatus() {
        return status;
    }

    public int getTimeId() {
        return timeId;
    }

    public String getTimeType() {
        return timeType;
    }

    public double getWorkCurrentPrice() {
        return workCurrentPrice;
    }

    public double getWorkOriginalPrice() {
        return workOriginalPrice;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPricingId(int pricingId) {
        this.pricingId = pricingId;
    }

    public void setRestCurrentPrice(double restCurrentPrice) {
        this.restCurrentPrice = restCurrentPrice;
    }

    public void setRestOriginalPrice(double restOriginalPrice) {
        this.restOriginalPrice = restOriginalPrice;
    }

    /**
     * Flips selection on an existing entry without touching any price field.
     */
    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setWorkCurrentPrice(double workCurrentPrice) {
        this.workCurrentPrice = workCurrentPrice;
    }

    public void setWorkOriginalPrice(double workOriginalPrice) {
        this.workOriginalPrice = workOriginalPrice;
    }
}
