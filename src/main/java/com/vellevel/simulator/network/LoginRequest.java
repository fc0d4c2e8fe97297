/*
 * Wraps the app's account calls in static methods: password and SMS login, verification codes,
 * registration, password reset and change, phone change, QR-scan login and the third-party
 * authorization login. Each method builds the request from its arguments, enqueues it
 * asynchronously through RetrofitUtils or RetrofitWeChatUtils, and returns at once. Most callbacks
 * report back through EventBus. A non-null body becomes an event with the server's code and
 * message, while a failure or a null body becomes an event with Constants.errorFlag and
 * Constants.errorHint. Calls that send UserConfig.getToken() post TokenStaleDatedEvent instead
 * when the server returns Constants.LOGIN_STALE_DATED. The authorization chain runs token, then
 * user info, then backend login, each step started from the previous success callback, and it
 * stores a union id in UserConfig that SMS login and password reset later send as openId.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.LoginBySmsEvent;
import com.vellevel.simulator.event.userinfo.LoginEvent;
import com.vellevel.simulator.event.userinfo.LoginScanQREvent;
import com.vellevel.simulator.event.userinfo.ResetPasswordEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToAuthorizeEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToBLEBindingPhoneEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToForgetEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToLoginEvent;
import com.vellevel.simulator.event.userinfo.SendSmsToModifyPhoneEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.event.userinfo.UpdatePhoneEvent;
import com.vellevel.simulator.event.userinfo.UserRegisterEvent;
import com.vellevel.simulator.event.userinfo.WXAuthorizeLoginEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.wechatvo.WeChantTokentVo;
import com.vellevel.simulator.model.wechatvo.WeChantUserInfoVo;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRequest {

    /**
     * Log tag shared by every callback below; getSimpleName() already returns a String, so the
     * toString() call yields the same value.
     */
    private static final String TAG = LoginRequest.class.getSimpleName().toString();

    //账号密码登录
    public static void getLoginPassword(String mobile, String password) {
        // The map keys are passed as written to loginByPassword, so renaming one changes the field
        // names the request carries.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("mobile", mobile);
        obj.put("password", password);
        // enqueue returns immediately and the outcome arrives later in one of the two callbacks,
        // so a screen must be registered for LoginEvent before calling or it misses the post.
        RetrofitUtils.getInstance().loginByPassword(obj).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "账号密码登录失败" + t.getMessage());
                EventBus.getDefault().post(new LoginEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                // Retrofit gives a null body for non-2xx statuses as well as for an empty body,
                // and the else branch reports both with the same error event as a network failure.
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "账号密码登录成功：" + response.toString());
                    // The server's code and message pass through unchanged, so a rejected password
                    // still arrives as a LoginEvent with the server's code, not the error flag.
                    EventBus.getDefault().post(new LoginEvent(response.getCode(), response.getMessage(), response.getResult()));
                } else {
                    EventBus.getDefault().post(new LoginEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //手机短信登录
    public static void getLoginBySms(String mobile, String code) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("mobile", mobile);
        obj.put("code", code);
        // Attaches openId only when getWeChantAccessUserInfo has stored a union id in UserConfig,
        // so the SMS login carries that id; without one the request has just mobile and code.
        if (!TextUtils.isEmpty(UserConfig.getWXUnionid())) {
            obj.put("openId", UserConfig.getWXUnionid());
        }
        RetrofitUtils.getInstance().LoginBySms(obj).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "短信登录失败" + t.getMessage());
                EventBus.getDefault().post(new LoginBySmsEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "短信登录成功：" + response.toString());
                    EventBus.getDefault().post(new LoginBySmsEvent(response.getCode(), response.getMessage(), response.getResult()));
                } else {
                    EventBus.getDefault().post(new LoginBySmsEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //发送短信验证码（type 5 按 1 发送请求）
    public static void getSendSmsToMobile(String mobile, int countryCode, int type) {
        // The type decides which event answers: by the event names, 1 login, 2 forgot password, 3
        // BLE binding phone, 4 modify phone and 5 authorize. Type 5 is sent to the server as 1, so
        // a type 5 call requests a login-type code but its reply is posted as
        // SendSmsToAuthorizeEvent. Any other type is sent unchanged and posts no event in either
        // callback.
        RetrofitUtils.getInstance().sendSmsToMobile(mobile, countryCode, type == 5 ? 1 : type).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "获取短信验证码失败" + t.getMessage());
                // A failure whose message contains the service host name shows a
                // network-unavailable toast instead of posting, so a subscriber waiting on the
                // event gets nothing in that case. getMessage() is null-checked first because a
                // Throwable's message may be null.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    // Branches on the caller's type, not the mapped value, so type 5 still posts
                    // SendSmsToAuthorizeEvent although the request went out as type 1.
                    if (type == 1) {
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 2) {
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 3) {
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 4) {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 5) {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                // Each branch below posts response.toString() as the message rather than
                // getMessage(), so subscribers get the whole response text; a null body posts the
                // error flag and hint for the same type.
                BaseResponse response = httpResponse.body();
                if (type == 1) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToLoginEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 2) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToForgetEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 3) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 4) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 5) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }
                }
            }
        });
    }

    //发送邮箱验证码（type 5 按 1 发送请求）
    public static void getSendSmsToEmail(String email, int type) {
        // Uses the same type mapping and event routing as getSendSmsToMobile, but sends the code
        // to an email address with no country code. Replies still use the SendSms event classes,
        // so a subscriber can't tell from the event type whether the mobile or the email variant
        // ran.
        RetrofitUtils.getInstance().sendSmsToEmail(email, type == 5 ? 1 : type).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "获取短信验证码失败" + t.getMessage());
                // Same host-name check as the mobile variant: such failures show a toast and post
                // no event.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    if (type == 1) {
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 2) {
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 3) {
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 4) {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (type == 5) {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                // The routing mirrors the mobile variant: type 5 answers with
                // SendSmsToAuthorizeEvent, and types outside 1 to 5 post nothing.
                if (type == 1) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToLoginEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 2) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToForgetEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 3) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 4) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (type == 5) {
                    if (response != null) {
                        LogUtils.e(TAG, "获取短信验证码成功：" + response.toString());
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(response.getCode(), response.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }
                }
            }
        });
    }

    //用户注册
    public static void getUserRegister(int loginType, String phone, String code, String password, String passwordOne) {
        // Only loginType 1 adds the SMS code; any other loginType registers with the phone and
        // passwords alone. The argument named password goes under passwordOne and the argument
        // named passwordOne goes under passwordTwo, so callers pass the first entry and then the
        // confirmation.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("mobile", phone);
        if (loginType == 1) {
            obj.put("code", code);
        }
        obj.put("passwordOne", password);
        obj.put("passwordTwo", passwordOne);
        RetrofitUtils.getInstance().register(obj).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "用户注册失败" + t.getMessage());
                EventBus.getDefault().post(new UserRegisterEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "用户注册成功：" + response.toString());
                    // The third event field here is response.toString(), not getResult() as in the
                    // login calls, so subscribers must not parse it as a result payload.
                    EventBus.getDefault().post(new UserRegisterEvent(response.getCode(), response.getMessage(), response.toString()));
                } else {
                    EventBus.getDefault().post(new UserRegisterEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //忘记密码
    public static void getResetPassword(String phone, String code, String password, String passwordOne) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("mobile", phone);
        obj.put("code", code);
        // As in SMS login, the stored union id is added as openId only when it is non-empty.
        if (!TextUtils.isEmpty(UserConfig.getWXUnionid())) {
            obj.put("openId", UserConfig.getWXUnionid());
        }
        // The two password fields follow the same argument order as registration: first entry,
        // then confirmation.
        obj.put("passwordOne", password);
        obj.put("passwordTwo", passwordOne);
        RetrofitUtils.getInstance().resetPassword(obj).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "重置密码失败" + t.getMessage());
                EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "重置密码成功：" + response.toString());
                    EventBus.getDefault().post(new ResetPasswordEvent(response.getCode(), response.getMessage(), response.toString()));
                } else {
                    EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //用户登录扫码
    public static void getLoginScanQR(String key,String sessionId) {
        // Sends the stored UserConfig token with the caller's key and sessionId, so this needs an
        // earlier login that saved a token.
        RetrofitUtils.getInstance().userLoginQR(UserConfig.getToken(),key,sessionId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "扫码登录失败" + t.getMessage());
                EventBus.getDefault().post(new LoginScanQREvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "扫码登录成功：" + response.toString());
                    // A stale-token code is sent to TokenStaleDatedEvent, so LoginScanQREvent
                    // subscribers never see that code; every other code, success or not, goes to
                    // LoginScanQREvent with the result.
                    if (response.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new LoginScanQREvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new LoginScanQREvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //微信授权登录
    public static void getWXAuthorizeLogin(String openId) {
        // Final step of the authorization chain: getWeChantAccessUserInfo calls it with the union
        // id, which is passed here as openId, and the backend's answer arrives as
        // WXAuthorizeLoginEvent.
        RetrofitUtils.getInstance().WXAuthorizeLogin(openId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "微信授权登录失败" + t.getMessage());
                EventBus.getDefault().post(new WXAuthorizeLoginEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "微信授权登录成功：" + response.toString());
                    EventBus.getDefault().post(new WXAuthorizeLoginEvent(response.getCode(), response.getMessage(), response.getResult()));
                } else {
                    EventBus.getDefault().post(new WXAuthorizeLoginEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //1.微信授权获取AccessToken
    public static void getWeChantAccessToken(String appid, String secret, String code, String grantType) {
        // First step of the chain: exchanges the authorization code for a token through
        // RetrofitWeChatUtils, a client separate from RetrofitUtils. Failures at this step only
        // show a toast and post no event, so a screen waiting on WXAuthorizeLoginEvent hears
        // nothing when the chain stops here.
        RetrofitWeChatUtils.getInstance().weChantAccessToken(appid, secret, code, grantType).enqueue(new Callback<WeChantTokentVo>() {
            @Override
            public void onFailure(Call<WeChantTokentVo> call, Throwable t) {
                LogUtils.e(TAG, "获取微信授权登录Token失败" + t.getMessage());
                UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
            }

            @Override
            public void onResponse(Call<WeChantTokentVo> call, Response<WeChantTokentVo> httpResponse) {
                // A null body, including one from a non-2xx status, ends the chain with a toast;
                // the check comes first because every later line dereferences body().
                if (httpResponse.body() == null) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                    return;
                }
                LogUtils.e(TAG, "获取微信授权登录Token成功：" + httpResponse.body().getOpenid());
                // The chain continues only when both the access token and the openid are
                // non-empty; if either is empty it ends with the same toast.
                if (!TextUtils.isEmpty(httpResponse.body().getAccess_token()) && !TextUtils.isEmpty(httpResponse.body().getOpenid())) {
                    getWeChantAccessUserInfo(httpResponse.body().getAccess_token(), httpResponse.body().getOpenid());
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                }
            }
        });
    }

    //2.微信授权获取用户信息
    public static void getWeChantAccessUserInfo(String accessToken, String openid) {
        // Second step: fetches the user profile with the token and openid from the first step, and
        // ends with a toast on failure just as the first step does.
        RetrofitWeChatUtils.getInstance().weChantAccessUserInfo(accessToken, openid).enqueue(new Callback<WeChantUserInfoVo>() {
            @Override
            public void onFailure(Call<WeChantUserInfoVo> call, Throwable t) {
                LogUtils.e(TAG, "获取微信用户信息失败" + t.getMessage());
                UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
            }

            @Override
            public void onResponse(Call<WeChantUserInfoVo> call, Response<WeChantUserInfoVo> httpResponse) {
                if (httpResponse.body() == null) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                    return;
                }
                LogUtils.e(TAG, "获取微信用户信息成功：" + httpResponse.body().getUnionid());
                // The union id is saved before the backend login starts, so it stays in UserConfig
                // even if that login fails. getLoginBySms and getResetPassword then send it as
                // openId.
                if (!TextUtils.isEmpty(httpResponse.body().getUnionid())) {
                    UserConfig.setWXUnionid(httpResponse.body().getUnionid());
                    getWXAuthorizeLogin(httpResponse.body().getUnionid());
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                }
            }
        });
    }

    //修改密码
    public static void getUpdatePassword(String oldPassword, String newPassword, String newPasswordTwo) {
        HashMap<String, Object> obj = new HashMap<>();
        // These keys are onePassword and twoPassword, not the passwordOne and passwordTwo that
        // register and reset use.
        obj.put("oldPassword", oldPassword);
        obj.put("onePassword", newPassword);
        obj.put("twoPassword", newPasswordTwo);
        // Needs a logged-in token from UserConfig. Results are posted as ResetPasswordEvent, the
        // same class the forgot-password call posts, so a screen subscribed for one also receives
        // the other.
        RetrofitUtils.getInstance().updatePassword(UserConfig.getToken(), obj).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "修改密码失败" + t.getMessage());
                EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "修改密码成功：" + response.toString());
                    // A stale token is handled as in the QR call; any other reply carries
                    // response.toString() as its third field.
                    if (response.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ResetPasswordEvent(response.getCode(), response.getMessage(), response.toString()));
                    }
                } else {
                    EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //修改手机号
    public static void getUpdatePhone(String oldCode, String oldPhone, String newCode, String newPhone) {
        // The old and new phone numbers each travel with their own verification code in a single
        // request.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("oldCode", oldCode);
        obj.put("oldPhone", oldPhone);
        obj.put("newCode", newCode);
        obj.put("newPhone", newPhone);
        // Like the other token-bearing calls, this relies on UserConfig holding a token from an
        // earlier login.
        RetrofitUtils.getInstance().updatePhone(UserConfig.getToken(), obj).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "修改手机号失败" + t.getMessage());
                EventBus.getDefault().post(new UpdatePhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> httpResponse) {
                BaseResponse response = httpResponse.body();
                if (response != null) {
                    LogUtils.e(TAG, "修改手机号成功：" + response.toString());
                    // Stale-token handling matches the other token-bearing calls; other replies
                    // carry getResult() as the third field of UpdatePhoneEvent.
                    if (response.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UpdatePhoneEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UpdatePhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

}
