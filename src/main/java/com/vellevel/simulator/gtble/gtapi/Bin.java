/*
 * Serializable holder for a list of products, each with an id plus the name and version of an
 * accelerator and of a screen, all kept as strings. BinServer.getBin returns a Call of this type,
 * and each field name matches a getter and setter pair.
 */
package com.vellevel.simulator.gtble.gtapi;

import java.io.Serializable;
import java.util.List;

public class Bin implements Serializable {

    /**
     * Stays null until setProductList is called.
     */
    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Static nested class, so entries exist and serialize without an outer Bin instance.
     */
    public static class ProductListBean implements Serializable {
        private String productId;
        private String acceleratorVersion;
        private String screenVersion;
        private String acceleratorName;
        private String screenName;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getAcceleratorVersion() {
            return acceleratorVersion;
        }

        public void setAcceleratorVersion(String acceleratorVersion) {
            this.acceleratorVersion = acceleratorVersion;
        }

        public String getScreenVersion() {
            return screenVersion;
        }

        public void setScreenVersion(String screenVersion) {
            this.screenVersion = screenVersion;
        }

        public String getAcceleratorName() {
            return acceleratorName;
        }

        public void setAcceleratorName(String acceleratorName) {
            this.acceleratorName = acceleratorName;
        }

        public String getScreenName() {
            return screenName;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }
    }
}
