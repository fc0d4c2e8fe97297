/*
 * Replaces AppConfig.wx_api with a dynamic proxy of IWXAPI that records each sendReq argument in
 * sent and answers true. install must run before uninstall, which puts back the instance that
 * install saved.
 */
package com.vellevel.simulator.community;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vellevel.simulator.config.AppConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** WeChat itself is an outside app: this stands at the SDK's door and keeps what the app sends it. */
final class WeChat {
    private static IWXAPI real;
    static final List<BaseReq> sent = new ArrayList<>();

    private WeChat() {
    }

    static void install() {
        sent.clear();
        real = AppConfig.wx_api;
        AppConfig.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    Class<?> r = method.getReturnType();
                    // Every other method answers true if it returns boolean, 0 if it returns int,
                    // and null otherwise.
                    return r == boolean.class ? Boolean.TRUE : r == int.class ? 0 : null;
                });
    }

    static void uninstall() {
        AppConfig.wx_api = real;
    }
}
