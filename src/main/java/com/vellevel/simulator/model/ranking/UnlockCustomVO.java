/*
 * Mutable JavaBean for one entry in an unlock list, keyed by the long customId, with plain
 * accessors that store and return values unchanged.
 */
package com.vellevel.simulator.model.ranking;

import java.io.Serializable;

public class UnlockCustomVO implements Serializable {

    private long customId;
    private String handImg;
    /**
     * index and unlockNum are ints that read 0 until set; nothing here derives index from
     * unlockNum or from list order.
     */
    private int index;
    private String nickname;
    /**
     * sex is free text, and no set of allowed values is enforced.
     */
    private String sex;
    private int unlockNum;

    public long getCustomId() {
        return customId;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getIndex() {
        return index;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }
}
