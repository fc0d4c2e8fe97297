/*
 * Wraps user-account endpoints of RetrofitUtils in static methods that each enqueue one
 * asynchronous call and turn its outcome into an EventBus post, so screens subscribe to event
 * types instead of receiving return values. Most calls send the token from UserConfig, while
 * getLoginOut, getUpdateUserInfo, getUserFeedbackUpload and getUserInfo take it as an argument.
 * Apart from getCancelUser, getLoginOut and getUserFeedbackUpload, a body whose code is 10002 is
 * posted as TokenStaleDatedEvent instead of the call's own event. Missing bodies and transport
 * failures usually become code 500 with Constants.errorHint, and several methods mark failures
 * that mention the API host as 404 with an empty message.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;
import android.util.Log;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.CancelUserEvent;
import com.vellevel.simulator.event.userinfo.LoginOutEvent;
import com.vellevel.simulator.event.userinfo.MyDeleteVisitorEvent;
import com.vellevel.simulator.event.userinfo.MyVisitorCountEvent;
import com.vellevel.simulator.event.userinfo.MyVisitorListEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoCountEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.event.userinfo.UserInfoUpdateEvent;
import com.vellevel.simulator.event.userinfo.UserTypeSwitchEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoRequest {

    /**
     * Log tag shared by every message here; calling toString on the simple name changes nothing,
     * so the tag reads UserInfoRequest.
     */
    private final static String TAG = UserInfoRequest.class.getSimpleName().toString();

    /**
     * Cancels the account behind the stored token and reports through CancelUserEvent. Code 10002
     * is not diverted here, so a stale token reaches subscribers as a CancelUserEvent carrying
     * that code.
     */
    public static void getCancelUser() {
        RetrofitUtils.getInstance().cancelUser(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "账号注销失败" + t.getMessage());
                // Every transport failure, including one whose message mentions the API host, is
                // posted as 500 with the generic hint.
                EventBus.getDefault().post(new CancelUserEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                // Retrofit leaves body() null for a non-2xx HTTP status, so a server-side HTTP
                // error ends up in the else branch as code 500.
                BaseResponse response = res.body();
                if (response != null) {
                    Log.e(TAG, "账号注销成功：" + response.toString());
                    // Code, message and result are passed through unchanged; deciding what they
                    // mean is left to the subscriber.
                    EventBus.getDefault().post(new CancelUserEvent(response.getCode(), response.getMessage(), response.getResult()));
                } else {
                    EventBus.getDefault().post(new CancelUserEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * Sends the caller's token rather than the one in UserConfig; failures and missing bodies map
     * to LoginOutEvent exactly as in getCancelUser, and code 10002 is not diverted.
     */
    public static void getLoginOut(String token) {
        RetrofitUtils.getInstance().loginOut(token).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "退出登录失败" + t.getMessage());
                EventBus.getDefault().post(new LoginOutEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    Log.e(TAG, "退出登录成功：" + response.toString());
                    EventBus.getDefault().post(new LoginOutEvent(response.getCode(), response.getMessage(), response.getResult()));
                } else {
                    EventBus.getDefault().post(new LoginOutEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * Calls myDeleteVisitor with the stored token; the first method here that splits
     * host-mentioning failures (404, empty message) from other failures (500, errorHint).
     */
    public static void getMyDeleteVisitor() {
        RetrofitUtils.getInstance().myDeleteVisitor(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "删除访客列表未读消息数失败" + t.getMessage());
                // A failure whose message names the API host is reported as 404 with an empty
                // message, which lets subscribers stay silent instead of showing the error hint.
                // t.getMessage() can be null for some throwables, which get the generic hint.
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new MyDeleteVisitorEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new MyDeleteVisitorEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    LogUtils.e(TAG, "删除访客列表未读消息数成功：" + response.toString());
                    // Code 10002 goes only to TokenStaleDatedEvent, so MyDeleteVisitorEvent
                    // subscribers receive nothing for that reply; the same split recurs in the
                    // methods below that check 10002.
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MyDeleteVisitorEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MyDeleteVisitorEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * Follows the same mapping as getMyDeleteVisitor, posting MyVisitorCountEvent: host-mentioning
     * failures give 404, other failures and missing bodies give 500, and code 10002 becomes
     * TokenStaleDatedEvent.
     */
    public static void getMyVisitorCount() {
        RetrofitUtils.getInstance().myVisitorCount(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "访客列表未读消息数失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new MyVisitorCountEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new MyVisitorCountEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    LogUtils.e(TAG, "访客列表未读消息数成功：" + response.toString());
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MyVisitorCountEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MyVisitorCountEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    public static void getMyVisitorList(int page, int pageSize) {
        // Paging travels as a map; for example page 2 and pageSize 20 send currPage=2 and
        // pageSize=20. Nothing here checks the range, so the numbering base and limits are up to
        // the caller and the server.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", page);
        map.put("pageSize", pageSize);
        RetrofitUtils.getInstance().myVisitorList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "访客列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new MyVisitorListEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new MyVisitorListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    LogUtils.e(TAG, "访客列表成功：" + response.toString());
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MyVisitorListEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MyVisitorListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * position is never sent to the server; it is copied into each PersonalInfoEvent, failures
     * included, so the subscriber can tie the reply to the item that asked. A code 10002 reply
     * becomes a TokenStaleDatedEvent that carries no position.
     */
    public static void getPersonalInfo(int userId, int position) {

        // Another user's profile is fetched as a visit; the own profile uses the plain user info call
        Call<BaseResponse> call;
        // The stored id is converted with Integer.valueOf each time it is used. For example userId
        // 42 with stored id 7 calls visitUserInfo(token, 42, 7), while userId 7 calls
        // userInfo(token).
        if (userId != Integer.valueOf(UserConfig.getUserId()).intValue()) {
            call = RetrofitUtils.getInstance().visitUserInfo(UserConfig.getToken(), userId, Integer.valueOf(UserConfig.getUserId()).intValue());
        } else {
            call = RetrofitUtils.getInstance().userInfo(UserConfig.getToken());
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "获取用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new PersonalInfoEvent(404, "", "", position));
                } else {
                    EventBus.getDefault().post(new PersonalInfoEvent(500, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    LogUtils.e(TAG, "获取用户信息成功：" + response.toString());
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new PersonalInfoEvent(response.getCode(), response.getMessage(), response.getResult(), position));
                    }
                } else {
                    EventBus.getDefault().post(new PersonalInfoEvent(500, Constants.errorHint, "", position));
                }

            }
        });
    }

    /**
     * Builds a partial update: each string is put only when TextUtils.isEmpty is false, and each
     * int only when above zero. An empty string or 0 therefore leaves that key out, and this
     * method cannot send an empty or zero value. For example customId 0 omits the key, while
     * customId 15 sends customId=15.
     */
    public static void getUpdateUserInfo(String token, String birthday, String city, int customId, String handImg, String nickName, String professional, String sex, String signature, String steamId, String game, String racecar, String timeQuantum, String equipment, String grade, int realRacing, int hoId) {

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", birthday);
        }


        if (!TextUtils.isEmpty(city)) {
            map.put("city", city);
        }
        if (customId > 0) {
            map.put("customId", customId);
        }
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickname", nickName);
        }
        if (!TextUtils.isEmpty(professional)) {
            map.put("professional", professional);
        }


        // sex is the one field put without a check, so a null or empty value is still placed in
        // the map under its key; HashMap accepts null values.
        map.put("sex", sex);
        if (!TextUtils.isEmpty(handImg)) {
            map.put("handImg", handImg);
        }

        if (!TextUtils.isEmpty(signature)) {
            map.put("signature", signature);
        }

        if (!TextUtils.isEmpty(steamId)) {
            // Hobby fields use dotted keys with the customHobbyDTO prefix, so the nested object's
            // fields share one flat map with the top-level fields.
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
        if (hoId > 0) {
            map.put("customHobbyDTO.hoId", hoId);
        }
        if (!TextUtils.isEmpty(racecar)) {
            map.put("customHobbyDTO.racecar", racecar);
        }
        if (realRacing > 0) {
            map.put("customHobbyDTO.realRacing", realRacing);
        }
        if (!TextUtils.isEmpty(timeQuantum)) {
            map.put("customHobbyDTO.timeQuantum", timeQuantum);
        }
        // Sends the caller's token, not the one in UserConfig.
        RetrofitUtils.getInstance().updateUserInfo(token, map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "更新用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    // Unlike the read methods, a host-mentioning failure keeps code 500 and
                    // carries Constants.networkUnavailable instead of an empty 404, so this path
                    // still gives subscribers a message constant.
                    EventBus.getDefault().post(new UserInfoUpdateEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserInfoUpdateEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    Log.e(TAG, "更新用户信息成功：" + response.toString());
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserInfoUpdateEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    Log.e(TAG, "更新用户信息失败");
                    EventBus.getDefault().post(new UserInfoUpdateEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * Sends one feedback entry. adviceContent and adviceType are always put, contact only when
     * non-empty, and adviceFile only when the list is non-null and has items. The outcome is only
     * logged: nothing is posted for success, failure or a missing body.
     */
    public static void getUserFeedbackUpload(String token, String content, List<String> fileList, String type, String contact) {

        Map<String, Object> map = new HashMap<>();
        map.put("adviceContent", content);
        if (null != fileList && fileList.size() > 0) {
            map.put("adviceFile", fileList);
        }
        map.put("adviceType", type);
        if (!TextUtils.isEmpty(contact)) {
            map.put("contact", contact);
        }
        if (null != fileList && fileList.size() > 0) {
            map.put("adviceFile", fileList);
        }
        RetrofitUtils.getInstance().userFeedbackUpload(token, map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "添加用户意见反馈失败" + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    Log.e(TAG, "添加用户意见反馈成功：" + response.toString());
                } else {
                    Log.e(TAG, "添加用户意见反馈失败");
                }
            }
        });
    }


    /**
     * Loads the profile for the given token and posts UserInfoEvent with the same mapping as
     * getMyVisitorCount. getPersonalInfo reaches the same userInfo endpoint for the user's own
     * profile but posts PersonalInfoEvent instead.
     */
    public static void getUserInfo(String token) {
        RetrofitUtils.getInstance().userInfo(token).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "获取用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new UserInfoEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new UserInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    LogUtils.e(TAG, "获取用户信息成功：" + response.toString());
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserInfoEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * Accepts any userId, not only the stored one, and authenticates with the stored token; all
     * outcomes except code 10002 are posted as PersonalInfoCountEvent.
     */
    public static void getUserInfoCount(int userId) {

        RetrofitUtils.getInstance().userInfoCount(UserConfig.getToken(), userId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "获取用户信息统计数据失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new PersonalInfoCountEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new PersonalInfoCountEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    LogUtils.e(TAG, "获取用户信息统计数据成功：" + response.toString());
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new PersonalInfoCountEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new PersonalInfoCountEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * Switches the account role to userType. A transport failure is only logged, and a missing
     * body shows a toast instead of posting, so UserTypeSwitchEvent subscribers hear only about
     * replies that carried a body.
     */
    public static void getUserTypeSwitch(String userType) {
        RetrofitUtils.getInstance().userTypeSwitch(UserConfig.getToken(), userType).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "（用户/商家）切换角色失败" + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                BaseResponse response = res.body();
                if (response != null) {
                    Log.e(TAG, "（用户/商家）切换角色成功：" + response.toString());
                    if (response.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserTypeSwitchEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }

}
