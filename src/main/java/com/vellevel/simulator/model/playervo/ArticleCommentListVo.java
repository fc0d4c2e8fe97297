/*
 * Read-only page of ArticleCommentVo entries with its paging counts; without setters, a new
 * instance keeps 0 in each count and a null list.
 */
package com.vellevel.simulator.model.playervo;

import java.util.List;

/**
 * One page of comments on an article.
 */
public class ArticleCommentListVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<ArticleCommentVo> list;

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

    public List<ArticleCommentVo> getList() {
        return list;
    }
}
