/*
 * Holds one page of a venue listing: the current page number, the page size, the total item count,
 * the total page count, and the VenuesVO items on that page. Every field is a boxed Integer or a
 * list, so any of them can be null when not supplied. Nothing here computes totalPage from total
 * and pageSize, or checks that list holds at most pageSize items; the values are stored as given.
 */
package com.vellevel.simulator.model.venuevo;

import java.io.Serializable;
import java.util.List;

/**
 * @description 场馆列表的data
 */
public class VenuesDataVO implements Serializable {
    /**
     * A boxed Integer, so unboxing a null value, for example in a page-number comparison, throws
     * NullPointerException.
     */
    private Integer currPage;
    private List<VenuesVO> list;
    private Integer pageSize;
    private Integer total;
    /**
     * Stored as given and never recomputed; for total 45 and pageSize 10 a consistent value would
     * be 5, but this class does not enforce that.
     */
    private Integer totalPage;

    public Integer getCurrPage() {
        return currPage;
    }

    public List<VenuesVO> getList() {
        return list;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public void setList(List<VenuesVO> list) {
        this.list = list;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
