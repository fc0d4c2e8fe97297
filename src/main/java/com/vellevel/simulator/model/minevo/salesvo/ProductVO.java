package com.vellevel.simulator.model.minevo.salesvo;

import java.io.Serializable;

/**
 * One product: its id, short model name (alias: C5, LP8, C12, WB15 …), product code, Chinese and
 * English names and picture. Serializable because DeliveryVO, which holds one, is.
 */
public class ProductVO implements Serializable {
    /**
     * Serializable so it can travel inside DeliveryVO; a non-serializable field added here would
     * make serializing DeliveryVO fail.
     */
    private int productId;
    /**
     * Short model name such as C5 or LP8, distinct from productCode.
     */
    private String alias;
    private String productCode;
    private String productName;
    private String productNameEng;
    private String productImg;

    public int getProductId() {
        return productId;
    }

    public String getAlias() {
        return alias;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNameEng() {
        return productNameEng;
    }

    public String getProductImg() {
        return productImg;
    }
}
