/*
 * Read-only page whose items are GameRankingListVo entries, with the same four paging counts as
 * the other page types; values stay 0 or null until filled.
 */
package com.vellevel.simulator.model.ranking;

import java.util.List;

/**
 * One page of a person's grade records.
 */
public class PersonalGradePageVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<GameRankingListVo> list;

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

    public List<GameRankingListVo> getList() {
        return list;
    }
}
