package com.vellevel.simulator.config;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat API used by the login screen for WeChat sign-in.
 */
public class SuperAccConfig {
    /**
     * Not assigned by KApp, which fills AppConfig.wx_api instead, so this is null until set
     * elsewhere.
     */
    public static IWXAPI wx_api;
}
