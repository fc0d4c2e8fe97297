/*
 * Collects the filter and paging parameters of a publish listing query: version type, page number
 * and size, game and product ids, search text, sort order and user.
 */
package com.vellevel.simulator.model.dynamicvo;

public class ConfPublishQuery {

    /**
     * The listed codes are not checked, so any Integer passes through setConfType unchanged.
     */
    private Integer confType;//-1 不分版本 0六代 1七代
    /**
     * Every field is boxed, so any parameter that is never set stays null; no defaults are filled
     * in here for page number or page size.
     */
    private Integer currPage;
    private Boolean flag;//false默认，true查询普通数据 ，false查询跑马灯数据
    private Integer gameId;
    private Integer pageSize;
    private Integer productId;
    private String searchValue;
    /**
     * As with confType, sortType accepts any Integer; only 0 and 1 carry a listed meaning.
     */
    private Integer sortType;//0最热 1最新
    private Long userId;

    public Integer getConfType() {
        return confType;
    }

    public Integer getCurrPage() {
        return currPage;
    }

    public Boolean getFlag() {
        return flag;
    }

    public Integer getGameId() {
        return gameId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public Integer getSortType() {
        return sortType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setConfType(Integer confType) {
        this.confType = confType;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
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
