/*
 * Runs the app's account requests: code and password login, QR scan login, verification codes,
 * registration, phone and password changes, and WeChat sign-in. Each public static method builds a
 * request from its arguments and enqueues it on one of three Retrofit clients, then returns at
 * once without a result. The outcome reaches the caller only as an event posted on the default
 * EventBus. Network failures and empty bodies become the same event type carrying
 * Constants.errorFlag and Constants.errorHint. WeChat sign-in is a chain: getWeChantAccessToken
 * leads to getWeChantAccessUserInfo, which stores the unionid in UserConfig and then calls
 * getWXAuthorizeLogin.
 */
package com.vellevel.simulator.network.userinfo;

import android.text.TextUtils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.AppConfig;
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
import com.vellevel.simulator.event.userinfo.VerifiesCodeEvent;
import com.vellevel.simulator.event.userinfo.WXAuthorizeLoginEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.login.LoginCodeDTO;
import com.vellevel.simulator.model.login.LoginPwdDTO;
import com.vellevel.simulator.model.login.RegisterUserDTO;
import com.vellevel.simulator.model.login.SendCodeDTO;
import com.vellevel.simulator.model.login.UpdatePasswordDTO;
import com.vellevel.simulator.model.wechatvo.WeChantTokentVo;
import com.vellevel.simulator.model.wechatvo.WeChantUserInfoVo;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.network.RetrofitWeChatUtils;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no instance state beyond the constant log tag, so every method can be called statically
 * from any screen; callers must register an EventBus subscriber for the matching event class
 * before calling if they want the reply.
 */
public class LoginRequest {

    /**
     * Log tag shared by every callback below, taken from the simple class name so it survives
     * package moves.
     */
    private static final String TAG = LoginRequest.class.getSimpleName();

    /**
     * Package-private accessor the anonymous callbacks use for logging; it lets them read the tag
     * without touching the field directly.
     */
    static String getTag() {
        return TAG;
    }

