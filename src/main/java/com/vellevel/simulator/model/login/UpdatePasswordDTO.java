/*
 * Carries a password change request: mobile number, verification code, the new password entered
 * twice, and two int type fields, each reached only through its getter and setter.
 */
package com.vellevel.simulator.model.login;

public class UpdatePasswordDTO {
  public String getCode() {
    return code;
  }

  public String getMobile() {
    return mobile;
  }

  /**
   * The first entry of the new password; nothing in this class compares it with twoPassword, so
   * both values are kept as given, equal or not.
   */
  public String getOnePassword() {
    return onePassword;
  }

  public int getTemplateType() {
    return templateType;
  }

  public String getTwoPassword() {
    return twoPassword;
  }

  /**
   * Separate from templateType; both are plain ints that read zero until set.
   */
  public int getType() {
    return type;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setOnePassword(String onePassword) {
    this.onePassword = onePassword;
  }

  public void setTemplateType(int templateType) {
    this.templateType = templateType;
  }

  public void setTwoPassword(String twoPassword) {
    this.twoPassword = twoPassword;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * 验证码
   */
  private String code;
  /**
   * 手机号
   */
  private String mobile;
  /**
   * 新密码
   */
  private String onePassword;
  /**
   * 发送类型
   */
  private int templateType;
  /**
   * 再次输入密码
   */
  private String twoPassword;
  /**
   * 类型
   */
  private int type;
}
