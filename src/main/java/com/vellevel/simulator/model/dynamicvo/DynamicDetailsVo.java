/*
 * Holds one dynamic entry: author details, text, media, per-viewer flags, counters and optional
 * nested meter, punch card, venue, ask and link-preview data. Every accessor is a plain getter or
 * setter that stores and returns values as given, with one exception: reading the comment count
 * clamps a negative stored value to zero. Only the implicit constructor exists, so every field
 * keeps its Java default until its setter is called.
 */
package com.vellevel.simulator.model.dynamicvo;

import com.vellevel.simulator.model.venuevo.VenuesVO;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance works only if the runtime values held in configVo, venuesVO,
 * askVo and the three lists are serializable too; any other value makes writeObject throw
 * NotSerializableException.
 */
public class DynamicDetailsVo implements Serializable {
    private String circle;
    /**
     * Boxed, so this may be null; unboxing it into an int while it is unset throws
     * NullPointerException.
     */
    private Integer shopSwitch;
    private ConfigVo configVo;
    private String id;
    /**
     * userId is a long here but an int in DynamicTopicVo and TopicVO, so copying it there needs a
     * narrowing cast, and values above 2147483647 wrap.
     */
    private long userId;
    private int type;
    private String textContent;
    private String handImg;
    private String signature;
    private String nickname;
    private String sex;
    private int state;
    /**
     * Also boxed and null until set, unlike the int fields around it, which start at 0.
     */
    private Integer seeType;
    /**
     * The has* fields are ints rather than booleans, and this class defines no set of allowed
     * values for them.
     */
    private int hasAttention;
    private int hasLiked;
    private int hasCollection;
    private int hasDownload;
    private int hasTop;
    private String time;
    private String location;
    private int likeCount;
    private int commentCount;
    private int transportCount;
    private int readCount;
    /**
     * The list setters keep the caller's list itself, not a copy, so later changes made through
     * either reference show up in the other.
     */
    private List<String> medias;
    private String voice;
    private int videoWidth;
    private int videoHeight;
    /**
     * Nothing here keeps topic and topicId the same length or in matching order.
     */
    private List<String> topic;
    private List<Integer> topicId;
    /**
     * Because the accessors are isCheckFlag and setCheckFlag, JavaBeans introspection names this
     * property checkFlag.
     */
    private boolean isCheckFlag;

    private MeterVo meterVo;
    private PunchCardVo punchCardVo;
    private VenuesVO venuesVO;

    private String linkAddr;
    private String linkAddrTitle;
    private String linkAddrImg;
    private AskVo askVo;

    /**
     * Coordinates are kept as strings exactly as set; nothing here parses them or checks their
     * range.
     */
    private String latitude;
    private String longitude;

    public AskVo getAskVo() {
        return askVo;
    }

    public String getCircle() {
        return circle;
    }

    /**
     * Clamps on read and writes the result back: after setCommentCount(-3), this returns 0 and the
     * field also becomes 0, so later reads see 0 too. Positive values pass through unchanged, and
     * the other counters have no such guard.
     */
    public int getCommentCount() {
        if (commentCount < 0) commentCount = 0;
        return commentCount;
    }

    public ConfigVo getConfigVo() {
        return configVo;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public int getHasCollection() {
        return hasCollection;
    }

    public int getHasDownload() {
        return hasDownload;
    }

    public int getHasLiked() {
        return hasLiked;
    }

    public int getHasTop() {
        return hasTop;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLinkAddr() {
        return linkAddr;
    }

    public String getLinkAddrImg() {
        return linkAddrImg;
    }

    public String getLinkAddrTitle() {
        return linkAddrTitle;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getMedias() {
        return medias;
    }

    public MeterVo getMeterVo() {
        return meterVo;
    }

    public String getNickname() {
        return nickname;
    }

    public PunchCardVo getPunchCardVo() {
        return punchCardVo;
    }

    public int getReadCount() {
        return readCount;
    }

    public Integer getSeeType() {
        return seeType;
    }

    public String getSex() {
        return sex;
    }

    public Integer getShopSwitch() {
        return shopSwitch;
    }

    public String getSignature() {
        return signature;
    }

    public int getState() {
        return state;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getTime() {
        return time;
    }

    public List<String> getTopic() {
        return topic;
    }

    public List<Integer> getTopicId() {
        return topicId;
    }

    public int getTransportCount() {
        return transportCount;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public VenuesVO getVenuesVO() {
        return venuesVO;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isCheckFlag() {
        return isCheckFlag;
    }

    public void setAskVo(AskVo askVo) {
        this.askVo = askVo;
    }

    public void setCheckFlag(boolean checkFlag) {
        isCheckFlag = checkFlag;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    /**
     * Accepts negative values; they are only reset to 0 the next time getCommentCount is called.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setConfigVo(ConfigVo configVo) {
        this.configVo = configVo;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setHasCollection(int hasCollection) {
        this.hasCollection = hasCollection;
    }

    public void setHasDownload(int hasDownload) {
        this.hasDownload = hasDownload;
    }

    public void setHasLiked(int hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setHasTop(int hasTop) {
        this.hasTop = hasTop;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinkAddr(String linkAddr) {
        this.linkAddr = linkAddr;
    }

    public void setLinkAddrImg(String linkAddrImg) {
        this.linkAddrImg = linkAddrImg;
    }

    public void setLinkAddrTitle(String linkAddrTitle) {
        this.linkAddrTitle = linkAddrTitle;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMedias(List<String> medias) {
        this.medias = medias;
    }

    public void setMeterVo(MeterVo meterVo) {
        this.meterVo = meterVo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPunchCardVo(PunchCardVo punchCardVo) {
        this.punchCardVo = punchCardVo;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setSeeType(Integer seeType) {
        this.seeType = seeType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShopSwitch(Integer shopSwitch) {
        this.shopSwitch = shopSwitch;
    }

    public void setSignature(String s) {
        this.signature = s;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }

    public void setTopicId(List<Integer> topicId) {
        this.topicId = topicId;
    }

    public void setTransportCount(int transportCount) {
        this.transportCount = transportCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVenuesVO(VenuesVO venuesVO) {
        this.venuesVO = venuesVO;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
