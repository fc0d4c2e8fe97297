/*
 * Holds one row of the parameter table as a plain object. The query methods fill it through the
 * six-argument constructor, and the upgrade path and other callers read it back through the
 * getters. The setters change only this object, never the stored row.
 */
package com.vellevel.simulator.database;

import android.text.TextUtils;

public class DeviceParamConfig {
    //_id为主键

    private int id;
    private String paramId;
    private String paramName;
    private String paramJson;
    private String standby;
    /**
     * The constructor takes productId before standby, matching the table's column order, though
     * the fields are declared the other way round.
     */
    private String productId;

    /**
     * Leaves id at 0 and every string null.
     */
    public DeviceParamConfig(){

    }

    public DeviceParamConfig(int id, String paramId, String paramName, String paramJson,
                             String productId, String standby) {
        this.id = id;
        this.paramId = paramId;
        this.paramName = paramName;
        this.paramJson = paramJson;
        this.standby = standby;
        this.productId = productId;
    }

    public int getId() {
        return id;
    }

    /**
     * Replaces an empty or null paramId with "1" and stores it back in the field. From the first
     * call onward the object itself holds "1", so later reads and any row rewritten from it carry
     * that value.
     */
    public String getParamId() {
        if (TextUtils.isEmpty(paramId)) {
            paramId = "1";
        }
        return paramId;
    }

    public String getParamJson() {
        return paramJson;
    }

    public String getParamName() {
        return paramName;
    }

    public String getProductId() {
        return productId;
    }

    public String getStandby() {
        return standby;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStandby(String standby) {
        this.standby = standby;
    }
}
