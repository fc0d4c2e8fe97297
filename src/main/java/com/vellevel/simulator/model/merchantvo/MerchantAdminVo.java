package com.vellevel.simulator.model.merchantvo;

/**
 * One administrator of a shop.
 */
public class MerchantAdminVo {
    private String nickname;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
