/*
 * Mutable paging query. Its int fields currPage and pageSize default to 0, and its Integer filters
 * gameId and type stay null until set.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

public class UnlockQuery implements Serializable {

    private int currPage;
    /**
     * Unboxing a null gameId or type to int throws NullPointerException.
     */
    private Integer gameId;
    private int pageSize;
    private Integer type;

    public int getCurrPage() {
        return currPage;
    }

    public Integer getGameId() {
        return gameId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Integer getType() {
        return type;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
