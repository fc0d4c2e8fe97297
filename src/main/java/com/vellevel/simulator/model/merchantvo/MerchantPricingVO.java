/*
 * Describes one merchant pricing: its id, merchant id, description and image, a holiday flag, the
 * devicevo CustomEquipmentVo devices it covers and a list of PricingInfoEditBean time entries.
 * Every field is a boxed value or a reference, so each starts as null until its setter runs.
 */
package com.vellevel.simulator.model.merchantvo;

import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;

import java.io.Serializable;
import java.util.List;

public class MerchantPricingVO implements Serializable {
  private List<CustomEquipmentVo> customEquipmentVOList;
  private String equExplain;
  private String equImg;
  /**
   * A Boolean, not a boolean, so it has three states; isIsHodliday can return null, and using that
   * result directly in a condition throws NullPointerException.
   */
  private Boolean isHodliday;
  private Integer merchantId;
  /**
   * Holds PricingInfoEditBean items, each with its own duration and its work and rest prices.
   */
  private List<PricingInfoEditBean> merchantPricingTimeVOList;
  private Integer pricingId;

  public List<CustomEquipmentVo> getCustomEquipmentVOList() {
    return this.customEquipmentVOList;
  }

  public String getEquExplain() {
    return this.equExplain;
  }

  public String getEquImg() {
    return this.equImg;
  }

  public Integer getMerchantId() {
    return this.merchantId;
  }

  public List<PricingInfoEditBean> getMerchantPricingTimeVOList() {
    return this.merchantPricingTimeVOList;
  }

  public Integer getPricingId() {
    return this.pricingId;
  }

  public Boolean isIsHodliday() {
    return this.isHodliday;
  }

  public void setCustomEquipmentVOList(List<CustomEquipmentVo> customEquipmentVOList) {
    this.customEquipmentVOList = customEquipmentVOList;
  }

  public void setEquExplain(String equExplain) {
    this.equExplain = equExplain;
  }

  public void setEquImg(String equImg) {
    this.equImg = equImg;
  }

  public void setIsHodliday(Boolean isHodliday) {
    this.isHodliday = isHodliday;
  }

  public void setMerchantId(Integer merchantId) {
    this.merchantId = merchantId;
  }

  public void setMerchantPricingTimeVOList(List<PricingInfoEditBean> merchantPricingTimeVOList) {
    this.merchantPricingTimeVOList = merchantPricingTimeVOList;
  }

  public void setPricingId(Integer pricingId) {
    this.pricingId = pricingId;
  }
}
