/*
 * Holds the detail view of one activity: host and contact data, venue, cost, schedule and
 * coordinates, the linked game, the creating user with a fan count, application counts, and the
 * viewer's own apply and follow flags. It also carries the form items as ApplyInfoList entries and
 * extra info blocks as ActivitesOtherInfoVO entries. Every member is a plain accessor except
 * getActivityNum, which turns null into "" and stores it. Most values are strings kept exactly as
 * set; int fields read 0 when never set.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import java.io.Serializable;
import java.util.List;

public class ActivitesDetailsVo  implements Serializable {

    /**
     * applyNum is an int while userNum and activityNum are strings, so counts come in different
     * forms; an absent int field reads 0.
     */
    private int applyNum;
    private String userNum;
    private String host;
    private String linkman;
    private String linkWay;
    private String hostAddress;
    private String serveName;
    private String serveAddress;
    private String useTrack;
    private String activityIntroduce;
    private String otherInfo;
    /**
     * activityCost is text and costNum is an int; nothing here keeps the two in step.
     */
    private String activityCost;

    private int costNum;
    private String gameImg;
    private String handImg;
    private String gameName;
    private int userId;
    private String nickname;
    private int fansNum;
    /**
     * gameId and gameName are set separately; no check keeps them matching.
     */
    private int gameId;
    private String activityImg;
    private String activityTheme;
    private String startTime;
    private String endTime;
    /**
     * Coordinates are stored as strings, possibly null; callers must parse them before any numeric
     * use.
     */
    private String latitude;
    private String longitude;
    /**
     * Entries are ApplyInfoList, which has no itemValue, whereas ActivitesInfoVO uses
     * ActivitesApplyInfo for its applyInfoList.
     */
    private List<ApplyInfoList> applyInfoList;//申请信息列表
    private List<String> handImgList;//头像集合
    private int acId;//活动id
    /**
     * hasAttention and hasApply are int flags; no accepted values are checked here, and both read
     * 0 when absent.
     */
    private int hasAttention;//是否关注该主办方
    private int hasApply;//是否已经申请参加过该活动
    private String activityStatus;  //比赛状态
    private int hasApplyNum;//已申请数量
    private String createTime;//创建时间
    private String  checkRemark;//申请审核结果
    /**
     * applyCheck and checkRemark are plain strings, not interpreted anywhere in this class.
     */
    private String  applyCheck;//申请结果状态

    /**
     * The deadline is stored as free text without parsing, so comparing it with startTime or
     * endTime needs the caller to parse all three.
     */
    private  String applyEndTime ;//报名截止时间
    private  String activityNum ;//活动总人数

    /**
     * Extra info blocks, each built through ActivitesOtherInfoVO's five-value constructor; null
     * until set.
     */
    private List<ActivitesOtherInfoVO> activityOtherInfoVOList;

    /**
     * Only null is replaced; an empty string already passes through unchanged. The "" is stored
     * back in the field, so after one call the object no longer holds null.
     */
    public String getActivityNum() {
        if(activityNum==null){
            activityNum="";
        }
        return activityNum;
    }

    public void setActivityNum(String activityNum) {
        this.activityNum = activityNum;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getApplyCheck() {
        return applyCheck;
    }

    public void setApplyCheck(String applyCheck) {
        this.applyCheck = applyCheck;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it also change this object.
     */
    public List<ActivitesOtherInfoVO> getActivityOtherInfoVOList() {
        return activityOtherInfoVOList;
    }

    public void setActivityOtherInfoVOList(List<ActivitesOtherInfoVO> activityOtherInfoVOList) {
        this.activityOtherInfoVOList = activityOtherInfoVOList;
    }


    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getHasApplyNum() {
        return hasApplyNum;
    }

    public void setHasApplyNum(int hasApplyNum) {
        this.hasApplyNum = hasApplyNum;
    }

    public int getHasApply() {
        return hasApply;
    }

    public void setHasApply(int hasApply) {
        this.hasApply = hasApply;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public int getAcId() {
        return acId;
    }

    public void setAcId(int acId) {
        this.acId = acId;
    }

    /**
     * Returns the held list reference in the same way, or null if never set.
     */
    public List<ApplyInfoList> getApplyInfoList() {
        return applyInfoList;
    }

    public void setApplyInfoList(List<ApplyInfoList> applyInfoList) {
        this.applyInfoList = applyInfoList;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    /**
     * The image strings are returned as held; the list is null when never set.
     */
    public List<String> getHandImgList() {
        return handImgList;
    }

    public void setHandImgList(List<String> handImgList) {
        this.handImgList = handImgList;
    }


    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkWay() {
        return linkWay;
    }

    public void setLinkWay(String linkWay) {
        this.linkWay = linkWay;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public String getServeName() {
        return serveName;
    }

    public void setServeName(String serveName) {
        this.serveName = serveName;
    }

    public String getServeAddress() {
        return serveAddress;
    }

    public void setServeAddress(String serveAddress) {
        this.serveAddress = serveAddress;
    }

    public String getUseTrack() {
        return useTrack;
    }

    public void setUseTrack(String useTrack) {
        this.useTrack = useTrack;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public void setActivityIntroduce(String activityIntroduce) {
        this.activityIntroduce = activityIntroduce;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getActivityCost() {
        return activityCost;
    }

    public void setActivityCost(String activityCost) {
        this.activityCost = activityCost;
    }

    public int getCostNum() {
        return costNum;
    }

    public void setCostNum(int costNum) {
        this.costNum = costNum;
    }

    public String getGameImg() {
        return gameImg;
    }

    public void setGameImg(String gameImg) {
        this.gameImg = gameImg;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityTheme() {
        return activityTheme;
    }

    public void setActivityTheme(String activityTheme) {
        this.activityTheme = activityTheme;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the raw string; no parsing or range check is done, so a malformed value passes
     * through.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returned exactly as stored, like the latitude.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
