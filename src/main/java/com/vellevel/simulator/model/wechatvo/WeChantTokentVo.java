package com.vellevel.simulator.model.wechatvo;

/**
 * WeChat oauth2/access_token reply; the field names are the API's JSON keys.
 */
public class WeChantTokentVo {
    private String access_token;
    /**
     * openid goes with access_token when asking WeChat for the user info.
     */
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
