package com.vellevel.simulator.model.messagevo;

import java.util.List;

/**
 * One page of contacts (friends, fans, followed users or the black list).
 */
public class ContactsInfoVo {
    private int currPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Users of this page only; the same type serves friends, fans, followed users and the black
     * list.
     */
    private List<ContactsUserVo> list;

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

    public List<ContactsUserVo> getList() {
        return list;
    }
}
