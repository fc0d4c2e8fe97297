package com.vellevel.simulator.model.wechatvo;

/**
 * WeChat userinfo reply; the field names are the API's JSON keys. The unionid is what the server's
 * WeChat login takes.
 */
public class WeChantUserInfoVo {
    /**
     * Pass this, not the openid, to the server's WeChat login.
     */
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
