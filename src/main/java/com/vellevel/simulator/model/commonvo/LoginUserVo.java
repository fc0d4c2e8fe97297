/*
 * Holds the profile of a logged-in user as read from JSON, with a plain getter and setter for each
 * field. objectFromData builds an instance with Gson, which matches JSON keys to these field names
 * by reflection, so renaming a field changes which key fills it. The class is Serializable, so an
 * instance can go through Java serialization. That also needs the nested CustomHobbyVO and
 * MerchantVo values, when non-null, to be serializable.
 */
package com.vellevel.simulator.model.commonvo;

import com.vellevel.simulator.model.devicevo.MerchantVo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class LoginUserVo implements Serializable {

    /**
     * Boxed, so an absent key leaves null, unlike the int fields below, which read as 0 when the
     * JSON lacks them.
     */
    private Integer customId;
    private String openId;
    /**
     * Kept as plain text and included in Java serialization of the object like every other field.
     */
    private String password;
    private String nickname;
    private String handImg;
    private String mobile;
    private String account;
    private String city;
    private String sex;
    private String birthday;
    private String signature;
    private String professional;
    private int fansNum;
    private int followeeNum;
    private String userType;
    private String token;
    private String currentType;
    /**
     * Gson fills nested objects recursively from the JSON sub-object under the same key name.
     */
    private CustomHobbyVO customHobbyVO;
    private int hasEquipment;
    private int visitorNum;
    private int visitId;
    private String userNum;
    /**
     * Boxed Boolean: a caller that unboxes it gets a NullPointerException when the key was
     * missing.
     */
    private Boolean couponTab;
    private MerchantVo merchantVO;
    private int hasAttention;
    private int hasAgent;
    /**
     * Gson builds this list from a JSON array; it stays null if the key is absent.
     */
    private List<String> visitImgList;

    /**
     * Builds a new Gson on each call. Malformed input makes fromJson throw JsonSyntaxException
     * rather than return a partial object.
     */
    public static LoginUserVo objectFromData(String str) {

        return new Gson().fromJson(str, LoginUserVo.class);
    }

    public String getAccount() {
        return account;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public Boolean getCouponTab() {
        return couponTab;
    }

    public String getCurrentType() {
        return currentType;
    }

    public CustomHobbyVO getCustomHobbyVO() {
        return customHobbyVO;
    }

    public Integer getCustomId() {
        return customId;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFolloweeNum() {
        return followeeNum;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getHasAgent() {
        return hasAgent;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public int getHasEquipment() {
        return hasEquipment;
    }

    public MerchantVo getMerchantVO() {
        return merchantVO;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getProfessional() {
        return professional;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public String getUserNum() {
        return userNum;
    }

    public String getUserType() {
        return userType;
    }

    public int getVisitId() {
        return visitId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<String> getVisitImgList() {
        return visitImgList;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCouponTab(Boolean couponTab) {
        this.couponTab = couponTab;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public void setCustomHobbyVO(CustomHobbyVO customHobbyVO) {
        this.customHobbyVO = customHobbyVO;
    }

    public void setCustomId(Integer customId) {
        this.customId = customId;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFolloweeNum(int followeeNum) {
        this.followeeNum = followeeNum;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setHasAgent(int hasAgent) {
        this.hasAgent = hasAgent;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public void setHasEquipment(int hasEquipment) {
        this.hasEquipment = hasEquipment;
    }

    public void setMerchantVO(MerchantVo merchantVO) {
        this.merchantVO = merchantVO;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getVisitImgList.
     */
    public void setVisitImgList(List<String> visitImgList) {
        this.visitImgList = visitImgList;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }
}
