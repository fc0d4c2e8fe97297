/*
 * Read-only page of DynamicCommentVo items with its paging counts; it has no setters, so its
 * values come only from filling it from a reply.
 */
package com.vellevel.simulator.model.dynamicvo;

import java.util.List;

/**
 * One page of comments on a post.
 */
public class DynamicCommentListVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Holds null in a new instance until filled.
     */
    private List<DynamicCommentVo> list;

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

    public List<DynamicCommentVo> getList() {
        return list;
    }
}
