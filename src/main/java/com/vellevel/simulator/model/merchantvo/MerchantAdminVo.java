/*
 * Read-only; nickname, mobile and aid hold null or 0 until the object is filled from a reply.
 */
package com.vellevel.simulator.model.merchantvo;

/**
 * One administrator of a shop.
 */
public class MerchantAdminVo {
    private String nickname;
    private String mobile;
    private int aid;

    public String getNickname() {
        return nickname;
    }

    public int getAid() {
        return aid;
    }

    public String getMobile() {
        return mobile;
    }
}
