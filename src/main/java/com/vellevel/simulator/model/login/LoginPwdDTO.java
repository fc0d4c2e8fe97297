/*
 * Mutable request body filled through its setters and sent for the login; each getter returns
 * exactly what the matching setter stored.
 */
package com.vellevel.simulator.model.login;

/**
 * Request body for logging in with account and password.
 */
public class LoginPwdDTO {
    private String mobile;
    private String password;
    /**
     * type stays 0 unless setType is called; its codes are not defined here.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
