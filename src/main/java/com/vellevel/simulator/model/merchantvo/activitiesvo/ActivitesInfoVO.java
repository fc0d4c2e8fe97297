/*
 * Holds one activity as an information view: theme, introduction, image and poster, cost as text
 * and as a number, schedule, venue, contact, coordinates, the linked game and merchant, the
 * viewer's hasApply flag, review result and status, and applicant count. It also carries the
 * filled form items as ActivitesApplyInfo entries and extra blocks as ActivitesOtherInfoVO
 * entries. It overlaps ActivitesDetailsVo but uses ActivitesApplyInfo, which keeps itemValue,
 * instead of ApplyInfoList, and adds merchantId and poster. Every member is a plain accessor.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import java.io.Serializable;
import java.util.List;

public class ActivitesInfoVO implements Serializable {

    /**
     * activityCost is text and costNum an int; the setters fill them independently.
     */
    private String activityCost;
    private String activityImg;
    private String activityIntroduce;
    private String activityTheme;
    private int costNum;
    private String endTime;
    private int gameId;
    private String gameName;
    /**
     * 是否参赛
     */
    private int hasApply;
    /**
     * Coordinates are strings, stored unparsed and possibly null.
     */
    private String latitude;
    private String linkWay;
    private String linkman;
    private String longitude;
    /**
     * merchantId and userId are int ids; each reads 0 if never set, which looks the same as an id
     * of 0.
     */
    private int merchantId;
    private String otherInfo;
    /**
     * poster is a separate string from activityImg; no getter falls back from one to the other.
     */
    private String poster;
    private String serveAddress;
    private String serveName;
    private String startTime;
    private String useTrack;
    private int userId;
    private int acId;

    private List<ActivitesOtherInfoVO> activityOtherInfoVOList;

    /**
     * Returns the held list itself, so edits made through it change this object; null until set.
     */
    public List<ActivitesOtherInfoVO> getActivityOtherInfoVOList() {
        return activityOtherInfoVOList;
    }

    public void setActivityOtherInfoVOList(List<ActivitesOtherInfoVO> activityOtherInfoVOList) {
        this.activityOtherInfoVOList = activityOtherInfoVOList;
    }

    /**
     * 已申请信息列表
     */
    private List<ActivitesApplyInfo> applyInfoList;
    /**
     * 已申请人数
     */
    private int applyNum;
    /**
     * Host name and address are plain strings with no defaults, so both may be null.
     */
    private String host;
    private String hostAddress;

    private String  applyCheck;//申请结果状态

    /**
     * Free text paired with applyCheck; neither is interpreted here.
     */
    private String checkRemark;

    /**
     * The deadline is kept as text; any comparison with startTime or endTime is left to callers,
     * which must parse them.
     */
    private  String applyEndTime ;//报名截止时间

    private String  activityStatus ;  //比赛状态

    private String createTime;//创建时间


    /**
     * Unlike the Long acId of ActivitesApplyInfo, this id is an int, so converting between the two
     * needs a narrowing cast that loses values above Integer.MAX_VALUE.
     */
    public int getAcId() {
        return acId;
    }

    public void setAcId(int acId) {
        this.acId = acId;
    }


    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getApplyCheck() {
        return applyCheck;
    }

    public void setApplyCheck(String applyCheck) {
        this.applyCheck = applyCheck;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    /**
     * Each entry's itemValue is read through ActivitesApplyInfo.getItemValue, which gives "" for a
     * missing value.
     */
    public List<ActivitesApplyInfo> getApplyInfoList() {
        return applyInfoList;
    }

    public void setApplyInfoList(List<ActivitesApplyInfo> applyInfoList) {
        this.applyInfoList = applyInfoList;
    }

    /**
     * applyNum is not derived from applyInfoList; the value given to the setter is returned
     * unchanged.
     */
    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public String getActivityCost() {
        return activityCost;
    }

    public void setActivityCost(String activityCost) {
        this.activityCost = activityCost;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public void setActivityIntroduce(String activityIntroduce) {
        this.activityIntroduce = activityIntroduce;
    }

    public String getActivityTheme() {
        return activityTheme;
    }

    public void setActivityTheme(String activityTheme) {
        this.activityTheme = activityTheme;
    }

    public int getCostNum() {
        return costNum;
    }

    public void setCostNum(int costNum) {
        this.costNum = costNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Returns the raw int; which numbers mean applied is not decided here.
     */
    public int getHasApply() {
        return hasApply;
    }

    public void setHasApply(int hasApply) {
        this.hasApply = hasApply;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLinkWay() {
        return linkWay;
    }

    public void setLinkWay(String linkWay) {
        this.linkWay = linkWay;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    /**
     * Stored exactly as given, with no range or format check.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getServeAddress() {
        return serveAddress;
    }

    public void setServeAddress(String serveAddress) {
        this.serveAddress = serveAddress;
    }

    /**
     * serveName and serveAddress are set separately and not checked against each other.
     */
    public String getServeName() {
        return serveName;
    }

    public void setServeName(String serveName) {
        this.serveName = serveName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUseTrack() {
        return useTrack;
    }

    public void setUseTrack(String useTrack) {
        this.useTrack = useTrack;
    }

    /**
     * Returns 0 when the id was never set.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
