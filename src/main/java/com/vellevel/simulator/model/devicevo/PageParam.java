/*
 * Carries paging and filter values for a list request as a serializable value object. currPage,
 * pageSize, productId and sortType are ints that read 0 until set, while classId is an Integer
 * that may stay null.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;

public class PageParam implements Serializable {
    private Integer classId;
    /**
     * No range is enforced, so zero or negative page numbers and page sizes are stored as given.
     */
    private int currPage;
    private int pageSize;
    private int productId;
    private int sortType;

    public Integer getClassId() {
        return this.classId;
    }

    public int getCurrPage() {
        return this.currPage;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getProductId() {
        return this.productId;
    }

    public int getSortType() {
        return this.sortType;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
