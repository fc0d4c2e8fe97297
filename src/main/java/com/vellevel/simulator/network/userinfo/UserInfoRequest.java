/*
 * Sends the account requests: cancelling the account, logging out, reading and clearing the unread
 * visitor count, loading one's own or another user's profile, updating the profile, sending
 * feedback, reading profile statistics and switching the user role. The cancel and logout requests
 * go through RetrofitUtilsV2 and have no token-expiry branch. All the others use RetrofitUtils and
 * send code 10014 to TokenStaleDatedEvent instead of their own event. Failures are reported in
 * different ways. When the message contains the host string, the visitor, profile and statistics
 * requests post code 404 with an empty message, while the update request posts the
 * network-unavailable hint. The feedback request posts no event at all, and the role switch shows
 * a toast when there is no body. Most methods read the token from UserConfig, but the logout,
 * update, feedback and getUserInfo requests take it as a parameter.
 */
package com.vellevel.simulator.network.userinfo;

import android.text.TextUtils;
import android.util.Log;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.CancelUserEvent;
import com.vellevel.simulator.event.userinfo.LoginOutEvent;
import com.vellevel.simulator.event.userinfo.MyDeleteVisitorEvent;
import com.vellevel.simulator.event.userinfo.MyVisitorCountEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoCountEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.event.userinfo.UserInfoUpdateEvent;
import com.vellevel.simulator.event.userinfo.UserTypeSwitchEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the account, profile, visitor and feedback endpoints. Results are delivered only as
 * EventBus events; some methods post nothing on failure.
 */
public class UserInfoRequest {
    private static final String TAG = "UserInfoRequest";

