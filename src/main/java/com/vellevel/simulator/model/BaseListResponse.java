package com.vellevel.simulator.model;

import java.util.List;

/**
 * One page of a paged result: {"currPage","pageSize","total","totalPage","list"}. The list items stay
 * undecoded; callers turn them into their own VO type.
 */
public class BaseListResponse {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Items are untyped; callers convert each into their own VO type before reading fields.
     */
    private List<Object> list;

    public int getCurrPage() {
        return currPage;
    }

    public List<Object> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
