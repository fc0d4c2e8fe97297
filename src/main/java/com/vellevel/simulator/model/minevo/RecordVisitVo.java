/*
 * Read-only page of VisitorVo entries with its paging counts and one extra VisitMap object beside
 * them.
 */
package com.vellevel.simulator.model.minevo;

import java.util.List;

/**
 * One page of my visitors, with today's count in map.
 */
public class RecordVisitVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<VisitorVo> list;
    /**
     * Separate from the list; stays null unless the reply fills it.
     */
    private VisitMap map;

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

    public List<VisitorVo> getList() {
        return list;
    }

    public VisitMap getMap() {
        return map;
    }
}
