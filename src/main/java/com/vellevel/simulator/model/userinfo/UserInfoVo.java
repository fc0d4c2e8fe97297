/*
 * Models a logged-in or viewed user: account details, profile text, social counters, flags held as
 * ints, nested hobby and merchant objects, and a list of visitor images. The static objectFromData
 * parses a JSON string straight into an instance with Gson. After that the getters and setters
 * give direct field access with no checks. Gson fills the fields by matching JSON keys to field
 * names, so renaming a field changes which key it reads.
 */
package com.vellevel.simulator.model.userinfo;

import com.vellevel.simulator.model.commonvo.CustomHobbyVO;
import com.vellevel.simulator.model.devicevo.MerchantVo;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * @description 用户信息对应的vo类
 */
public class UserInfoVo implements Serializable {

    /**
     * Makes a new Gson for each call and hands the whole string to fromJson. Malformed JSON makes
     * Gson throw JsonSyntaxException. JSON keys with no matching field are ignored, and fields
     * with no matching key keep their defaults: null for objects and 0 for ints.
     */
    public static UserInfoVo objectFromData(String str) {

        return new Gson().fromJson(str, UserInfoVo.class);
    }


    private String account;

    private String birthday;

    private String city;

    /**
     * A boxed Boolean, so three states are possible, true, false or null when absent, and an
     * unboxing check such as if (getCouponTab()) throws on null.
     */
    private Boolean couponTab;

    private String currentType;

    /**
     * Nested value object; Gson builds it from a matching JSON sub-object, and it stays null when
     * that key is missing.
     */
    private CustomHobbyVO customHobbyVO;

    /**
     * Held as a boxed Long, so it can be null after parsing. Its setter takes a primitive long, so
     * passing a null Long to setCustomId throws NullPointerException during unboxing, while the
     * getter may still return null.
     */
    private Long customId;

    private int fansNum;

    private int followeeNum;
    /**
     * 用户头像
     */
    private String handImg;

    /**
     * Like hasAttention and hasEquipment, this is an int and not a boolean, and an absent JSON key
     * leaves it at 0.
     */
    private int hasAgent;

    private int hasAttention;

    private int hasEquipment;

    private MerchantVo merchantVO;

    private String mobile;

    private String nickname;

    private String openId;

    /**
     * Kept as a plain String field alongside token, so both take part in Java serialization and in
     * any Gson round trip of this object.
     */
    private String password;
    /**
     * 职业
     */
    private String professional;

    private String sex;

    private String signature;

    private String token;

    private String userNum;

    private String userType;

    /**
     * An int, so a missing value reads 0, unlike customId, which reads null.
     */
    private int visitId;

    /**
     * Null when absent from the JSON; the getter returns the same list instance, so a change
     * through it changes this object's state.
     */
    private List<String> visitImgList;

    private int visitorNum;

    public String getAccount() {
        return this.account;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return this.city;
    }

    public Boolean getCouponTab() {
        return this.couponTab;
    }

    public String getCurrentType() {
        return this.currentType;
    }

    public CustomHobbyVO getCustomHobbyVO() {
        return this.customHobbyVO;
    }

    public Long getCustomId() {
        return this.customId;
    }

    public int getFansNum() {
        return this.fansNum;
    }

    public int getFolloweeNum() {
        return this.followeeNum;
    }

    public String getHandImg() {
        return this.handImg;
    }

    public int getHasAgent() {
        return this.hasAgent;
    }

    public int getHasAttention() {
        return this.hasAttention;
    }

    public int getHasEquipment() {
        return this.hasEquipment;
    }

    public MerchantVo getMerchantVO() {
        return this.merchantVO;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getPassword() {
        return this.password;
    }

    public String getProfessional() {
        return this.professional;
    }

    public String getSex() {
        return this.sex;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserNum() {
        return this.userNum;
    }

    public String getUserType() {
        return this.userType;
    }

    public int getVisitId() {
        return this.visitId;
    }

    public List<String> getVisitImgList() {
        return this.visitImgList;
    }

    public int getVisitorNum() {
        return this.visitorNum;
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

    /**
     * Takes a primitive long, though getCustomId returns a boxed Long; a call such as
     * setCustomId(42L) stores the Long 42.
     */
    public void setCustomId(long customId) {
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

    public void setVisitImgList(List<String> visitImgList) {
        this.visitImgList = visitImgList;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

}
