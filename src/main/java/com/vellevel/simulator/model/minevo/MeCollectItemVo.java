/*
 * Holds one collected item as a mutable Serializable bean with the same item fields as
 * BrowsingRecordItemVo (author, id, JSON text, URL), but keyed by collect id, time and type. Every
 * field is read and written directly with no checks.
 */
package com.vellevel.simulator.model.minevo;

import java.io.Serializable;

public class MeCollectItemVo implements Serializable {
    /**
     * Reads 0 when never set, so a zero id cannot be told apart from a missing one.
     */
    private int collectId;
    private String collectTime;
    private String collectType;
    private int customId;
    private String itemAuthor;
    private String itemId;
    /**
     * The JSON is kept as a string and never parsed here, so its content is stored exactly as
     * given.
     */
    private String itemJson;
    private String itemUrl;

    public int getCollectId() {
        return this.collectId;
    }

    public String getCollectTime() {
        return this.collectTime;
    }

    public String getCollectType() {
        return this.collectType;
    }

    public int getCustomId() {
        return this.customId;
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

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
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
