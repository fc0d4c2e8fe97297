/*
 * Mutable request body: the caller fills it through the setters and it is sent as it stands; each
 * getter returns what its setter stored.
 */
package com.vellevel.simulator.model.login;

/**
 * Request body for registering: the verification code, the account and the password typed twice.
 */
public class RegisterUserDTO {
    private String code;
    private String mobile;
    private String passwordOne;
    /**
     * The two passwords are carried separately as given; nothing in this class compares them.
     */
    private String passwordTwo;
    /**
     * type stays 0 unless setType is called.
     */
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasswordOne() {
        return passwordOne;
    }

    public void setPasswordOne(String passwordOne) {
        this.passwordOne = passwordOne;
    }

    public String getPasswordTwo() {
        return passwordTwo;
    }

    public void setPasswordTwo(String passwordTwo) {
        this.passwordTwo = passwordTwo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
