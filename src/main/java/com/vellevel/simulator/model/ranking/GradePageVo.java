/*
 * Read-only page of GradeRankingVO entries plus its paging counts; a fresh instance holds 0 in
 * each count and a null list.
 */
package com.vellevel.simulator.model.ranking;

import java.util.List;

/**
 * One page of the speed ranking.
 */
public class GradePageVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<GradeRankingVO> list;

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

    public List<GradeRankingVO> getList() {
        return list;
    }
}
