/*
 * Collects the filter, sort and paging inputs of a conf listing query in one mutable bean, with a
 * getter and setter per field and no validation or defaults.
 */
package com.vellevel.simulator.model.minevo;

public class ConfPublishQuery {
    /**
     * Every numeric field is boxed, so a field left unset reads back as null; code that unboxes
     * one into an int or long throws NullPointerException in that case.
     */
    private Integer confType;
    private Integer currPage;
    private Integer gameId;
    private Integer pageSize;
    private Integer productId;
    private String searchValue;
    private Integer sortType;
    /**
     * The user id is a Long while the other ids are Integer, so it can hold values beyond the int
     * range.
     */
    private Long userId;

    public Integer getConfType() {
        return this.confType;
    }

    public Integer getCurrPage() {
        return this.currPage;
    }

    public Integer getGameId() {
        return this.gameId;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public String getSearchValue() {
        return this.searchValue;
    }

    public Integer getSortType() {
        return this.sortType;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setConfType(Integer confType) {
        this.confType = confType;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
