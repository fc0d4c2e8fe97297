/*
 * Receives results that the WeChat open SDK returns to the app: the activity hands its launching
 * intent to the shared API object, which calls back onReq or onResp. onResp logs any mini-program
 * launch data, then branches on the error code. A successful login response has its authorization
 * code posted on the default EventBus as an Android Message, while any other successful response
 * shows a toast. The activity finishes after every response.
 */
package com.vellevel.simulator.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppConfig.wx_api must be set before WeChat starts this activity; the SDK parses the
        // intent here and calls onReq or onResp on this object.
        AppConfig.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 拉起小程序的回调
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Safe cast only because this type is the mini-program launch response; other types
            // never reach here.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            LogUtils.e("     \u5c0f\u7a0b\u5e8f\u7ec4\u4ef6        " + extraData);
        }
        // The mini-program check above does not return, so a launch response also reaches this
        // switch.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_OK:
                LogUtils.e("WXTest", "onResp OK");
                // Only a login response carries a code; every other OK response takes the else
                // branch and shows the toast.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp newResp = (SendAuth.Resp) resp;
                    LogUtils.e("WXTest", "onResp code = " + newResp.toString());
                    //获取微信传回的code
                    String code = newResp.code;

                    LogUtils.e("WXTest", "onResp code received");

                    //把code通过消息总线发送出去
                    Message message = new Message();
                    message.what = 100521;
                    Bundle bundle = new Bundle();
                    bundle.putString("WXcode", code);
                    bundle.putString("grant_type", "authorization_code");
                    message.setData(bundle);
                    EventBus.getDefault().post(message);
                } else {
                    UIUtils.showToastSafe(getString(R.string.wechat_share_success));
                }
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);

                break;
        }
        // Reached from every branch, including failures and unknown codes, so the activity never
        // outlives a single callback.
        finish();
    }
}
