/*
 * Read-only page of UnlockCustomVO items.
 */
package com.vellevel.simulator.model.ranking;

import java.util.List;

/**
 * One page of unlock rankings, in the server's PageUtils form:
 * {"totalCount","pageSize","totalPage","currPage","list"}.
 */
public class PageUtils {
    /**
     * The count is held in totalCount rather than total as in the other page types, so code
     * written for those must call getTotalCount here instead.
     */
    private int totalCount;
    private int pageSize;
    private int totalPage;
    private int currPage;
    private List<UnlockCustomVO> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public List<UnlockCustomVO> getList() {
        return list;
    }
}
