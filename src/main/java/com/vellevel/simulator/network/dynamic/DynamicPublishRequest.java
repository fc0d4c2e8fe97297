/*
 * Wraps the server's feed-post endpoints as static, fire-and-forget calls: publishing and saving
 * drafts, reading a post's details, paged lists, shielding a user, marking a post uninteresting,
 * liking, following, and adding or deleting comments. Each method builds a String-to-Object
 * parameter map, asks the RetrofitUtils singleton for a Call with the token from UserConfig, and
 * enqueues it asynchronously. No result is returned to the caller. Every callback branch posts an
 * event on the default EventBus instead, so a screen sees a result only if it is registered for
 * that event type. Response code 10014 is sent to TokenStaleDatedEvent instead of the method's own
 * event.
 */
package com.vellevel.simulator.network.dynamic;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DeleteChildCommentEvent;
import com.vellevel.simulator.event.dynamic.DeleteCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicAnswersEvent;
import com.vellevel.simulator.event.dynamic.DynamicDetailDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicDraftInfoEvent;
import com.vellevel.simulator.event.dynamic.DynamicFeaturedEvent;
import com.vellevel.simulator.event.dynamic.DynamicItemAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicNewestPublishEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicParamEvent;
import com.vellevel.simulator.event.dynamic.DynamicPublishEvent;
import com.vellevel.simulator.event.dynamic.DynamicPublishInfoEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.DynamicTopicPublishEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.orderinfo.AttentionDynamicEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 动态发布
 */
public class DynamicPublishRequest {

    /**
     * Log tag used by every LogUtils.e call in this class, so all request logs from these methods
     * can be filtered together.
     */
    private static final String TAG = "DynamicPublishRequest";


    /**
     * Package-private, so only classes in this package can read the tag through this accessor.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 发布动态
     *
     * @param publishId  草稿id 没有为null
     * @param state      状态 0草稿 1为发布
     */
    public static void getDynamicSavePublish(String circle, double latitude
            , double longitude, String location, List<String> dataList
            , int seeType, String textContent, String topic, List<Integer> point, int type
            , int shopSwitch, String publishId, int state, String addressJson, String voiceUrl) {
        // Scalar fields go into one map, while dataList, the topic list parsed below and point are
        // passed to dynamicSavePublish as separate arguments. Per the javadoc, state 0 saves a
        // draft and 1 publishes. Both overloads report through DynamicPublishEvent, so a
        // subscriber cannot tell from the event type which overload sent the request.
        Map<String, Object> stringObjectMap = new HashMap<>();
        // A null location and an empty location both become "", so the location key always holds a
        // string and never null.
        String info = "";
        if (!TextUtils.isEmpty(location)) {
            info = location;
        }
        stringObjectMap.put("circle", circle);
        stringObjectMap.put("latitude", latitude);
        stringObjectMap.put("longitude", longitude);
        stringObjectMap.put("location", info);
        stringObjectMap.put("seeType", seeType);
        // textContent gets the same treatment: null or empty becomes "", so the key is always
        // present.
        stringObjectMap.put("textContent", TextUtils.isEmpty(textContent) ? "" : textContent);
        // Topics arrive as one string. For example, "#卡车、#物流" has every '#' removed to give
        // "卡车、物流", and is then split on '、' into ["卡车", "物流"]. A null or empty topic leaves an
        // empty list rather than null. String.split drops trailing empty pieces, so "a、" yields
        // ["a"], but a leading '、' yields a first element of "".
        List<String> topicInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(topic)) {
            topic = topic.replace("#", "");
            String[] split = topic.split("、");
            topicInfoList.addAll(Arrays.asList(split));
        }
        stringObjectMap.put("type", type);
        stringObjectMap.put("shopSwitch", shopSwitch);
        // The publishId key is added only for a non-empty draft id. With no draft the key is
        // absent, not null or "".
        if (!TextUtils.isEmpty(publishId)) {
            stringObjectMap.put("publishId", publishId);
        }
        stringObjectMap.put("state", state);
        // linkAddr is always present and becomes "" when no address is given. The voice key below
        // is handled differently: it is left out entirely.
        if (!TextUtils.isEmpty(addressJson)) {
            stringObjectMap.put("linkAddr", addressJson);//跳转的url地址 传可以为空
        } else {
            stringObjectMap.put("linkAddr", "");
        }
        // voice is added only when voiceUrl is non-empty, so a post without audio has no voice key
        // at all.
        if (!TextUtils.isEmpty(voiceUrl)) {
            stringObjectMap.put("voice", voiceUrl);//音频地址 有就传空就不传
        }
        // UserConfig.getToken() is read when the Call is built, so the request carries whatever
        // token is current at this moment.
        Call<BaseResponse> baseResponseCall = RetrofitUtils.getInstance().dynamicSavePublish(UserConfig.getToken(), stringObjectMap, dataList, topicInfoList, point);
        baseResponseCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                //返回失败
                LogUtils.e(TAG, "动态发布失败" + t.getMessage());

