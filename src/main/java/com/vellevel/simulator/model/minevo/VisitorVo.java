/*
 * Describes one visitor record as a Serializable bean: a creation time, a long custom id,
 * nickname, sex and signature strings, plus handImg and rela, all with plain accessors.
 */
package com.vellevel.simulator.model.minevo;

import java.io.Serializable;

public class VisitorVo implements Serializable {
    private String createTime;
    /**
     * Unlike the int customId in the other beans here, this one is a long, so assigning it to one
     * of those needs a cast that can lose high bits.
     */
    private long customId;
    private String handImg;
    private String nickName;
    private int rela;
    /**
     * Sex is held as a string, so no set of values is enforced.
     */
    private String sex;
    private String signature;

    public String getCreateTime() {
        return this.createTime;
    }

    public long getCustomId() {
        return this.customId;
    }

    public String getHandImg() {
        return this.handImg;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getRela() {
        return this.rela;
    }

    public String getSex() {
        return this.sex;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRela(int rela) {
        this.rela = rela;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
