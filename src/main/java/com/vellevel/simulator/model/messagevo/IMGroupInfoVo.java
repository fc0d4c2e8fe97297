/*
 * Holds one chat group's details as a serializable bean: identity, display text, location,
 * category and membership data. Each getter and setter reads or writes its field directly with no
 * checks. Several values that look numeric or list-like, such as the coordinates, the creator's
 * userId and the member list, are stored as strings for callers to parse.
 */
package com.vellevel.simulator.model.messagevo;

import java.io.Serializable;

public class IMGroupInfoVo implements Serializable {


    /**
     * addType : 0
     * createTime : 2019-08-09 07:42:29
     * groupAddr : string
     * groupId : 0
     * groupImg : string
     * groupIntro : string
     * groupLabel : string
     * groupName : string
     * groupNum : string
     * hasAdd : 0
     * latitude : string
     * longitude : string
     * notification : string
     * status : string
     * typeId : 0
     * typeName : string
     * userCount : 0
     * userId : string
     * userList : string  （数组，逗号隔开，默认创建人）
     * userNum : string
     */

    private int addType;
    private String createTime;
    private String groupAddr;
    private int groupId;
    private String groupImg;
    private String groupIntro;
    private String groupLabel;
    private String groupName;
    private String groupNum;
    /**
     * Since the int defaults to 0, a bean whose hasAdd was never set reads as the 0 state
     * described beside it.
     */
    private int hasAdd; // 0=已创建，1=已加入
    /**
     * Coordinates are text, so using them as numbers needs Double.parseDouble, which throws
     * NumberFormatException on an empty or malformed value.
     */
    private String latitude;
    private String longitude;
    private String notification;
    /**
     * Status is text, so checks compare string codes with equals.
     */
    private String status;
    /**
     * typeId and typeName are stored independently, and nothing here checks that the name matches
     * the id, for instance against an IMGroupClassifyVo.
     */
    private int typeId;
    private String typeName;
    /**
     * userCount is set on its own and not derived from userList, so the two can disagree if only
     * one is updated.
     */
    private int userCount;
    /**
     * userId is a String here, unlike the long ids in ContactsUserVo, so matching a contact's id
     * means converting one side first.
     */
    private String userId;
    /**
     * A single comma-joined string: splitting "a,b,c" on the comma gives three entries, while
     * splitting an empty string gives one empty entry rather than none.
     */
    private String userList;
    private String userNum;

    public int getAddType() {
        return addType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupAddr() {
        return groupAddr;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupIntro() {
        return groupIntro;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public int getHasAdd() {
        return hasAdd;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNotification() {
        return notification;
    }

    public String getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserList() {
        return userList;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupAddr(String groupAddr) {
        this.groupAddr = groupAddr;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public void setGroupIntro(String groupIntro) {
        this.groupIntro = groupIntro;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public void setHasAdd(int hasAdd) {
        this.hasAdd = hasAdd;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
