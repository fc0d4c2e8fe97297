/*
 * Records one browse-history entry: who browsed, the entry's id, a state code, a creation time and
 * the published item viewed, plus a selection flag. The published item appears twice, as a
 * PublishVo object and as a separate string id, and the setters do not keep the two in step.
 */
package com.vellevel.simulator.model.minevo.browse;

import java.io.Serializable;

public class BrowseHistory  implements Serializable {
    private String createTime;
    /**
     * Held as a long, while user ids elsewhere in this package, such as customId in
     * CustomAchievementList, are int.
     */
    private long customId;    //浏览人ID
    private String id;    //浏览记录ID
    private int state;    //状态
    private PublishVo confPublish;
    private String confPublishId;  //发布ID

    /**
     * Starts false for each new instance and changes only through setCheckFlag.
     */
    private boolean  checkFlag; //选中标记

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public PublishVo getConfPublish() {
        return confPublish;
    }

    public String getConfPublishId() {
        return confPublishId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCustomId() {
        return customId;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public void setConfPublish(PublishVo confPublish) {
        this.confPublish = confPublish;
    }

    public void setConfPublishId(String confPublishId) {
        this.confPublishId = confPublishId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
