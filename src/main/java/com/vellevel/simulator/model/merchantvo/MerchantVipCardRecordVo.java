/*
 * Holds one card record row: the card id ccId, a record id, the order number, the use count and
 * the creation time as text.
 */
package com.vellevel.simulator.model.merchantvo;

import java.io.Serializable;

public class MerchantVipCardRecordVo implements Serializable {
  private int ccId;
  private String createTime;
  private String orderNum;
  private int recordId;
  /**
   * A plain int, so an unset record reports zero uses rather than null.
   */
  private int useNum;

  public int getCcId() {
    return this.ccId;
  }

  public String getCreateTime() {
    return this.createTime;
  }

  public String getOrderNum() {
    return this.orderNum;
  }

  public int getRecordId() {
    return this.recordId;
  }

  public int getUseNum() {
    return this.useNum;
  }

  public void setCcId(int ccId) {
    this.ccId = ccId;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public void setRecordId(int recordId) {
    this.recordId = recordId;
  }

  public void setUseNum(int useNum) {
    this.useNum = useNum;
  }
}
