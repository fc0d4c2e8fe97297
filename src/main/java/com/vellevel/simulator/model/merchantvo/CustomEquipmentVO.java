/*
 * Holds one equipment record in the merchant package: identifiers, QR and image values, activation
 * and lock state, binding and activation phone numbers, timestamps kept as strings, and channel
 * and duration counts. Every field is reached only through a plain getter and setter with no
 * checks or conversion, so values come back exactly as stored. It is a different class from the
 * CustomEquipmentVo in the devicevo package, whose name differs only in the case of its last
 * letter; MerchantPricingListVO lists this type, while MerchantPricingVO and AllFromDeviceBean
 * list the other.
 */
package com.vellevel.simulator.model.merchantvo;

import java.io.Serializable;

public class CustomEquipmentVO implements Serializable {
  private String activationMobile;
  /**
   * activationStatus is a String, not a number or enum, so it holds whatever text was set.
   */
  private String activationStatus;
  /**
   * The time fields (activationTime, createTime, openTime, productionTime) are unparsed strings;
   * no date format is enforced.
   */
  private String activationTime;
  private String bindingMobile;
  /**
   * channel, customId, duration and eqId are boxed Integer values, so they can be null, unlike the
   * primitive ints in the other merchant classes.
   */
  private Integer channel;
  private String channelAll;
  private String chargMode;
  private String codeStatus;
  private String conCode;
  private String createTime;
  private Integer customId;
  private Integer duration;
  /**
   * eqId is an Integer while equipId is a String; the two are stored independently and nothing
   * here links them.
   */
  private Integer eqId;
  /**
   * eqQr and equipQr are likewise two separate strings with no link between them.
   */
  private String eqQr;
  private String equipId;
  private String equipImg;
  private String equipMode;
  private String equipQr;
  private String lockStatus;
  private String mac;
  private String name;
  private String number;
  private String openTime;
  private String productionTime;
  private String serialNum;
  private String torqueType;

  public String getActivationMobile() {
    return this.activationMobile;
  }

  public String getActivationStatus() {
    return this.activationStatus;
  }

  public String getActivationTime() {
    return this.activationTime;
  }

  public String getBindingMobile() {
    return this.bindingMobile;
  }

  /**
   * Returns the boxed value as is; assigning a null result to an int throws NullPointerException
   * on unboxing.
   */
  public Integer getChannel() {
    return this.channel;
  }

  public String getChannelAll() {
    return this.channelAll;
  }

  public String getChargMode() {
    return this.chargMode;
  }

  public String getCodeStatus() {
    return this.codeStatus;
  }

  public String getConCode() {
    return this.conCode;
  }

  public String getCreateTime() {
    return this.createTime;
  }

  public Integer getCustomId() {
    return this.customId;
  }

  /**
   * The same unboxing rule applies here and to getCustomId and getEqId.
   */
  public Integer getDuration() {
    return this.duration;
  }

  public Integer getEqId() {
    return this.eqId;
  }

  public String getEqQr() {
    return this.eqQr;
  }

  public String getEquipId() {
    return this.equipId;
  }

  public String getEquipImg() {
    return this.equipImg;
  }

  public String getEquipMode() {
    return this.equipMode;
  }

  public String getEquipQr() {
    return this.equipQr;
  }

  public String getLockStatus() {
    return this.lockStatus;
  }

  public String getMac() {
    return this.mac;
  }

  public String getName() {
    return this.name;
  }

  public String getNumber() {
    return this.number;
  }

  public String getOpenTime() {
    return this.openTime;
  }

  public String getProductionTime() {
    return this.productionTime;
  }

  public String getSerialNum() {
    return this.serialNum;
  }

  public String getTorqueType() {
    return this.torqueType;
  }

  public void setActivationMobile(String activationMobile) {
    this.activationMobile = activationMobile;
  }

  public void setActivationStatus(String activationStatus) {
    this.activationStatus = activationStatus;
  }

  public void setActivationTime(String activationTime) {
    this.activationTime = activationTime;
  }

  public void setBindingMobile(String bindingMobile) {
    this.bindingMobile = bindingMobile;
  }

  /**
   * Accepts null, which leaves the channel unset rather than zero.
   */
  public void setChannel(Integer channel) {
    this.channel = channel;
  }

  public void setChannelAll(String channelAll) {
    this.channelAll = channelAll;
  }

  public void setChargMode(String chargMode) {
    this.chargMode = chargMode;
  }

  public void setCodeStatus(String codeStatus) {
    this.codeStatus = codeStatus;
  }

  public void setConCode(String conCode) {
    this.conCode = conCode;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setCustomId(Integer customId) {
    this.customId = customId;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public void setEqId(Integer eqId) {
    this.eqId = eqId;
  }

  public void setEqQr(String eqQr) {
    this.eqQr = eqQr;
  }

  public void setEquipId(String equipId) {
    this.equipId = equipId;
  }

  public void setEquipImg(String equipImg) {
    this.equipImg = equipImg;
  }

  public void setEquipMode(String equipMode) {
    this.equipMode = equipMode;
  }

  public void setEquipQr(String equipQr) {
    this.equipQr = equipQr;
  }

  public void setLockStatus(String lockStatus) {
    this.lockStatus = lockStatus;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setOpenTime(String openTime) {
    this.openTime = openTime;
  }

  /**
   * Stored as text like the other times, so sorting by it is a lexicographic string sort.
   */
  public void setProductionTime(String productionTime) {
    this.productionTime = productionTime;
  }

  public void setSerialNum(String serialNum) {
    this.serialNum = serialNum;
  }

  public void setTorqueType(String torqueType) {
    this.torqueType = torqueType;
  }
}
