/*
 * Groups a pricing id and its description with the merchant-package CustomEquipmentVO records it
 * covers; the list reference is stored and returned as given, and reads null before the setter
 * runs.
 */
package com.vellevel.simulator.model.merchantvo;

import java.io.Serializable;
import java.util.List;

public class MerchantPricingListVO implements Serializable {
  private String equExplain;
  private List<CustomEquipmentVO> equipmentVOList;
  private int pricingId;

  public String getEquExplain() {
    return equExplain;
  }

  public List<CustomEquipmentVO> getEquipmentVOList() {
    return equipmentVOList;
  }

  public int getPricingId() {
    return pricingId;
  }

  public void setEquExplain(String equExplain) {
    this.equExplain = equExplain;
  }

  public void setEquipmentVOList(List<CustomEquipmentVO> equipmentVOList) {
    this.equipmentVOList = equipmentVOList;
  }

  public void setPricingId(int pricingId) {
    this.pricingId = pricingId;
  }
}
