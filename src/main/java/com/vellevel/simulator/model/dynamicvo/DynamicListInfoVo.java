/*
 * Read-only page of DynamicDetailsVo items and its paging counts; without setters or a
 * constructor, a fresh instance holds 0 in each count and a null list.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.util.List;

/**
 * One page of posts (dynamics, answers or shared configurations).
 */
public class DynamicListInfoVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<DynamicDetailsVo> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DynamicDetailsVo> getList() {
        return list;
    }
}