    /**
     * Package-private accessor through which the callbacks read the log tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * The cancel request uses the V2 client and has no 10014 check, so an expired-token code
     * arrives inside CancelUserEvent like any other code.
     */
    public static void getCancelUser() {
        RetrofitUtilsV2.getInstance().cancelAccount(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                Log.e(UserInfoRequest.getTag(), "账号注销失败" + t.getMessage());
                // Every transport failure gets the generic hint here; there is no host-string
                // test.
                EventBus.getDefault().post(new CancelUserEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call,
                                   Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    Log.e(UserInfoRequest.getTag(), "账号注销成功：" + baseResponse.toString());
                    EventBus.getDefault().post(new CancelUserEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else {
                    EventBus.getDefault().post(new CancelUserEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 退出登录
     *
     * @param token
     */
    public static void getLoginOut(String token) {
        // The token comes from the caller, not from UserConfig, so the caller chooses which
        // session is ended.
        RetrofitUtilsV2.getInstance().loginOut(token).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                Log.e(UserInfoRequest.getTag(), "退出登录失败" + t.getMessage());
                // Like the cancel request, this one ignores the failure message and always posts
                // the generic hint.
                EventBus.getDefault().post(new LoginOutEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    Log.e(UserInfoRequest.getTag(), "退出登录成功：" + baseResponse.toString());
                    // Uses the V2 client with no token-expiry branch, so every code, 10014
                    // included, reaches LoginOutEvent.
                    EventBus.getDefault().post(new LoginOutEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));

                } else {
                    EventBus.getDefault().post(new LoginOutEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除访客列表未读消息数
     */
    public static void getMyDeleteVisitor() {
        // Clears the unread visitor count. The result comes back as MyDeleteVisitorEvent unless
        // the code is 10014.
        RetrofitUtils.getInstance().myDeleteVisitor(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(UserInfoRequest.getTag(), "删除访客列表未读消息数失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    // A failure whose message contains the host string is posted as code 404 with
                    // an empty message, not with Constants.errorFlag. Subscribers must check for
                    // 404 to detect this case.
                    EventBus.getDefault().post(new MyDeleteVisitorEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new MyDeleteVisitorEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(UserInfoRequest.getTag(), "删除访客列表未读消息数成功：" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MyDeleteVisitorEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // A null body, which includes any non-2xx status, falls back to
                    // Constants.errorFlag and the generic hint.
                    EventBus.getDefault().post(new MyDeleteVisitorEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询访客列表未读消息数
     */
    public static void getMyVisitorCount() {
        // Reads the unread visitor count and delivers it through MyVisitorCountEvent, handling
        // failures the same way as the delete request above.
        RetrofitUtils.getInstance().myVisitorCount(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(UserInfoRequest.getTag(), "访客列表未读消息数失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    // This uses the same 404 convention with an empty message as
                    // getMyDeleteVisitor.
                    EventBus.getDefault().post(new MyVisitorCountEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new MyVisitorCountEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(UserInfoRequest.getTag(), "访客列表未读消息数成功：" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MyVisitorCountEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MyVisitorCountEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * The index is copied into every PersonalInfoEvent this call posts, so the caller can route
     * the answer. The only event without it is the token-expiry event.
     */
    public static void getPersonalInfo(int CID, final int index) {

        // The stored user id is parsed with Integer.valueOf, which throws NumberFormatException
        // before any request if the id is not numeric. The int-to-Integer comparison unboxes, so
        // it compares values. For example, with a stored id of "42", a CID of 7 calls
        // visitUserInfo(token, 7, 42), while a CID of 42 calls userInfo(token) for the user's own
        // profile.
        Call<BaseResponse> call = CID != Integer.valueOf(UserConfig.getUserId()) ? RetrofitUtils.getInstance().visitUserInfo(UserConfig.getToken(),CID,Integer.valueOf(UserConfig.getUserId())) : RetrofitUtils.getInstance().userInfo(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(UserInfoRequest.getTag(), "获取用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    // Host-string failures post code 404 and an empty message, and still carry the
                    // index.
                    EventBus.getDefault().post(new PersonalInfoEvent(404, "", "", index));
                } else {
                    EventBus.getDefault().post(new PersonalInfoEvent(Constants.errorFlag, Constants.errorHint, "", index));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(UserInfoRequest.getTag(), "获取用户信息成功：" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        // When the code is 10014 no PersonalInfoEvent is posted, so a subscriber
                        // waiting on that index gets nothing.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new PersonalInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), index));
                    }
                } else {
                    EventBus.getDefault().post(new PersonalInfoEvent(Constants.errorFlag, Constants.errorHint, "", index));
                }
            }
        });
    }


    /**
     * 更新用户信息，空的字段不提交（sex 除外）
     */
    public static void getUpdateUserInfo(String token, String
            birthday, String city,long  customId,
                                         String handImg,
                                         String nickname, String professional, String sex, String signature,
                                         String steamId,String game,String racecar, String timeQuantum,String equipment,  String grade,int realRacing,int hoId) {
        // The map is built field by field. Null or empty strings are left out, and the numeric ids
        // customId, hoId and realRacing are sent only when greater than zero. A value of 0
        // therefore cannot be sent through this method.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        if (customId>0) {
            map.put("customId", customId);
        }
        if (!TextUtils.isEmpty(nickname)) {
            map.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(professional)) {
            map.put("professional", professional);
        }
        // Unlike the other fields, sex is always put, even when it is null or empty, because
        // HashMap stores a null value.
        map.put("sex", sex);
        if (!TextUtils.isEmpty(handImg)) {
            map.put("handImg", handImg);
        }
        if (!TextUtils.isEmpty(signature)) {
            map.put("signature", signature);
        }

        if (!TextUtils.isEmpty(steamId)) {
            // Hobby fields go into the same flat map, with keys prefixed "customHobbyDTO.". Any
            // nesting comes from the key names, not from a nested map.
            map.put("customHobbyDTO.steamId", steamId);
        }


        if (!TextUtils.isEmpty(equipment)) {
            map.put("customHobbyDTO.equipment", equipment);
        }
        if (!TextUtils.isEmpty(game)) {
            map.put("customHobbyDTO.game", game);
        }
        if (!TextUtils.isEmpty(grade)) {
            map.put("customHobbyDTO.grade", grade);
        }

        if (hoId>0) {
            map.put("customHobbyDTO.hoId", hoId);
        }

        if (!TextUtils.isEmpty(racecar)) {
            map.put("customHobbyDTO.racecar", racecar);
        }
        if (realRacing>0) {
            map.put("customHobbyDTO.realRacing", realRacing);
        }
        if (!TextUtils.isEmpty(timeQuantum)) {
            map.put("customHobbyDTO.timeQuantum", timeQuantum);
        }



        // The token comes from the caller, not from UserConfig.
        RetrofitUtils.getInstance().updateUserInfo(token, map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(UserInfoRequest.getTag(), "更新用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    // For a host-string failure this request posts Constants.errorFlag with the
                    // network-unavailable hint, not the 404 convention used by the read requests
                    // in this class.
                    EventBus.getDefault().post(new UserInfoUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserInfoUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    Log.e(UserInfoRequest.getTag(), "更新用户信息成功：" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        // The token-expiry code replaces UserInfoUpdateEvent, so an update screen
                        // waiting for the result gets nothing in this case.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserInfoUpdateEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }

                } else {
                    Log.e(UserInfoRequest.getTag(), "更新用户信息失败" );
                    // A null body, which includes any non-2xx status, is logged and reported with
                    // the generic hint.
                    EventBus.getDefault().post(new UserInfoUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }



    /**
     * Feedback is sent as a map. The content and type are always included, even when null. The
     * file list is added only when it is non-null and non-empty, and the contact only when it is
     * non-empty.
     */
    public static void getUserFeedbackUpload(String token, String adviceContent, List<String> adviceFile, String adviceType, String contact) {


        Map<String, Object> map = new HashMap<>();
        map.put("adviceContent", adviceContent);
        if (adviceFile != null && adviceFile.size() > 0) {
            map.put("adviceFile", adviceFile);
        }
       map.put("adviceType", adviceType);

        if (!TextUtils.isEmpty(contact)) {
            map.put("contact", contact);
        }
        if (adviceFile != null && adviceFile.size()>0){
            map.put("adviceFile", adviceFile);
        }
        // No event is posted on any path of this callback, and nothing is shown to the user. The
        // result of the feedback request can be seen only in the log.
        RetrofitUtils.getInstance().userFeedbackUpload(token, map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(UserInfoRequest.getTag(), "添加用户意见反馈失败" + t.getMessage());

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    Log.e(UserInfoRequest.getTag(), "添加用户意见反馈成功：" + baseResponse.toString());

                } else {
                    Log.e(UserInfoRequest.getTag(), "添加用户意见反馈失败" );
                }
            }
        });
    }

    /**
     * This always calls the own-profile endpoint with the given token, unlike getPersonalInfo,
     * which may load another user. Results come back as UserInfoEvent, which carries no index.
     */
    public static void getUserInfo(String token) {
        RetrofitUtils.getInstance().userInfo(token).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(UserInfoRequest.getTag(), "获取用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    // Host-string failures use the 404 convention with an empty message.
                    EventBus.getDefault().post(new UserInfoEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new UserInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(UserInfoRequest.getTag(), "获取用户信息成功：" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // Every code other than 10014, whether success or business error, passes
                        // through to UserInfoEvent unchanged.
                        EventBus.getDefault().post(new UserInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));

                    }
                } else {
                    EventBus.getDefault().post(new UserInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 获取用户信息统计数据
     *
     * @param type
     */
    public static void getUserInfoCount(int type) {

        // The statistics type is passed to the endpoint as given, with no validation here.
        RetrofitUtils.getInstance().userInfoCount(UserConfig.getToken(), type).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(UserInfoRequest.getTag(), "获取用户信息统计数据失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    // This follows the same 404 convention as the other read requests.
                    EventBus.getDefault().post(new PersonalInfoCountEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new PersonalInfoCountEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(UserInfoRequest.getTag(), "获取用户信息统计数据成功：" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // Statistics results carry no index or type, so a subscriber that requests
                        // several types must work out which type a result belongs to from the
                        // result itself.
                        EventBus.getDefault().post(new PersonalInfoCountEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new PersonalInfoCountEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * （用户/商家）切换角色
     *
     * @param userType
     */
    public static void getUserTypeSwitch(String userType) {

        // The role switch posts no event on a transport failure; the failure is only logged.
        RetrofitUtils.getInstance().userTypeSwitch(UserConfig.getToken(), userType).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                Log.e(UserInfoRequest.getTag(), "（用户/商家）切换角色失败" + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    Log.e(UserInfoRequest.getTag(), "（用户/商家）切换角色成功：" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        // Code 10014 goes to TokenStaleDatedEvent, and every other code goes to
                        // UserTypeSwitchEvent.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {

                        EventBus.getDefault().post(new UserTypeSwitchEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }


                } else {
                    // When the body is null, the generic hint is shown as a toast through
                    // UIUtils.showToastSafe instead of being posted as an event. Subscribers to
                    // UserTypeSwitchEvent therefore hear only about responses that were parsed.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }

}
