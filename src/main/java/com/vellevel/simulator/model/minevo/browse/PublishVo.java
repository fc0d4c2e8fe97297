/*
 * Carries one published configuration for display: the publisher's profile fields, the publish
 * record's id, state, label and review remark, engagement counters, per-viewer flags, media links
 * and the nested ConfigVo. Every member is a plain field accessor, so the class ties no flag to
 * any counter; for example, setting hasLiked does not change likeCount. BrowseHistory refers to it
 * through confPublish.
 */
package com.vellevel.simulator.model.minevo.browse;

import java.io.Serializable;
import java.util.List;

public class PublishVo implements Serializable {
    private String checkRemark;//	审核意见
    private int commentCount;//	评论数
    /**
     * Null until setConfigVo is called; the nested ConfigVo is held by reference, so edits to it
     * are seen through every PublishVo that shares it.
     */
    private ConfigVo configVo;

    /**
     * created and time are separate unparsed strings; neither setter touches the other, and no
     * ordering between them is enforced here.
     */
    private String created;//	发布配置文件的时间
    private String nickname;//	发布人名称


    private String handImg;//		String		发布人头像
    /**
     * These three flags are ints rather than booleans, so any value can be stored, and this class
     * gives no particular number a meaning.
     */
    private int hasAttention;//	int		是否已关注
    private int hasDownload;//	int		是否已下载
    private int hasLiked;//	int		是否已喜欢
    private String id;//	发布记录ID
    private int label;//	标签
    private int likeCount;//	喜欢数


    /**
     * getMedias returns this same list object rather than a copy, and it is null when never set,
     * so callers must check it before iterating.
     */
    private List<String>    medias;//		配置图集/视频
    private int readCount;//		int		阅读数
    private String sex;//		String		发布人性别
    private String signature;//String		签名
    private int state;//	发布状态
    private String time;//	浏览的时间
    private int transportCount;//	转发数
    /**
     * Stored as a long, unlike the int ids used for the configuration, game and product in
     * ConfigVo.
     */
    private long userId;//	发布人id

    public String getCheckRemark() {
        return checkRemark;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ConfigVo getConfigVo() {
        return configVo;
    }

    public String getCreated() {
        return created;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public int getHasDownload() {
        return hasDownload;
    }

    public int getHasLiked() {
        return hasLiked;
    }

    public String getId() {
        return id;
    }

    public int getLabel() {
        return label;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<String> getMedias() {
        return medias;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public int getTransportCount() {
        return transportCount;
    }

    public long getUserId() {
        return userId;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setConfigVo(ConfigVo configVo) {
        this.configVo = configVo;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setHasDownload(int hasDownload) {
        this.hasDownload = hasDownload;
    }

    public void setHasLiked(int hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMedias(List<String> medias) {
        this.medias = medias;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransportCount(int transportCount) {
        this.transportCount = transportCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
