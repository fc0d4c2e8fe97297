/*
 * Read-only page of MeCollectItemVo entries with its paging counts; with no setters or
 * constructor, a new instance holds 0 in each count and a null list.
 */
package com.vellevel.simulator.model.minevo;

import java.util.List;

/**
 * One page of my collections.
 */
public class MeCollectVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<MeCollectItemVo> list;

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

    public List<MeCollectItemVo> getList() {
        return list;
    }
}
