/*
 * Tests WeChat authorize login with the real OpenSDK classes under Robolectric. installWeChat adds
 * a package named com.tencent.mm, signed with WeChat's certificate, to the shadow package manager,
 * so the SDK treats WeChat as installed. tapWeChat opens LoginActivity and sends the auth request.
 * weChatAnswers builds the auth response, sends it from a context posing as WeChat, and opens
 * WXEntryActivity with the intent the SDK starts. LoginActivity then starts AuthorizeLoginActivity
 * when no user has the union id as openId, or MainActivity when one does. Intents are popped from
 * the application's started list in order, so each test drains the request intent before the
 * answer is read.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.AuthorizeLoginActivity;
import com.vellevel.simulator.activity.login.LoginActivity;
import com.vellevel.simulator.activity.login.VCodeActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat authorize login on LoginActivity; a WeChat user without an account binds a phone on
 * AuthorizeLoginActivity and VCodeActivity. The WeChat app's part is its answer to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    /** The certificate WeChat is signed with, which the OpenSDK checks before it talks to the app. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private final StandInServer server = TestServer.get();
    /**
     * Both the SDK's request to WeChat and its message to WXEntryActivity are recorded on the
     * application, not on the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        Ui.closeAll();
    }

    @Before
    public void chineseUserWhoAcceptedThePrivacyStatement() {
        // Chinese language flag, unlike the e-mail tests, and the privacy statement is marked as
        // accepted.
        UserConfig.setLanguageFlag("zh");
        UserConfig.setSplashFlag(true);
    }

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        // The SDK looks WeChat up by this package name.
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // The Signature is built from the hex form of the certificate above.
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** LoginActivity with the statement accepted and its WeChat button tapped; returns it. */
    private Activity tapWeChat() {
        Activity login = Ui.open(LoginActivity.class);
        // The statement box is ticked before the WeChat tap.
        Ui.tap(login, R.id.iv_agree);
        Ui.tap(login, R.id.login_img_wx);
        return login;
    }

    /** WeChat hands its answer to the app's WXEntryActivity, as it does through the OpenSDK. */
    private Activity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // A null code goes with a cancel; an ERR_OK answer carries the code the server swaps for a
        // union id.
        resp.code = code;
        resp.state = "wechat_sdk_VELLEVEL";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's intent handling requires this token key in the bundle before it accepts a
        // message.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        // The "sendresp" URI marks the message as a response rather than a request.
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the SDK sends the message as if it came
        // from WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The SDK's start of WXEntryActivity is the next intent on the application; a request
        // intent still queued there would be read instead.
        Intent answer = shadowOf(app).getNextStartedActivity();
        return Ui.open(WXEntryActivity.class, answer);
    }

    @Test
    public void newWeChatUserBindsAPhoneAndLogsIn() {
        // A user exists for this phone, but its record has no openId yet.
        JsonObject user = LoginApi.newUser(server, "8613912340020", "pass1234");
        installWeChat();
        Activity login = tapWeChat();
        // Pops the request so that weChatAnswers below reads the SDK's answer intent; the request
        // is aimed at WeChat with the snsapi_userinfo scope.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);

        // The entry screen finishes at once, having handed the answer on to LoginActivity.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx20").isFinishing());
        Intent next = Ui.started(login);
        assertEquals(AuthorizeLoginActivity.class.getName(), next.getComponent().getClassName());
        // Before binding, the union id is kept in UserConfig for the phone screens.
        assertEquals("unionid-wx20", UserConfig.getWXUnionid());

        Activity authorize = Ui.open(AuthorizeLoginActivity.class, next);
        // The phone is typed without a country code; the server keys its outbox by
        // "8613912340020", so "86" is put in front of the phone by the time the code is sent.
        Ui.type(authorize, R.id.login_input_phone_ed, "13912340020");
        Ui.tap(authorize, R.id.login_phone_msg_tv);
        next = Ui.started(authorize);
        assertEquals(VCodeActivity.class.getName(), next.getComponent().getClassName());

        Activity vcode = Ui.open(VCodeActivity.class, next);
        // The last digit completes the code and logs in at once, with no button tap.
        Ui.pin(vcode, server.db.outbox.get("8613912340020"));
        assertEquals(MainActivity.class.getName(), Ui.started(vcode).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
        // Binding writes the union id into the user's openId.
        assertEquals("unionid-wx20", user.get("openId").getAsString());
    }

    @Test
    public void boundUserLogsStraightInWhileCancelAndNoWeChatAppSendNothing() {
        Activity login = tapWeChat();
        // Without WeChat installed there is only the install_wechat_app toast, and no request is
        // started.
        assertEquals(login.getString(R.string.install_wechat_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        installWeChat();
        Ui.tap(login, R.id.login_img_wx);
        // The request is popped here for the same reason as above.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The wxToken row count is taken before the cancel, so the check below proves the cancel
        // stored no token.
        int tokens = server.db.table("wxToken").size();
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        TestServer.await(() -> true);
        assertEquals(tokens, server.db.table("wxToken").size());
        // After a cancel, LoginActivity starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        JsonObject user = LoginApi.newUser(server, "8613912340021", "pass1234");
        // This user already has the union id that code "wx21" maps to, so the login skips the
        // phone binding.
        user.addProperty("openId", "unionid-wx21");
        Ui.tap(login, R.id.login_img_wx);
        // Drains the request before the answer, as above.
        shadowOf(app).getNextStartedActivity();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx21");
        assertEquals(MainActivity.class.getName(), Ui.started(login).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
    }
}