                // Transport failures are sorted by message text. getMessage() can be null, so it
                // is checked before contains(). If the message contains the fixed host string, the
                // event carries code 404 with empty message and result. Any other failure,
                // including one whose message is null, gets Constants.errorFlag and
                // Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicPublishEvent(404, "", ""));
                } else {
                    // Empty result here and in the null-body branch, so a subscriber that parses
                    // the result must check the code first.
                    EventBus.getDefault().post(new DynamicPublishEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                // Retrofit's body() is null when the HTTP status is not 2xx or when the body could
                // not be converted. Those cases fall to the generic error event below, not to
                // onFailure.
                if (body != null) {
                    LogUtils.e(TAG, "动态发布成功：" + body.toString());
                    // Only code 10014 is diverted to TokenStaleDatedEvent, so DynamicPublishEvent
                    // subscribers never receive that code. Every other server code, including
                    // non-success codes, is passed through with its message and result unchanged.
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicPublishEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicPublishEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 发布动态
     *
     * @param map      动态参数
     */
    public static void getDynamicSavePublish(Map<String, Object> map, List<String> fileList) {
        // The caller supplies the whole map, so none of the defaults applied by the other overload
        // are added here: no "" location, no linkAddr, no topic parsing, no publishId check. Only
        // map and fileList go to a different dynamicSavePublish overload. The callbacks match the
        // other overload exactly.
        Call<BaseResponse> baseResponseCall = RetrofitUtils.getInstance().dynamicSavePublish(UserConfig.getToken(), map, fileList);
        baseResponseCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                //返回失败
                LogUtils.e(TAG, "动态发布失败" + t.getMessage());

                // Same host-string test as the other overload, producing 404 or errorFlag in
                // DynamicPublishEvent.
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicPublishEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicPublishEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                // A non-null body is logged in full via toString() before the code is checked.
                if (body != null) {
                    LogUtils.e(TAG, "动态发布成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicPublishEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicPublishEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 我的动态 草稿箱动态草稿
     *
     * @param type 0已发布的草稿 1草稿箱草稿
     */
    public static void getDynamicDraftInfo(int type) {
        // Uses the map-only dynamicSavePublish overload with a single key, type, which per the
        // javadoc chooses published drafts (0) or draft-box drafts (1). Results arrive as
        // DynamicDraftInfoEvent, not DynamicPublishEvent, even though the same Retrofit method
        // name is used.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("type", type);
        RetrofitUtils.getInstance().dynamicSavePublish(UserConfig.getToken(), stringObjectMap)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        //返回失败
                        LogUtils.e(TAG, "动态草稿查询失败" + throwable.getMessage());
                        // Failure classification matches the publish calls: host string in the
                        // message gives 404, anything else gives errorFlag.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                            //404
                            EventBus.getDefault().post(new DynamicDraftInfoEvent(404, "", ""));
                        } else {
                            EventBus.getDefault().post(new DynamicDraftInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        //返回成功
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "动态草稿查询成功：" + body.toString());
                            // A stale token goes to TokenStaleDatedEvent, so DynamicDraftInfoEvent
                            // subscribers see no event for that request at all.
                            if (body.getCode() == 10014) {//token失效
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                                EventBus.getDefault().post(new DynamicDraftInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new DynamicDraftInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }

                    }
                });
    }


    /**
     * 动态详情
     */
    public static void getDynamicPublishInfo(String publishId) {
        // The only request sent without a map. publishId is passed directly to dynamicPublishInfo
        // along with the token, and results go to DynamicPublishInfoEvent.
        RetrofitUtils.getInstance().dynamicPublishInfo(UserConfig.getToken(), publishId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        //返回失败
                        LogUtils.e(TAG, "动态详情失败" + throwable.getMessage());
                        if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                            //404
                            EventBus.getDefault().post(new DynamicPublishInfoEvent(404, "", ""));
                        } else {
                            EventBus.getDefault().post(new DynamicPublishInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        //返回成功
                        BaseResponse body = response.body();
                        // A null body and a transport failure without the host string both produce
                        // the same errorFlag/errorHint event, so a subscriber cannot tell them
                        // apart.
                        if (body != null) {
                            LogUtils.e(TAG, "动态详情成功：" + body.toString());
                            if (body.getCode() == 10014) {//token失效
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                                EventBus.getDefault().post(new DynamicPublishInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new DynamicPublishInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }

                    }
                });
    }


    /**
     * 查询动态列表 参数类型 动态信息
     */
    public static void getDynamicParam(int currPage, int pageSize, int classId, int seachType, int confType, String seachName, int sortType) {
        // currPage, pageSize and seachType are always sent. classId is sent only when positive, so
        // 0 or a negative value leaves it out. confType, seachName and sortType are considered
        // only when seachType is 4.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("currPage", currPage);
        stringObjectMap.put("pageSize", pageSize);
        // With classId 3 the key is sent as 3. With classId 0 or -1 the key is omitted, and the
        // server receives no classId.
        if (classId > 0) {
            stringObjectMap.put("classId", classId);//动态分类标签 默认为0 不分类就传0
        }
        stringObjectMap.put("seachType", seachType);//-1 不传 默认为0 根据不同类型获取不同的动态列表 0最新动态 1精选动态 2关注动态
        // Example with seachType 4, confType 0, seachName "x" and sortType 1. The map becomes
        // {currPage, pageSize, seachType:4, seachName:"x", sortType:1}. confType is left out
        // because 0 fails the > 0 test. For any seachType other than 4, none of the three keys are
        // sent.
        if (seachType == 4) {
            //4搜索动态 5搜索帖子
            if (confType > 0) {
                stringObjectMap.put("confType", confType);//-1 不传 默认为0 重卡0，物流1，工程2，汽车维修3
            }
            // seachName is added exactly as given, with no emptiness check, so the key is present
            // even when the value is "" or null.
            stringObjectMap.put("seachName", seachName);//动态名称模糊查询 不传 动态名称通过按标签搜索和 自由搜索进来有这个参数
            stringObjectMap.put("sortType", sortType);//排序类型 -1 不传 默认为-1 0搜索最热 1 排最新 2火爆榜单（距上一次的博文） 3酷车榜排列
        }
        // dynamicNewestPublish is shared by six list methods here. They differ only in map keys
        // and the event class they post, so the event type is what tells a subscriber which list a
        // page belongs to.
        RetrofitUtils.getInstance().dynamicNewestPublish(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "动态参数列表失败" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicParamEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicParamEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    // The success log for this list omits the body, unlike the other list calls.
                    LogUtils.e(TAG, "动态参数列表成功：" );
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicParamEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicParamEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 动态我的关注 气泡动态
     */
    public static void getAttentionDynamic(int currPage, int pageSize, int seachType) {
        // Sends the same three keys as getDynamicNewestPublish and getDynamicFeatured. Only the
        // AttentionDynamicEvent type separates its results from theirs.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("currPage", currPage);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("seachType", seachType);//-1 不传 默认为0 根据不同类型获取不同的动态列表 0最新动态 1精选动态 2关注动态
        RetrofitUtils.getInstance().dynamicNewestPublish(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "动态关注列表失败" + throwable.getMessage());
                // The 404 versus errorFlag split follows the same host-string test as the other
                // list calls.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new AttentionDynamicEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new AttentionDynamicEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "动态关注列表成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new AttentionDynamicEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new AttentionDynamicEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }

    /**
     * 最新动态
     */
    public static void getDynamicNewestPublish(int currPage, int pageSize, int seachType) {
        // Three keys only: no classId, search or sort keys are ever added. The seachType value
        // chosen by the caller selects the list. Results go to DynamicNewestPublishEvent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("currPage", currPage);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("seachType", seachType);//-1 不传 默认为0 根据不同类型获取不同的动态列表 0最新动态 1精选动态 2关注动态
        RetrofitUtils.getInstance().dynamicNewestPublish(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "最新动态列表失败" + throwable.getMessage());
                // Failure events carry an empty result, so any page-merging code on the subscriber
                // side must skip them.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicNewestPublishEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicNewestPublishEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "最新动态列表成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicNewestPublishEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicNewestPublishEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 自由搜索 问答 热门问答列表接口
     */
    public static void getDynamicAnswers(int currPage, int pageSize, int classId, int seachType, String seachName, int sortType) {
        // Like getDynamicParam, but the search branch is entered for seachType 5 instead of 4, and
        // it never sends confType. Results arrive as DynamicAnswersEvent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("currPage", currPage);
        stringObjectMap.put("pageSize", pageSize);
        if (classId > 0) {
            stringObjectMap.put("classId", classId);//动态分类标签 默认为0 不分类就传0
        }
        stringObjectMap.put("seachType", seachType);//-1 不传 默认为0 根据不同类型获取不同的动态列表 0最新动态 1精选动态 2关注动态 ,3标签搜索 4搜索动态 5搜索帖子
        // Example with seachType 5, seachName "" and sortType 0. sortType:0 is sent, but seachName
        // is dropped because it is empty. With seachType 4, neither key is sent by this method.
        if (seachType == 5) {
            //4搜索动态 5搜索帖子
            if (!TextUtils.isEmpty(seachName)) {
                stringObjectMap.put("seachName", seachName);//动态名称模糊查询 不传 动态名称通过按标签搜索和 自由搜索进来有这个参数
            }
            stringObjectMap.put("sortType", sortType);//排序类型 -1 不传 默认为-1 0搜索最热 1 排最新 2火爆榜单（距上一次的博文） 3酷车榜排列
        }
        // The same endpoint as the feed lists. Only seachType and the optional keys decide what
        // the server returns.
        RetrofitUtils.getInstance().dynamicNewestPublish(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "动态问答列表失败" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicAnswersEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicAnswersEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "动态问答列表成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicAnswersEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicAnswersEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 精选帖子
     */
    public static void getDynamicFeatured(int currPage, int pageSize, int seachType) {
        // Identical map to getAttentionDynamic and getDynamicNewestPublish. Results go to
        // DynamicFeaturedEvent, so the caller's seachType and the listening screen must agree.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("currPage", currPage);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("seachType", seachType);//-1 不传 默认为0 根据不同类型获取不同的动态列表 0最新动态 1精选动态 2关注动态
        RetrofitUtils.getInstance().dynamicNewestPublish(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "精选动态列表失败" + throwable.getMessage());
                // On failure the event still has this method's type, so the featured-list screen
                // is the one notified.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicFeaturedEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicFeaturedEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "精选动态列表成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicFeaturedEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicFeaturedEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }

    /**
     * 动态排列
     *
     * @param currPage  当前页
     * @param pageSize  该页拥有条数
     * @param topicType 排序类型 -1 不传 默认为-1 0热度最高（置顶） 1 动态时间最新（置顶）
     * @param seachType 获取的动态 -1 不传 默认为0 0普通动态 1视频动态
     * @param sortType  动态列表排序 0排行 1推荐
     * @param topicId   动态分类标签
     * @param position  0默认 1其他
     */
    public static void getDynamicTopicPublish(int currPage, int pageSize, int topicType, int seachType, int sortType, int topicId, int position) {
        // seachType, sortType and topicId are always sent, including topicId 0. position is not
        // sent to the server. The callbacks capture it and add it to every
        // DynamicTopicPublishEvent, success and failure alike. This lets a subscriber route the
        // page to the right list (0 default, 1 other per the javadoc).
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("currPage", currPage);
        stringObjectMap.put("pageSize", pageSize);
        stringObjectMap.put("seachType", seachType);//-1 不传 默认为0 1视频动态 0 普通动态
        stringObjectMap.put("sortType", sortType);//动态列表排序 0排行 1推荐
        stringObjectMap.put("topicId", topicId);//动态分类标签 默认为0 不分类就传0
        RetrofitUtils.getInstance().dynamicNewestPublish(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "最新主题动态列表" + throwable.getMessage());
                // Both failure events still carry position, so the subscriber can clear the
                // loading state of the matching list.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicTopicPublishEvent(404, "", "", position));
                } else {
                    EventBus.getDefault().post(new DynamicTopicPublishEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    // position is prefixed to the log line so responses for different lists can be
                    // told apart in the log.
                    LogUtils.e(TAG, position + "最新主题动态列表：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicTopicPublishEvent(body.getCode(), body.getMessage(), body.getResult(), position));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicTopicPublishEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }

            }
        });
    }


    /**
     * 动态屏蔽
     *
     * @param toUserId 被屏蔽用户id
     * @param position 动态屏蔽
     */
    public static void getDynamicShield(long toUserId, int position) {
        // Only toUserId is sent. position stays local and is added to every event. Failures differ
        // from the list calls: both branches use errorFlag and differ only in the hint,
        // networkUnavailable when the message contains the host string, otherwise errorHint.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("toUserId", toUserId);
        RetrofitUtils.getInstance().articleShieldSave(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "动态屏蔽用户失败：" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new DynamicShieldEvent(Constants.errorFlag, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new DynamicShieldEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    // Only the success event also carries toUserId. Failure events are built
                    // without it, so a subscriber should read that field only after checking the
                    // code.
                    LogUtils.e(TAG, "动态屏蔽用户成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicShieldEvent(body.getCode(), body.getMessage(), body.getResult(), position, toUserId));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicShieldEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }

            }
        });
    }


    /**
     * 动态不感兴趣
     *
     * @param publishId 动态id
     * @param type      默认0
     * @param position  列表位置
     */
    public static void getDynamicNotInterest(String publishId, int position, int type) {
        // The post id is sent under the key targetId, with type beside it. The parameter order is
        // publishId, position, type, which differs from the javadoc order, so callers must not
        // swap the two ints. As with shielding, failures use errorFlag with either
        // networkUnavailable or errorHint.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("targetId", publishId);//目标id
        stringObjectMap.put("type", type);//默认为0
        RetrofitUtils.getInstance().articleNotInterest(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "动态不感兴趣失败：" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new DynamicNotInterestEvent(Constants.errorFlag, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new DynamicNotInterestEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                // The success event adds position and publishId, so the subscriber can remove the
                // matching item. Failure events carry position but no publishId.
                if (body != null) {
                    LogUtils.e(TAG, "动态不感兴趣成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicNotInterestEvent(body.getCode(), body.getMessage(), body.getResult(), position, publishId));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicNotInterestEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }

            }
        });
    }


    /**
     * 动态点赞
     *
     * @param targetType   类型 ，0，文章  ，1动态
     * @param commentType  类型 ，0，获取点赞详情
     * @param action       1取消点赞 0点赞
     * @param targetUserId 目标用户id
     * @param targetId     目标id
     * @param position     位置
     * @param subPosition  -1一级 其他子集
     */
    public static void getDynamicDislike(int targetType, int commentType, String targetId, long targetUserId, int action, int position, int subPosition) {
        // targetId is sent twice, under targetId and under publishId, so this form suits liking
        // the post itself. action 0 calls dynamicLike. Any other value, 1 or otherwise, calls
        // dynamicDislike. Both paths share one callback and post DynamicDislikeEvent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("targetType", targetType);//类型 ，0，文章  ，1动态
        stringObjectMap.put("commentType", commentType);//类型 ，0，获取点赞详情
        stringObjectMap.put("targetId", targetId);//目标id
        stringObjectMap.put("targetUserId", targetUserId);//目标用户id
        stringObjectMap.put("publishId", targetId);//动态id
        //赞或取消赞的接口
        Call<BaseResponse> call;
        // Example: action 0 gives dynamicLike, while action 1 or 2 both give dynamicDislike. The
        // map is built once and used unchanged by either call.
        if (action == 0) {
            call = RetrofitUtils.getInstance().dynamicLike(UserConfig.getToken(), stringObjectMap);
        } else {
            call = RetrofitUtils.getInstance().dynamicDislike(UserConfig.getToken(), stringObjectMap);
        }
        // The callback does not know which endpoint ran. The subscriber must remember the action
        // it requested, because the event carries only the code, message, result and positions.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "最新动态点赞失败" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicDislikeEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicDislikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    // The success event carries position and subPosition (-1 for a top-level item
                    // per the javadoc). The failure and null-body events use the three-argument
                    // form without them.
                    LogUtils.e(TAG, "最新动态点赞成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicDislikeEvent(body.getCode(), body.getMessage(), body.getResult(), position, subPosition));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicDislikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 动态详情点赞
     *
     * @param targetType   类型 ，0，文章  ，1动态
     * @param commentType  类型 ，0，获取点赞详情
     * @param action       0 点赞 1取消
     */
    public static void getDynamicDetailDislike(String publishId, int targetType, int commentType, String targetId, long targetUserId, int action, int position, int subPosition) {
        // Same flow as getDynamicDislike, but publishId is passed separately from targetId, so the
        // two values can differ. Results go to DynamicDetailDislikeEvent, keeping detail-screen
        // likes apart from list likes.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("targetType", targetType);//类型 ，0，文章  ，1动态
        stringObjectMap.put("commentType", commentType);//类型 ，0，获取点赞详情
        stringObjectMap.put("targetId", targetId);//目标id
        stringObjectMap.put("targetUserId", targetUserId);//目标用户id
        stringObjectMap.put("publishId", publishId);//动态id
        //赞或取消赞的接口
        Call<BaseResponse> call;
        // action 0 likes. Any non-zero action unlikes through dynamicDislike.
        if (action == 0) {
            call = RetrofitUtils.getInstance().dynamicLike(UserConfig.getToken(), stringObjectMap);
        } else {
            call = RetrofitUtils.getInstance().dynamicDislike(UserConfig.getToken(), stringObjectMap);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "最新动态点赞失败" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    //404
                    EventBus.getDefault().post(new DynamicDetailDislikeEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicDetailDislikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    // Positions appear only in the success event, as in the list version.
                    LogUtils.e(TAG, "最新动态点赞成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DynamicDetailDislikeEvent(body.getCode(), body.getMessage(), body.getResult(), position, subPosition));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicDetailDislikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 用户关注与取消关注
     *
     * @param attentionId 被关注用户id
     * @param action      取消关注 0 关注 1取消关注
     */
    public static void getUserAttention(long attentionId, int action) {
        // The current user's id from UserConfig is sent as userId beside attentionId. action 0
        // calls articleAttentionSave. Any other value calls articleAttentionDelete.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("attentionId", attentionId);//被关注用户id
        stringObjectMap.put("userId", UserConfig.getUserId());//用户id
        Call<BaseResponse> call;
        if (action == 0) {
            call = RetrofitUtils.getInstance().articleAttentionSave(UserConfig.getToken(), stringObjectMap);
        } else {
            call = RetrofitUtils.getInstance().articleAttentionDelete(UserConfig.getToken(), stringObjectMap);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "关注与取消关注 失败：" + throwable.getMessage());
                // Both failure kinds post errorFlag, with networkUnavailable when the message has
                // the host string, otherwise errorHint.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    // The success event carries attentionId and action, so a subscriber can tell a
                    // follow from an unfollow and find the user affected.
                    LogUtils.e(TAG, "关注与取消关注 成功：" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new UserAttentionEvent(body.getCode(), body.getMessage(), body.getResult(), attentionId, action));
                    }
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 用户关注与取消关注
     *
     * @param attentionId 被关注用户id
     * @param action      取消关注 0 关注 1取消关注
     */
    public static void getUserAttention(int attentionId, int action, int position) {
        // Same request as the two-argument overload, but attentionId is boxed into the map as
        // Integer rather than Long. The success event also carries position. The overloads differ
        // in parameter count, so a long id cannot be passed here without a cast.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("attentionId", attentionId);//被关注用户id
        stringObjectMap.put("userId", UserConfig.getUserId());//用户id
        Call<BaseResponse> call;
        if (action == 0) {
            call = RetrofitUtils.getInstance().articleAttentionSave(UserConfig.getToken(), stringObjectMap);
        } else {
            call = RetrofitUtils.getInstance().articleAttentionDelete(UserConfig.getToken(), stringObjectMap);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "关注与取消关注 失败：" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "关注与取消关注 成功：" + body.toString());
                    // Only the success event includes attentionId, action and position. Failure
                    // events have just the code, hint and an empty result.
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new UserAttentionEvent(body.getCode(), body.getMessage(), body.getResult(), attentionId, action, position));
                    }
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 动态评论列表
     */
    public static void getDynamicCommentList(String publishId, int currPage, int pageSize) {
        // The current user's id is added beside the paging keys. Results are posted as
        // ArticleCommentListEvent, so any subscriber to that event type also receives these post
        // comment pages.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("publishId", publishId);//publishId 动态id
        stringObjectMap.put("currPage", currPage);//当前页
        stringObjectMap.put("pageSize", pageSize);//页尺寸
        stringObjectMap.put("userId", UserConfig.getUserId());//自己的id
        RetrofitUtils.getInstance().dynamicCommentList(UserConfig.getToken(), stringObjectMap)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        //返回失败
                        LogUtils.e(TAG, "根据动态ID查询评论失败：" + throwable.getMessage());
                        // Failures use errorFlag with either networkUnavailable or errorHint; no
                        // 404 code is produced here.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                            EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }

                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        //返回成功
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "根据动态ID查询评论成功：" + body.toString());
                            if (body.getCode() == 10014) {//token失效
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                                EventBus.getDefault().post(new ArticleCommentListEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }

                        } else {
                            EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }

                    }
                });
    }


    /**
     * 动态评论 动态详情添加评论
     *
     * @param publishId    动态id
     * @param targetType   0发布评论 1回复评论
     * @param commentType  0动态 1文章
     */
    public static void getDynamicAddComment(String publishId, long targetUserId, String targetId, String content, int targetType, int commentType, String atJson) {
        // The key is spelled targetuserId here, while the like requests use targetUserId. Copying
        // keys between methods therefore changes what the server receives. atJson is always
        // present, and null or empty becomes "".
        Map<String, Object> map = new HashMap<>();
        map.put("targetuserId", targetUserId);//目标用户id
        map.put("targetId", targetId);//目标id
        map.put("content", content);//评论内容
        map.put("targetType", targetType);//0发布评论 1回复评论
        map.put("commentType", commentType);//0动态 1文章
        map.put("publishId", publishId);//动态id
        if (TextUtils.isEmpty(atJson)) {
            map.put("atJson", "");
        } else {
            map.put("atJson", atJson);
        }
        // DynamicAddCommentEvent carries only code, message and result. The item version below
        // also returns position and publishId.
        RetrofitUtils.getInstance().dynamicAddComment(UserConfig.getToken(), map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        //返回失败
                        LogUtils.e(TAG, "动态评论发布失败：" + throwable.getMessage());
                        if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                            EventBus.getDefault().post(new DynamicAddCommentEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new DynamicAddCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        //返回成功
                        BaseResponse body = response.body();
                        // A full body log precedes the token check, so stale-token responses are
                        // still logged.
                        if (body != null) {
                            LogUtils.e(TAG, "动态评论发布成功：" + body.toString());
                            if (body.getCode() == 10014) {//token失效
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                                EventBus.getDefault().post(new DynamicAddCommentEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new DynamicAddCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }

                    }
                });
    }


    /**
     * 动态评论 项添加评论
     *
     * @param targetId    目标id
     * @param content     评论内容
     * @param targetType  0发布评论 1回复评论
     * @param commentType 0动态 1文章
     * @param position    第几项
     * @param publishId   动态id
     */
    public static void getDynamicItemAddComment(long targetUserId, String targetId, String content, int targetType, int commentType, int position, String publishId, String atJson) {
        // Builds the same map as getDynamicAddComment, including the targetuserId spelling and the
        // atJson default. The success event adds position and publishId, so a list can update the
        // commented item. Failure events have neither.
        Map<String, Object> map = new HashMap<>();
        map.put("targetuserId", targetUserId);//目标用户id
        map.put("targetId", targetId);//目标id
        map.put("content", content);//评论内容
        map.put("targetType", targetType);//0发布评论 1回复评论
        map.put("commentType", commentType);//0动态 1文章
        map.put("publishId", publishId);//动态id
        if (TextUtils.isEmpty(atJson)) {
            map.put("atJson", "");
        } else {
            map.put("atJson", atJson);
        }
        RetrofitUtils.getInstance().dynamicAddComment(UserConfig.getToken(), map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        //返回失败
                        LogUtils.e(TAG, "动态评论发布失败：" + throwable.getMessage());
                        // Failure events carry no position, so the subscriber cannot tell from the
                        // event which item's comment failed.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                            EventBus.getDefault().post(new DynamicItemAddCommentEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new DynamicItemAddCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        //返回成功
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "动态评论发布成功：" + body.toString());
                            if (body.getCode() == 10014) {//token失效
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                                EventBus.getDefault().post(new DynamicItemAddCommentEvent(body.getCode(), body.getMessage(), body.getResult(), position, publishId));
                            }
                        } else {
                            EventBus.getDefault().post(new DynamicItemAddCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }

                    }
                });
    }




    /**
     * 动态评论删除 主评论删除
     */
    public static void getDeleteComment(String commentId, String targetId, long userId, int position) {
        // Unlike the follow calls, userId comes from the caller rather than UserConfig. position
        // is not sent and appears only in the success DeleteCommentEvent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("commentId", commentId);//评论id
        stringObjectMap.put("targetId", targetId);//目标id
        stringObjectMap.put("userId", userId);//用户id
        RetrofitUtils.getInstance().dynamicDeleteComment(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "评论删除 " + throwable.getMessage());
                // Failures use errorFlag with either networkUnavailable or errorHint.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new DeleteCommentEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new DeleteCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "评论删除" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DeleteCommentEvent(body.getCode(), body.getMessage(), body.getResult(), position));
                    }
                } else {
                    EventBus.getDefault().post(new DeleteCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 动态评论删除 子评论删除
     */
    public static void getDeleteChildComment(String commentId, String targetId, long userId, String parentId) {
        // Uses the same dynamicDeleteComment endpoint and the same three keys as getDeleteComment.
        // parentId is never sent. It is returned with commentId in the success
        // DeleteChildCommentEvent, which lets a subscriber find the child under its parent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("commentId", commentId);//评论id
        stringObjectMap.put("targetId", targetId);//目标id
        stringObjectMap.put("userId", userId);//用户id
        RetrofitUtils.getInstance().dynamicDeleteComment(UserConfig.getToken(), stringObjectMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                //返回失败
                LogUtils.e(TAG, "子评论删除 " + throwable.getMessage());
                // As with top-level deletes, the failure event carries neither parentId nor
                // commentId.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new DeleteChildCommentEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new DeleteChildCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                //返回成功
                BaseResponse body = response.body();
                if (body != null) {
                    // The success log and event follow the same token check as every other
                    // callback here.
                    LogUtils.e(TAG, "子评论删除" + body.toString());
                    if (body.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // 第一个参数是代表的请求码，第二个是返回msg，第三个是返回result
                        EventBus.getDefault().post(new DeleteChildCommentEvent(body.getCode(), body.getMessage(), body.getResult(), parentId, commentId));
                    }
                } else {
                    EventBus.getDefault().post(new DeleteChildCommentEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }

}
