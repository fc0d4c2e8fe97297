/*
 * Holds a mobile number, a template type, a send type and a code as a mutable bean with no
 * validation; the two ints start at zero and the strings at null until set.
 */
package com.vellevel.simulator.model.login;

public class SendCodeDTO {
    private String mobile;
    // 消息发送类型
    private int templateType;
    /**
     * Unlike templateType, sendType carries no description here; it is stored and returned
     * unchanged.
     */
    private int sendType;

    // 验证码
    private String code;

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSendType() {
        return sendType;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
}
