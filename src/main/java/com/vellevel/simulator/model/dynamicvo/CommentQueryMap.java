/*
 * Mutable request body: the caller sets the shared configuration's id and the page wanted, then
 * sends the object as it stands.
 */
package com.vellevel.simulator.model.dynamicvo;

/**
 * Request body for one page of the comments on a shared configuration.
 */
public class CommentQueryMap {
    private String confPublishId;
    /**
     * An unset int stays 0, so a body sent without calling setCurrPage or setPageSize carries 0
     * for them.
     */
    private int currPage;
    private int pageSize;

    public String getConfPublishId() {
        return confPublishId;
    }

    public void setConfPublishId(String confPublishId) {
        this.confPublishId = confPublishId;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
