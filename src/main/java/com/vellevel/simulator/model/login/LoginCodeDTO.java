/*
 * Carries a verification-code request as four plain fields with getters and setters, no checks and
 * no constructor, so a fresh instance holds null strings and zero for both int fields until the
 * setters run.
 */
package com.vellevel.simulator.model.login;

public class LoginCodeDTO {
  public String getCode() {
    return code;
  }

  public String getMobile() {
    return mobile;
  }

  public int getTemplateType() {
    return templateType;
  }

  public int getType() {
    return type;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setTemplateType(int templateType) {
    this.templateType = templateType;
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
   * 发送类型
   */
  private int templateType;
  /**
   * 验证码类型
   */
  private int type;
}
