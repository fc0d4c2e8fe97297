/*
 * Read-only page of browsing entries with its paging counts; a new instance holds 0 in each count
 * and a null list.
 */
package com.vellevel.simulator.model.minevo.browse;

import com.vellevel.simulator.model.minevo.BrowsingRecordItemVo;

import java.util.List;

/**
 * One page of my browsing history.
 */
public class MeBrowsingRecordVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * The item type lives in the parent minevo package, hence the explicit import.
     */
    private List<BrowsingRecordItemVo> list;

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

    public List<BrowsingRecordItemVo> getList() {
        return list;
    }
}