    //登录区域--------------------------------------------------------------------------------START
    //验证码登录
    public static void getLoginByCode(String code, String mobile, int template, int type) {
        // Fills a LoginCodeDTO with the SMS code, mobile number, template type and login type; the
        // serialized JSON is the whole request, with no token attached because the user is not yet
        // logged in.
        LoginCodeDTO loginCodeDTO = new LoginCodeDTO();
        loginCodeDTO.setCode(code);
        loginCodeDTO.setMobile(mobile);
        loginCodeDTO.setTemplateType(template);
        loginCodeDTO.setType(type);
        // Serializes the DTO with GsonUtil and tags the body with AppConfig's content type; the
        // same construction is used by every DTO-based request in this class.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(loginCodeDTO));
        // enqueue makes the call asynchronous, so this method returns before the server answers
        // and the only way to see the result is a LoginBySmsEvent subscriber.
        RetrofitUtilsV2.getInstance().getLoginByCode(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Reached on transport failures such as no connection, a timeout or an unreadable
                // reply; the error event gives subscribers one event type to handle for success
                // and failure alike.
                LogUtils.e(getTag(), "验证码登录" + t.getMessage());
                EventBus.getDefault().post(new LoginBySmsEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP statuses or an empty payload, so
                // this null check is what separates a usable server reply from an HTTP-level
                // error.
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "验证码登录：");
                    // Server code, message and result pass through unchanged; deciding whether the
                    // code means success is left to the subscriber.
                    EventBus.getDefault().post(new LoginBySmsEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new LoginBySmsEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //手机号+密码登录
    public static void getLoginPassword(String phone, String password, int type) {
        // Same flow as code login but with a LoginPwdDTO holding mobile, password and type, and
        // replies posted as LoginEvent.
        LoginPwdDTO loginPwdDTO = new LoginPwdDTO();
        loginPwdDTO.setMobile(phone);
        loginPwdDTO.setPassword(password);
        loginPwdDTO.setType(type);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(loginPwdDTO));
        RetrofitUtilsV2.getInstance().getLoginByPwd(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "账号密码登录" + t.getMessage());
                EventBus.getDefault().post(new LoginEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "账号密码登录：");
                    EventBus.getDefault().post(new LoginEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new LoginEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //扫码登录
    public static void getLoginScanQR(String val) {
        // Sends the token read from UserConfig at call time plus the scanned value; if no user is
        // logged in, whatever getToken returns is sent as is.
        RetrofitUtilsV2.getInstance().scanCodeLogin(UserConfig.getToken(), val).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "扫码登录失败" + t.getMessage());
                EventBus.getDefault().post(new LoginScanQREvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "扫码登录成功：" + body.toString());
                    // Reply code 10014 is diverted to TokenStaleDatedEvent with an empty result,
                    // so LoginScanQREvent subscribers never see that reply; a screen must also
                    // subscribe to TokenStaleDatedEvent to react to it.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(body.getCode(), body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new LoginScanQREvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new LoginScanQREvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //发送验证码
    public static void getSendCode(String phone, int sendType, int templateType) {
        // Requests a verification code; templateType both goes into the DTO and decides which of
        // five event classes carries the reply back.
        SendCodeDTO sendCodeDTO = new SendCodeDTO();
        sendCodeDTO.setSendType(sendType);
        sendCodeDTO.setMobile(phone);
        sendCodeDTO.setTemplateType(templateType);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(sendCodeDTO));
        RetrofitUtilsV2.getInstance().sendCode(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "发送验证码失败" + t.getMessage());
                // Starts with the generic hint and switches to Constants.networkUnavailable only
                // when the failure message contains the host string below.
                String errorHint = Constants.errorHint;
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    errorHint = Constants.networkUnavailable;
                }
                // templateType 1 to 5 map to the login, forget-password, BLE binding, modify-phone
                // and authorize events; any other value posts nothing, so a caller using another
                // template hears no reply at all.
                if (templateType == 1) {
                    //登录
                    EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, errorHint));
                } else if (templateType == 2) {
                    //忘记密码
                    EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, errorHint));
                } else if (templateType == 3) {
                    //蓝牙硬件绑定时手机校验
                    EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, errorHint));
                } else if (templateType == 4) {
                    //修改手机号
                    EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, errorHint));
                } else if (templateType == 5) {
                    //SDK校验手机号
                    EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, errorHint));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "发送验证码成功：");
                    // On a parsed reply the same five-way mapping carries the server's own code
                    // and message, for example templateType 4 yields
                    // SendSmsToModifyPhoneEvent(body code, body message).
                    if (templateType == 1) {
                        //登录
                        EventBus.getDefault().post(new SendSmsToLoginEvent(body.getCode(), body.getMessage()));
                    } else if (templateType == 2) {
                        //忘记密码
                        EventBus.getDefault().post(new SendSmsToForgetEvent(body.getCode(), body.getMessage()));
                    } else if (templateType == 3) {
                        //蓝牙硬件绑定时手机校验
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(body.getCode(), body.getMessage()));
                    } else if (templateType == 4) {
                        //修改手机号
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(body.getCode(), body.getMessage()));
                    } else if (templateType == 5) {
                        //SDK校验手机号
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(body.getCode(), body.getMessage()));
                    }
                } else {
                    // An empty or non-2xx reply always uses the generic errorHint; the
                    // network-unavailable substitution exists only in onFailure.
                    if (templateType == 1) {
                        //登录
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (templateType == 2) {
                        //忘记密码
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (templateType == 3) {
                        //蓝牙硬件绑定时手机校验
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (templateType == 4) {
                        //修改手机号
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (templateType == 5) {
                        //SDK校验手机号
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }
                }
            }
        });
    }
    //登录区域--------------------------------------------------------------------------------END

    //注册区域--------------------------------------------------------------------------------START
    public static void getRegister(String phone, String code, String onePassword, String twoPassword, int type) {
        // Both password entries are sent as given; this method does not compare them, so any match
        // check happens on the server or before the call.
        RegisterUserDTO registerUserDTO = new RegisterUserDTO();
        registerUserDTO.setCode(code);
        registerUserDTO.setMobile(phone);
        registerUserDTO.setPasswordOne(onePassword);
        registerUserDTO.setPasswordTwo(twoPassword);
        registerUserDTO.setType(type);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(registerUserDTO));
        RetrofitUtilsV2.getInstance().getRegister(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "用户注册失败" + t.getMessage());
                EventBus.getDefault().post(new UserRegisterEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "用户注册成功：");
                    // Unlike the login methods, the third event argument is the whole response's
                    // toString() rather than getResult(), so subscribers get the full response
                    // text.
                    EventBus.getDefault().post(new UserRegisterEvent(body.getCode(), body.getMessage(), body.toString()));
                } else {
                    EventBus.getDefault().post(new UserRegisterEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
    //注册区域--------------------------------------------------------------------------------END

    //基本信息区域--------------------------------------------------------------------------------START
    public static void getUpdatePhone(String oldCode, String oldPhone, String newCode, String newPhone) {
        // Sends the old and new phone numbers with their codes as a map under the keys shown, on
        // the RetrofitUtils client with the current token; the map keys must match the server's
        // field names.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("oldCode", oldCode);
        stringObjectHashMap.put("oldPhone", oldPhone);
        stringObjectHashMap.put("newCode", newCode);
        stringObjectHashMap.put("newPhone", newPhone);
        RetrofitUtils.getInstance().updatePhone(UserConfig.getToken(), stringObjectHashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "修改手机号失败" + t.getMessage());
                EventBus.getDefault().post(new UpdatePhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "修改手机号成功：" + body.toString());
                    // Same 10014 diversion as the QR login, so UpdatePhoneEvent subscribers get
                    // every other reply but not that one.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(body.getCode(), body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UpdatePhoneEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UpdatePhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    public static void getUpdatePassword(String oldPassword, String newFirstPWD, String newSecondPWD) {
        // Map keys differ from the parameter names: newFirstPWD is sent as onePassword and
        // newSecondPWD as twoPassword.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("oldPassword", oldPassword);
        stringObjectHashMap.put("onePassword", newFirstPWD);
        stringObjectHashMap.put("twoPassword", newSecondPWD);
        RetrofitUtils.getInstance().updatePassword(UserConfig.getToken(), stringObjectHashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "修改密码失败" + t.getMessage());
                EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "修改密码成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(body.getCode(), body.getMessage(), ""));
                    } else {
                        // Posts ResetPasswordEvent, the same class getResetPWD posts, so a
                        // subscriber cannot tell from the event type alone which of the two calls
                        // produced it.
                        EventBus.getDefault().post(new ResetPasswordEvent(body.getCode(), body.getMessage(), body.toString()));
                    }
                } else {
                    EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
    //基本信息区域--------------------------------------------------------------------------------END


    //    忘记密码
    public static void getResetPWD(String mobile, String code, String onePassword, String twoPassword, int template, int type) {
        // Resets a forgotten password with an SMS code instead of a token, so it works while
        // logged out; it uses the RetrofitUtilsV2 client, unlike the token-based password change
        // above.
        UpdatePasswordDTO updatePasswordDTO = new UpdatePasswordDTO();
        updatePasswordDTO.setMobile(mobile);
        updatePasswordDTO.setCode(code);
        updatePasswordDTO.setOnePassword(onePassword);
        updatePasswordDTO.setTwoPassword(twoPassword);
        updatePasswordDTO.setTemplateType(template);
        updatePasswordDTO.setType(type);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(updatePasswordDTO));
        RetrofitUtilsV2.getInstance().getResetPassword(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "重置密码失败" + t.getMessage());
                EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "重置密码成功：");
                    EventBus.getDefault().post(new ResetPasswordEvent(body.getCode(), body.getMessage(), body.toString()));
                } else {
                    EventBus.getDefault().post(new ResetPasswordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    //    校验验证码
    public static void getVerifiesCode(String code, String mobile, int template, int type) {
        // Reuses SendCodeDTO for verification; the type argument is stored in the sendType field,
        // and the code field is filled here though getSendCode leaves it unset.
        SendCodeDTO updatePasswordDTO = new SendCodeDTO();
        updatePasswordDTO.setCode(code);
        updatePasswordDTO.setMobile(mobile);
        updatePasswordDTO.setTemplateType(template);
        updatePasswordDTO.setSendType(type);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(updatePasswordDTO));
        RetrofitUtilsV2.getInstance().verifiesCode(body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "验证码校验" + t.getMessage());
                EventBus.getDefault().post(new VerifiesCodeEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "验证码校验：");
                    // Passes the server's result through so the subscriber can use whatever the
                    // verification returns for the next step.
                    EventBus.getDefault().post(new VerifiesCodeEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new VerifiesCodeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    //获取邮箱验证码及校验
    public static void getSendSmsToEmail(String email, int sendType) {
        // Request type is 1 when sendType is 5, otherwise sendType itself, while the reply is
        // still routed by the original sendType; for example sendType 5 sends type 1 but posts
        // SendSmsToAuthorizeEvent.
        int type = sendType == 5 ? 1 : sendType;
        RetrofitUtils.getInstance().sendSmsToEmail(email, type).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "获取短信验证码失败" + t.getMessage());
                // When the failure message contains this host string a toast is shown and no event
                // is posted, so subscribers waiting for a reply receive nothing in that case.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    // Routes failures by sendType 1 to 5 onto the same five event classes as
                    // getSendCode; other values post nothing.
                    if (sendType == 1) {   //1：登录 2：忘记密码
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 2) {    //3：蓝牙硬件绑定时手机校验
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 3) {
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 4) {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 5) {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }

                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // Here the sendType branch is chosen before the null check, and a parsed reply
                // sends body.toString() as the message instead of getMessage().
                if (sendType == 1) {         //1：登录
                    if (null != body) {
                        LogUtils.e(getTag(), "获取短信验证码成功：" + body.toString());
                        EventBus.getDefault().post(new SendSmsToLoginEvent(body.getCode(), body.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (sendType == 2) {  //2：忘记密码
                    if (null != body) {
                        LogUtils.e(getTag(), "获取短信验证码成功：" + body.toString());
                        EventBus.getDefault().post(new SendSmsToForgetEvent(body.getCode(), body.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (sendType == 3) {
                    if (null != body) {
                        LogUtils.e(getTag(), "获取短信验证码成功：" + body.toString());
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(body.getCode(), body.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (sendType == 4) {
                    if (null != body) {
                        LogUtils.e(getTag(), "获取短信验证码成功：" + body.toString());
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(body.getCode(), body.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    }
                } else if (sendType == 5) {
                    if (null != body) {
                        LogUtils.e(getTag(), "获取短信验证码成功：" + body.toString());
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(body.getCode(), body.toString()));
                    } else {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }
                }
            }
        });
    }

    //获取短信验证码及校验
    public static void getSendSmsToMobile(String mobile, int templateType, int sendType) {
        // Same shape as the email variant, but templateType is sent unchanged and only sendType 5
        // is rewritten to 1 for the request.
        int type = sendType == 5 ? 1 : sendType;
        RetrofitUtils.getInstance().sendSmsToMobile(mobile, templateType, type).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "获取短信验证码失败" + t.getMessage());
                // Host-string failures only show a toast, as in the email variant, while other
                // failures post the error event for the matching sendType.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    if (sendType == 1) {   //1：登录 2：忘记密码
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 2) {    //3：蓝牙硬件绑定时手机校验
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 3) {
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 4) {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 5) {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }

                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // Parsed replies post the server code with the whole response's toString() as
                // text, routed by the original sendType.
                if (null != body) {
                    LogUtils.e(getTag(), "获取短信验证码成功：" + body.toString());
                    if (sendType == 1) {         //1：登录
                        EventBus.getDefault().post(new SendSmsToLoginEvent(body.getCode(), body.toString()));
                    } else if (sendType == 2) {  //2：忘记密码
                        EventBus.getDefault().post(new SendSmsToForgetEvent(body.getCode(), body.toString()));
                    } else if (sendType == 3) {  //3：蓝牙硬件绑定时手机校验
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(body.getCode(), body.toString()));
                    } else if (sendType == 4) {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(body.getCode(), body.toString()));
                    } else if (sendType == 5) {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(body.getCode(), body.toString()));
                    }
                } else {
                    if (sendType == 1) {         //1：登录
                        EventBus.getDefault().post(new SendSmsToLoginEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 2) {  //2：忘记密码
                        EventBus.getDefault().post(new SendSmsToForgetEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 3) {  //3：蓝牙硬件绑定时手机校验
                        EventBus.getDefault().post(new SendSmsToBLEBindingPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 4) {
                        EventBus.getDefault().post(new SendSmsToModifyPhoneEvent(Constants.errorFlag, Constants.errorHint));
                    } else if (sendType == 5) {
                        EventBus.getDefault().post(new SendSmsToAuthorizeEvent(Constants.errorFlag, Constants.errorHint));
                    }
                }
            }
        });
    }

    //微信授权登录
    public static void getWXAuthorizeLogin(String openId) {
        // Final step of the WeChat chain; when reached from getWeChantAccessUserInfo the argument
        // is the unionid, and the backend reply comes back as WXAuthorizeLoginEvent.
        RetrofitUtils.getInstance().WXAuthorizeLogin(openId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "微信授权登录失败" + t.getMessage());
                EventBus.getDefault().post(new WXAuthorizeLoginEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (null != body) {
                    LogUtils.e(getTag(), "微信授权登录成功：" + body.toString());
                    EventBus.getDefault().post(new WXAuthorizeLoginEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new WXAuthorizeLoginEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * First step of WeChat sign-in: exchanges the authorization code for an access token on the
     * RetrofitWeChatUtils client; every failure in this chain shows a toast instead of posting an
     * event.
     */
    public static void getWeChantAccessToken(String appId, String appSecret, String code, String grantType) {
        RetrofitWeChatUtils.getInstance().weChantAccessToken(appId, appSecret, code, grantType).enqueue(new Callback<WeChantTokentVo>() {
            @Override
            public void onFailure(Call<WeChantTokentVo> call, Throwable t) {
                LogUtils.e(getTag(), "获取微信授权登录Token失败" + t.getMessage());
                UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
            }

            @Override
            public void onResponse(Call<WeChantTokentVo> call, Response<WeChantTokentVo> response) {
                // A null body means an HTTP error or an empty reply; the chain stops here with the
                // login-failed toast.
                if (null == response.body()) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                    return;
                }
                LogUtils.e(getTag(), "获取微信授权登录Token成功：" + response.body().getOpenid());
                // Both the access token and the openid are needed for the user-info request, so a
                // reply missing either one ends the chain.
                if (TextUtils.isEmpty(response.body().getAccess_token()) || TextUtils.isEmpty(response.body().getOpenid())) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                    return;
                }
                // Passes the token and openid on to the user-info request, which continues the
                // chain asynchronously.
                getWeChantAccessUserInfo(response.body().getAccess_token(), response.body().getOpenid());
            }
        });
    }

    public static void getWeChantAccessUserInfo(String access_token, String openid) {
        // Second step: fetches the WeChat user profile, which is needed only for its unionid.
        RetrofitWeChatUtils.getInstance().weChantAccessUserInfo(access_token, openid).enqueue(new Callback<WeChantUserInfoVo>() {
            @Override
            public void onFailure(Call<WeChantUserInfoVo> call, Throwable t) {
                LogUtils.e(getTag(), "获取微信用户信息失败" + t.getMessage());
                UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
            }

            @Override
            public void onResponse(Call<WeChantUserInfoVo> call, Response<WeChantUserInfoVo> response) {
                if (null == response.body()) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                    return;
                }
                LogUtils.e(getTag(), "获取微信用户信息成功：" + response.body().getUnionid());
                // Without a unionid there is nothing to log in with, so an empty value ends the
                // chain with the failure toast.
                if (TextUtils.isEmpty(response.body().getUnionid())) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.wx_authorize_login_fail));
                    return;
                }
                // Stores the unionid in UserConfig before the backend login is sent, so it stays
                // saved even if that login later fails.
                UserConfig.setWXUnionid(response.body().getUnionid());
                // Hands the unionid to the backend login; its result arrives as
                // WXAuthorizeLoginEvent, not as a toast.
                getWXAuthorizeLogin(response.body().getUnionid());
            }
        });
    }

}
