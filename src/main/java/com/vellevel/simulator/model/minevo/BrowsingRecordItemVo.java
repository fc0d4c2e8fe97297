/*
 * Holds one browsing-history entry as a mutable bean: two int ids, a time and a type kept as text,
 * and an item described by id, author, JSON text and URL. Each field is read and written through a
 * plain getter and setter pair with no checks. Implementing Serializable lets instances pass
 * through Java serialization.
 */
package com.vellevel.simulator.model.minevo;

import java.io.Serializable;

public class BrowsingRecordItemVo implements Serializable {
    /**
     * Primitive ints start at 0, so an id that was never set reads back as 0 rather than null.
     */
    private int customId;
    private int historyId;
    private String historyTime;
    private String historyType;
    private String itemAuthor;
    private String itemId;
    /**
     * Kept as raw text; nothing here parses or validates the JSON, so malformed content is stored
     * and returned unchanged.
     */
    private String itemJson;
    private String itemUrl;

    public int getCustomId() {
        return this.customId;
    }

    public int getHistoryId() {
        return this.historyId;
    }

    public String getHistoryTime() {
        return this.historyTime;
    }

    public String getHistoryType() {
        return this.historyType;
    }

    public String getItemAuthor() {
        return this.itemAuthor;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getItemJson() {
        return this.itemJson;
    }

    public String getItemUrl() {
        return this.itemUrl;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public void setItemAuthor(String itemAuthor) {
        this.itemAuthor = itemAuthor;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }
}
