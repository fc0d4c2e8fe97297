/*
 * Sends the community and parameter-configuration requests of a REST service through the shared
 * RetrofitUtilsV2 client, and reports results only through EventBus, since every method returns
 * void. Each method reads the current token from UserConfig, enqueues one asynchronous call and
 * returns at once. Every method except getAddShareCount later posts exactly one event per reply. A
 * body with code 10014 becomes a TokenStaleDatedEvent, any other body becomes the method's own
 * event with code, message and result, and a missing body or transport failure becomes that same
 * event with an error or 404 code. The two list queries build a ConfPublishQuery that leaves out
 * zero, negative or empty filters, and send it as a JSON body.
 */
package com.vellevel.simulator.network.dynamic;

import android.text.TextUtils;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bleconf.ConfCollectEvent;
import com.vellevel.simulator.event.bledevice.BleProductListEvent;
import com.vellevel.simulator.event.bledevice.ConfParamDownloadEvent;
import com.vellevel.simulator.event.bledevice.ProductResetConfEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishInfoEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishListEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishPushEvent;
import com.vellevel.simulator.event.dynamic.DynamicDraftInfoEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.dynamic.UserLikeEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.dynamicvo.ConfPublishDTO;
import com.vellevel.simulator.model.dynamicvo.ConfPublishQuery;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class ParamCommunityRequest {

    /**
     * Log tag used by every log call in the callbacks below through getTag, so all request logs
     * can be filtered under one name.
     */
    private static final String TAG = "ParamCommunityRequest";

    /**
     * Package-private accessor that the anonymous Callback classes use to reach TAG.
     */
    static String getTag() {
        return ParamCommunityRequest.TAG;
    }

    /**
     * Records a share of confId, but the result is only logged. No event is posted on success, on
     * a missing body or on failure, so a caller gets no feedback either way.
     */
    public static void getAddShareCount(String confId) {
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().addShareCount(UserConfig.getToken(), confId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body, as Retrofit gives for a non-successful HTTP status, is ignored
                // without any log here.
                if (response.body() != null) {
                    LogUtils.e(ParamCommunityRequest.getTag(), "添加分享数量：");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "添加分享数量" + t.getMessage());
            }
        });

    }

    /**
     * The server receives the boolean followedFlag <= 0, so a flag of 0 or -1 sends true and a
     * flag of 1 sends false. followedUserId and followedFlag go back into the UserAttentionEvent
     * so a subscriber can match the reply to the user and the action.
     */
    public static void getUserFollow(Long followedUserId, int followedFlag) {
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().userFollow(UserConfig.getToken(), followedUserId, followedFlag <= 0);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // body() holds the deserialized payload. Retrofit returns null for a
                // non-successful status, which falls through to the else branch below.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(ParamCommunityRequest.getTag(), "用户关注：");
                    // Code 10014 is routed to TokenStaleDatedEvent instead of UserAttentionEvent,
                    // so subscribers of UserAttentionEvent receive nothing for that reply. Every
                    // event-posting method below splits replies the same way.
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserAttentionEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), followedUserId, followedFlag));
                    }
                } else {
                    // Without a body, the three-argument constructor is used, so this event
                    // carries neither followedUserId nor followedFlag.
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "用户关注" + t.getMessage());
                // getMessage may return null, so it is checked before contains. A message that
                // names the fixed service host yields code 404 with empty text, and any other
                // failure yields Constants.errorFlag and Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new UserAttentionEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    public static void getConfPublishDraft() {
        // Only the token is sent. The raw result string is passed to DynamicDraftInfoEvent, and
        // the subscriber parses it.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().confPublishDraft(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(ParamCommunityRequest.getTag(), "动态草稿查询成功：");
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new DynamicDraftInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicDraftInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "动态草稿查询失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    // This uses the same host-string test as the follow request: a matching
                    // message gives 404 and empty text, and anything else gives the shared error
                    // pair.
                    EventBus.getDefault().post(new DynamicDraftInfoEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DynamicDraftInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    public static void getConfPublishInfoDetails(String confId) {
        // Fetches one published configuration by confId. confId is not placed in
        // ConfPublishInfoEvent on any path, so a reply can only be tied to its request by the
        // order in which replies arrive.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().confPublishInfo(UserConfig.getToken(), confId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // Only the response code is logged, not the detail payload.
                    LogUtils.e(ParamCommunityRequest.getTag(), "获取动态配置详情：" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ConfPublishInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ConfPublishInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "获取动态配置详情" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new ConfPublishInfoEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new ConfPublishInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }


    //参数下载
    public static void getBleConfParamDownload(String id) {
        // id is passed into every ConfParamDownloadEvent, including the missing-body and failure
        // branches. A subscriber can therefore link any outcome to the download that caused it.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().bleConfParamDownload(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // The whole response is logged through toString, while most of the other
                    // methods log only the code.
                    LogUtils.e(ParamCommunityRequest.getTag(), "参数下载：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ConfParamDownloadEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), id));
                    }
                } else {
                    EventBus.getDefault().post(new ConfParamDownloadEvent(Constants.errorFlag, Constants.errorHint, "", id));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "参数下载" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new ConfParamDownloadEvent(404, "", "", id));
                } else {
                    EventBus.getDefault().post(new ConfParamDownloadEvent(Constants.errorFlag, Constants.errorHint, "", id));
                }

            }
        });
    }

    //参数配置收藏
    public static void getConfCollect(String id, int position) {
        // With a body, the ConfCollectEvent is built with id. The missing-body and failure
        // branches build it with position instead, so subscribers receive different constructor
        // forms depending on the outcome and must read the matching field.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().confCollectFlag(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(ParamCommunityRequest.getTag(), "参数配置收藏：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // Here id, not position, identifies the configuration in the event.
                        EventBus.getDefault().post(new ConfCollectEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), id));
                    }
                } else {
                    EventBus.getDefault().post(new ConfCollectEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "参数配置收藏" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new ConfCollectEvent(404, "", "", position));
                } else {
                    EventBus.getDefault().post(new ConfCollectEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }
        });

    }

    //产品复位配置
    public static void getBleProductResetConf(Integer id) {
        // The Integer id is passed straight to the client. No id reaches ProductResetConfEvent, so
        // the reply holds only code, message and result.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().productResetConf(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // Only the code is logged. The reset configuration itself travels in the event
                    // result.
                    LogUtils.e(ParamCommunityRequest.getTag(), "产品复位配置：" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ProductResetConfEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ProductResetConfEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "产品复位配置" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new ProductResetConfEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new ProductResetConfEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });

    }


    //设备产品列表
    public static void getBleProductList(int isSub) {
        // isSub is not sent to the server. It only goes back inside BleProductListEvent on every
        // path, so subscribers can tell separate requests apart by it.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().bleProductList(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(ParamCommunityRequest.getTag(), "设备产品列表：" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new BleProductListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), isSub));
                    }
                } else {
                    EventBus.getDefault().post(new BleProductListEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "设备产品列表：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new BleProductListEvent(404, "", "", isSub));
                } else {
                    EventBus.getDefault().post(new BleProductListEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }
            }
        });
    }


    public static void getConfPublishList(int currPage, int reqSize, int groupMode, int productId, int modelId, String searchKeyWord, int sortMode, int isSub) {
        // currPage and reqSize are always set. Each other filter is set only when it is positive
        // or non-empty, so passing 0 or an empty keyword leaves that filter unset on the query.
        // For example, arguments (1, 20, 0, 5, 0, "", 2, 0) set page 1, size 20, productId 5 and
        // sortType 2, and leave confType, gameId and searchValue untouched.
        ConfPublishQuery params = new ConfPublishQuery();
        params.setCurrPage(currPage);
        params.setPageSize(reqSize);

        // sortMode goes into sortType only when it is positive, so 0 or a negative value keeps the
        // query's default.
        if (sortMode > 0) {
            params.setSortType(sortMode);
        }
        // groupMode is stored under confType, a different name from the parameter.
        if (groupMode > 0) {
            params.setConfType(groupMode);
        }

        if (productId > 0) {
            params.setProductId(productId);
        }

        // modelId is stored in the gameId field of the query.
        if (modelId > 0) {
            params.setGameId(modelId);
        }

        // TextUtils.isEmpty is true for both null and "", so either value leaves searchValue
        // unset.
        if (!TextUtils.isEmpty(searchKeyWord)) {
            params.setSearchValue(searchKeyWord);
        }

        /* 将查询对象转成JSON请求体 */
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(params));
        // The token is passed as its own argument, separate from the JSON body that holds the
        // query.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().confPublishList(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(ParamCommunityRequest.getTag(), "参数配置列表数据：" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // This method and getConfRecommendList both post ConfPublishListEvent, and
                        // neither adds anything else from the request. Subscribers can only
                        // separate their replies through isSub.
                        EventBus.getDefault().post(new ConfPublishListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), isSub));
                    }
                } else {
                    EventBus.getDefault().post(new ConfPublishListEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "参数配置列表数据" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new ConfPublishListEvent(404, "", "", isSub));
                } else {
                    EventBus.getDefault().post(new ConfPublishListEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }
            }
        });


    }

    /**
     * The caller's ConfPublishDTO is serialized by GsonUtil exactly as given, with no field checks
     * here. The outcome arrives as ConfPublishPushEvent, which carries nothing from params.
     */
    public static void getConfPublishPush(ConfPublishDTO params) {

        /* 将发布对象转成JSON请求体 */


        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(params));
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().confPublishPush(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // Only the code is logged. The leading spaces in the text are part of the
                    // logged string.
                    LogUtils.e(ParamCommunityRequest.getTag(), "  用户发布配置动态：" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ConfPublishPushEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ConfPublishPushEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), " 用户发布配置动态" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new ConfPublishPushEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new ConfPublishPushEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }


    public static void getUserLike(String id, int isSub) {
        // Sends a like for id. With a body, the UserLikeEvent is built with id. The missing-body
        // and failure branches build it with isSub, so the constructor form, and the field the
        // subscriber should read, depends on the outcome.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().userLike(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(ParamCommunityRequest.getTag(), "用户点赞：");
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserLikeEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), id));
                    }
                } else {
                    // isSub, not id, goes into the event when the body is missing.
                    EventBus.getDefault().post(new UserLikeEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(ParamCommunityRequest.getTag(), "用户点赞" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new UserLikeEvent(404, "", "", isSub));
                } else {
                    EventBus.getDefault().post(new UserLikeEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }
            }
        });
    }

    public static void getConfRecommendList(int currPage, int reqSize, int groupMode, int productId, int modelId, String searchKeyWord, int sortMode, boolean hasFlag, boolean followFlag, long userId, int isSub) {
        // Query building matches getConfPublishList, with two extra filters added after the shared
        // ones.
        ConfPublishQuery params = new ConfPublishQuery();
        params.setCurrPage(currPage);
        params.setPageSize(reqSize);

        if (sortMode > 0) {
            params.setSortType(sortMode);
        }
        if (groupMode > 0) {
            params.setConfType(groupMode);
        }

        if (productId > 0) {
            params.setProductId(productId);
        }

        if (modelId > 0) {
            params.setGameId(modelId);
        }

        if (!TextUtils.isEmpty(searchKeyWord)) {
            params.setSearchValue(searchKeyWord);
        }
        // userId is set only when positive, so 0 or a negative id leaves the query without a user
        // filter.
        if (userId > 0) {
            params.setUserId(userId);
        }
        // flag is set only when hasFlag is true, so hasFlag false leaves flag unset whatever
        // followFlag holds. For example, hasFlag true with followFlag false sets flag to false,
        // which differs from leaving it out.
        if (hasFlag) {
            params.setFlag(followFlag);
        }
        /* 将查询对象转成JSON请求体 */
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(params));
        // This uses the confRecommendList endpoint but replies with ConfPublishListEvent, the same
        // type as getConfPublishList.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().confRecommendList(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // The log puts hasFlag and followFlag before the code, so the filter
                    // combination that produced each reply can be seen.
                    LogUtils.e(ParamCommunityRequest.getTag(), hasFlag + "   Flag: " + followFlag + "  " + "参数配置推荐列表： " + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ConfPublishListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), isSub));
                    }
                } else {
                    EventBus.getDefault().post(new ConfPublishListEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failure handling matches the list request: a message naming the service host
                // gives 404, and anything else gives the shared error pair. isSub is kept in both
                // cases.
                LogUtils.e(ParamCommunityRequest.getTag(), "参数配置推荐列表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service.example")) {
                    EventBus.getDefault().post(new ConfPublishListEvent(404, "", "", isSub));
                } else {
                    EventBus.getDefault().post(new ConfPublishListEvent(Constants.errorFlag, Constants.errorHint, "", isSub));
                }
            }
        });
    }


}
