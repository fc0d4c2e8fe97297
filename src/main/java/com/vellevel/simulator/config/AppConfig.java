package com.vellevel.simulator.config;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vellevel.simulator.model.gamevo.SortTitleVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * App-wide state for this run: the WeChat API, the version check result, the IM unread count and
 * the product list shown as filters.
 */
public class AppConfig {
    /**
     * The WeChat API, registered at start-up.
     */
    public static IWXAPI wx_api;
    /**
     * Time-Zone header sent with every request, e.g. "Asia/Shanghai".
     */
    public static String timeZone;
    /**
     * Result of the version check: 1 when a newer version exists, 2 when this one is current.
     */
    public static int updateApKFlag;
    /**
     * Null until the version check assigns them.
     */
    public static String updateAPKUrl;
    public static String lastedVersion;
    /**
     * The reason sent with a request to join an IM group.
     */
    public static String IMGroupAddReason = "";
    /**
     * Unread IM messages.
     */
    public static long ImMsgCount;

    private static final MediaType CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * The getter hands out this live list, so callers fill and read the same instance for the
     * whole run.
     */
    private static final List<SortTitleVo> listProductInfo = new ArrayList<>();

    /**
     * The type of the JSON request bodies.
     */
    public static MediaType getContentType() {
        return CONTENT_TYPE;
    }

    /**
     * The products (C12, WB15, LP8) offered as filters, filled once from the product list.
     */
    public static List<SortTitleVo> getListProductInfo() {
        return listProductInfo;
    }

    /**
     * Opens the ticket-buying WeChat mini program.
     */
    public static void skipApplet() {
        // wx_api must already be created and registered, which KApp.onCreate does.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = "pages/home/index";
        req.miniprogramType = 0;// 正式版
        wx_api.sendReq(req);
    }
}
