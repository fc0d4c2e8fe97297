/*
 * Describes one selectable location option with a city, feature text, a check flag and, when the
 * second constructor is used, coordinates.
 */
package com.vellevel.simulator.model.dynamicvo;

public class DynamicAddressVo {
    private String city;//城市
    private String feature;//地理位置特征
    /**
     * Changed through setCheckFlag after construction; this class never clears the flag on other
     * instances, so keeping a single selection in a list falls to whoever holds the list.
     */
    private boolean isCheckFlag;//是否选中
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * This constructor leaves latitude and longitude at 0.0, which the getters cannot tell apart
     * from a real point at 0,0.
     */
    public DynamicAddressVo(String city, String feature, boolean isCheckFlag) {
        this.city = city;
        this.feature = feature;
        this.isCheckFlag = isCheckFlag;
    }

    public DynamicAddressVo(String city, String feature, boolean isCheckFlag, double latitude, double longitude) {
        this.city = city;
        this.feature = feature;
        this.isCheckFlag = isCheckFlag;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public String getFeature() {
        return feature;
    }

    public boolean isCheckFlag() {
        return isCheckFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        isCheckFlag = checkFlag;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
