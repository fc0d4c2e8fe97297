/*
 * Read-only page of ArticleDetailsVo entries and its paging counts; with no setters, a fresh
 * instance holds 0 in each count and a null list.
 */
package com.vellevel.simulator.model.playervo;

import java.util.List;

/**
 * One page of articles.
 */
public class PlayerArticleListVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<ArticleDetailsVo> list;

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

    public List<ArticleDetailsVo> getList() {
        return list;
    }
}
