/*
 * Describes one venue in a listing: name, address, image string, merchant id, a price, latitude
 * and longitude, and a distance value. Fields are set and read directly, with no validation.
 * Coordinates are kept as strings, so a caller must parse them before doing any arithmetic. The
 * price is a BigDecimal, which keeps exact decimal values.
 */
package com.vellevel.simulator.model.venuevo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @description 场馆
 */
public class VenuesVO implements Serializable {


    /**
     * A primitive double, so a venue with no distance reads 0.0, the same as one at zero distance.
     */
    private double distancenum;


    /**
     * Kept as a String, like longitude, so computing a distance from it needs a call such as
     * Double.parseDouble, which throws NumberFormatException on text that is not a number and
     * NullPointerException on null.
     */
    private String latitude;


    private String longitude;


    /**
     * A boxed Integer that is null when unset; comparing two ids with == checks whether they are
     * the same object, not whether they hold the same value, so use equals.
     */
    private Integer merchantId;


    /**
     * BigDecimal keeps the exact decimal; compare prices with compareTo, since equals also
     * compares scale and treats 10.0 and 10.00 as different.
     */
    private BigDecimal price;


    private String shopAddress;

    private String shopImg;

    private String shopName;

    public double getDistancenum() {
        return distancenum;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setDistancenum(double distancenum) {
        this.distancenum = distancenum;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
