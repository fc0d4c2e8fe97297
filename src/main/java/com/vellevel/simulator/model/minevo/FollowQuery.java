/*
 * Carries paging, a search string and a sort option for a follow listing query.
 */
package com.vellevel.simulator.model.minevo;

public class FollowQuery {
    /**
     * The paging fields are primitive and read 0 when unset, while sort is an Integer and reads
     * null, so callers must treat the two kinds of missing value differently.
     */
    private int currPage;
    private int pageSize;
    private String searchValue;
    private Integer sort;

    public int getCurrPage() {
        return this.currPage;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getSearchValue() {
        return this.searchValue;
    }

    public Integer getSort() {
        return this.sort;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
