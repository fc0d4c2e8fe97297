/*
 * Sends the app's article-related requests (lists, details, comments, likes, follows, reports,
 * blocking, favourites) to the backend and turns each reply into an EventBus event for whatever
 * screen is listening. Every public method is static and follows the same path: build a request
 * map (or pass an ID), fetch the Retrofit call from RetrofitUtils with the token from UserConfig,
 * and enqueue it so the method returns at once. In onResponse, a body with code 10014 becomes a
 * TokenStaleDatedEvent, any other body becomes the method's own event carrying the server code,
 * message and result, and a missing body becomes an error event with Constants.errorHint. In
 * onFailure, a throwable message naming the service host gives Constants.networkUnavailable, and
 * anything else gives Constants.errorHint. The class keeps no state besides the log tag, so calls
 * need no order; getArticleAddReadCount only logs and getArticleReport shows toasts instead of
 * posting events.
 */
package com.vellevel.simulator.network.dynamic;

import android.text.TextUtils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DeleteChildCommentEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.playerevent.ArticleAttentionListEvent;
import com.vellevel.simulator.event.playerevent.ArticleCollectionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentLikeEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentListEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentSaveEvent;
import com.vellevel.simulator.event.playerevent.ArticleDeleteCommentEvent;
import com.vellevel.simulator.event.playerevent.ArticleDetailsEvent;
import com.vellevel.simulator.event.playerevent.ArticleNotInterestEvent;
import com.vellevel.simulator.event.playerevent.ArticleRecommendListEvent;
import com.vellevel.simulator.event.playerevent.ArticleShieldEvent;
import com.vellevel.simulator.event.playerevent.ArticleToRecommendListEvent;
import com.vellevel.simulator.event.playerevent.ClassifyArticleListEvent;
import com.vellevel.simulator.event.playerevent.StrategyArticleListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文章相关的网络请求，结果通过事件总线分发
 */
public class PlayerArticleRequest {

    /**
     * Log tag shared by every log line in this class; each callback reads it through getTag().
     */
    private static final String TAG = "PlayerArticleRequest";

    /**
     * Package-private accessor used inside the anonymous Callback classes so that all their log
     * lines carry the same tag.
     */
    static String getTag() {
        return TAG;
    }

    /*************************** 根据分类ID查询文章列表 ***************************************/
    /**
     * @param eventType 查询事件类型
     * @param currPage 当前页
     * @param pageSize 每页显示条数
     * @param classifyID 分类ID
     */
    public static void getClassifyArticleList(int eventType, int currPage, int pageSize, String tagId, int classifyID) {
        // Body for the classify list query. The map is sent as given, so each key must match the
        // server's field name exactly. classifyID is sent under "classify" as an int.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("currPage", currPage);
        requestBody.put("pageSize", pageSize);
        requestBody.put("classify", classifyID);
        // The token is read when the call is built, not when it runs, so a token saved after this
        // line is not used by this request.
        Call<BaseResponse> call = RetrofitUtils.getInstance().classifyArticleList(UserConfig.getToken(), requestBody);
        // enqueue returns at once and the result arrives only as an event. A non-sticky EventBus
        // post reaches only the subscribers registered when it fires, so the listener has to be
        // registered before the reply comes back.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body for non-2xx HTTP replies or an empty body. Those
                // cases go to the else branch below instead of throwing.
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    // eventType is captured from the effectively final parameter, so each event
                    // carries the type of the request that produced it. This lets several list
                    // queries in flight at the same time be told apart by their subscribers.
                    LogUtils.e(getTag(), "根据分类id查询文章列表：eventType" + eventType + "   " + baseResponse.toString());
                    // Code 10014 goes only to TokenStaleDatedEvent. ClassifyArticleListEvent
                    // subscribers get nothing for that reply, so a screen waiting on this list
                    // must also handle the token event to leave its loading state.
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // Every other server code, including non-success ones, is passed through
                        // unchanged with its message and result. Subscribers must check the code
                        // themselves before parsing the result.
                        EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // A missing body is reported with the literal code 500 and
                    // Constants.errorHint, and an empty result string.
                    EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, 500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "根据分类id查询文章列表失败eventType" + eventType + "   " + t.getMessage());
                // getMessage() can be null, so it is checked before contains() to avoid a
                // NullPointerException. Only a message that names the service host is mapped to
                // the network-unavailable hint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, 500, Constants.networkUnavailable, ""));
                } else {
                    // Every other failure, including one with a null message, gets the generic
                    // error hint with code 500.
                    EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, 500, Constants.errorHint, ""));
                }
            }
        });
    }

    /*************************** 一站式攻略文章列表 ***************************************/
    /**
     * @param currPage 当前页
     * @param pageSize 每页显示条数
     */
    public static void getStrategyArticleList(int currPage, int pageSize) {
        // Paging-only body: this list takes no classify or user fields.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("currPage", currPage);
        requestBody.put("pageSize", pageSize);
        // Hits classifyStrategyArticleList. The callback follows the same branching as the
        // classify list, but without an eventType.
        Call<BaseResponse> call = RetrofitUtils.getInstance().classifyStrategyArticleList(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "一站式攻略文章列表：" + baseResponse.toString());
                    // The token case is handled here exactly as in getClassifyArticleList, so
                    // StrategyArticleListEvent never carries code 10014.
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new StrategyArticleListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // Error branches in this method and the ones after it use Constants.errorFlag
                    // as the code, instead of the literal 500 used by the classify list.
                    EventBus.getDefault().post(new StrategyArticleListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "一站式攻略文章列表" + t.getMessage());
                // Host-name check on the failure message picks between the network-unavailable
                // hint and the generic hint. The null check keeps a throwable with no message on
                // the generic path.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new StrategyArticleListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new StrategyArticleListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /*************************** 根据id查询文章详情 ***************************************/
    /**
     * @param articleId 文章id
     */
    public static void getArticleDetails(int articleId) {
        // The article ID is passed straight to the endpoint method rather than inside a request
        // map.
        Call<BaseResponse> call = RetrofitUtils.getInstance().classifyArticleDetails(UserConfig.getToken(), articleId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "根据id查询文章详情成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The server's result is forwarded as the event's payload for the details
                        // screen to parse.
                        EventBus.getDefault().post(new ArticleDetailsEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // Both the missing-body and the failure branches post ArticleDetailsEvent with
                    // an empty result, so a subscriber has to check the code before reading the
                    // payload.
                    EventBus.getDefault().post(new ArticleDetailsEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "根据id查询文章详情失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleDetailsEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleDetailsEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /******************************** 文章增加阅读量 ****************************************************/
    /**
     * @param articleId 文章ID
     */
    public static void getArticleAddReadCount(int articleId) {
        // Fire-and-forget: neither callback posts an event or shows anything, so no screen learns
        // whether the read count changed.
        Call<BaseResponse> call = RetrofitUtils.getInstance().addReadCount(UserConfig.getToken(), articleId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // The reply code is not inspected here, so even a 10014 reply is only logged and
                // does not raise TokenStaleDatedEvent.
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "根据id添加阅读量成功：" + baseResponse.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failures are only logged; there is no host check and no retry.
                LogUtils.e(getTag(), "根据id添加阅读量失败：" + t.getMessage());
            }
        });
    }

    /***********************************文章评论点赞*******************************/
    /**
     * @param articleId  文章ID
     * @param targetUserId  目标用户ID，即被点赞的用户ID
     * @param targetId  目标ID
     * @param targetType  点赞类型
     * @param position  列表中的第几个Item
     */
    public static void getArticleCommentLike(int articleId, int targetUserId, String targetId,int targetType,int position) {
        // Like request body. userId is read from UserConfig at call time, and targetId travels as
        // a String while the other IDs are ints.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("targetUserId", targetUserId);
        requestBody.put("targetId", targetId);
        requestBody.put("targetType", targetType);
        requestBody.put("userId", UserConfig.getUserId());
        requestBody.put("articleId", articleId);
        // Sent to articleCommentLike; getArticleCommentDislike builds a similar body for
        // articleCommentDislike.
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleCommentLike(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章或评论点赞成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // On a reply, the event echoes targetType and position captured from the
                        // call, so the subscriber can update the right row and tell an article
                        // like from a comment like.
                        EventBus.getDefault().post(new ArticleCommentLikeEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), targetType,position));
                    }
                } else {
                    // The missing-body and failure events use the three-argument constructor, so
                    // they carry no targetType or position. A subscriber that needs to roll back
                    // an optimistic change has to remember which item it sent.
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章或评论点赞失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /***********************************文章或评论点赞取消*******************************/
    /**
     * @param articleId  文章ID
     * @param targetUserId  目标用户ID，即被点赞的用户ID
     * @param targetId  目标ID
     * @param targetType  点赞类型
     * @param position  列表中的第几个Item
     */
    public static void getArticleCommentDislike(int articleId, int targetUserId, String targetId,int targetType,int position) {
        // Unlike request: same fields as the like call apart from the endpoint.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("targetuserId", targetUserId);
        requestBody.put("targetId", targetId);
        requestBody.put("targetType", targetType);
        requestBody.put("userId", UserConfig.getUserId());
        requestBody.put("articleId", articleId);
        // Uses articleCommentDislike but posts the same ArticleCommentLikeEvent type as the like
        // call. Subscribers cannot tell like from unlike by the event class; they must track which
        // one they asked for.
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleCommentDislike(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章或评论取消点赞：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // Echoes targetType and position just as the like reply does.
                        EventBus.getDefault().post(new ArticleCommentLikeEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), targetType,position));
                    }
                } else {
                    // As in the like call, the error events here have no targetType or position.
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章或评论取消点赞失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /******************************* 根据文章ID查询文章评论表 **************************************************/
    /**
     * @param articleId 文章id
     * @param currPage 当前页
     * @param pageSize 每页显示条数
     */
    public static void getArticleCommentList(int articleId, int currPage, int pageSize) {
        // The comment list body includes the current userId next to the paging fields and the
        // article ID.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("articleId", articleId);
        requestBody.put("currPage", currPage);
        requestBody.put("pageSize", pageSize);
        requestBody.put("userId", UserConfig.getUserId());
        // The reply becomes ArticleCommentListEvent unless the code is 10014.
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleCommentList(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "根据文章ID查询文章评论成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The result string holds the page of comments as returned by the server;
                        // it is not parsed here.
                        EventBus.getDefault().post(new ArticleCommentListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "根据文章ID查询文章评论表失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /********************************************* 文章评论新增 ****************************************************/

    /**
     * @param articleId 文章ID
     * @param targetId 目标ID
     * @param targetType 评论类型
     * @param targetUserId 目标用户ID，即被评论的用户ID
     * @param content  评论内容
     * @param atJson  评论里@某人的json，为空时传空字符串
     */
    public static void getArticleCommentSave(int articleId, int targetUserId, String targetId, int targetType, String content, String atJson) {
        // New comment body: the target fields describe what is being replied to, userId comes from
        // UserConfig, and content is sent as given.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("targetuserId", targetUserId);
        requestBody.put("targetId", targetId);
        requestBody.put("targetType", targetType);
        requestBody.put("userId", UserConfig.getUserId());
        requestBody.put("content", content);
        requestBody.put("articleId", articleId);
        // TextUtils.isEmpty is true for both null and "", so the "atJson" key is always present.
        // For example, atJson = null sends "atJson": "".
        if (TextUtils.isEmpty(atJson)) {
            requestBody.put("atJson", "");
        } else {
            requestBody.put("atJson", atJson);
        }
        // Sent to articleCommentSave; the reply is handled with the usual token, body and failure
        // branches.
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleCommentSave(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章评论发布成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The result is forwarded so the caller can insert the new comment, if the
                        // server returns it, without reloading the list.
                        EventBus.getDefault().post(new ArticleCommentSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // An error is reported with an empty result, so the subscriber must check the
                    // code before using it.
                    EventBus.getDefault().post(new ArticleCommentSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章评论发布失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }

    /**
     *
     * @param articleCommentId 评论表ID
     * @param targetId   目标ID
     * @param userId   用户id
     * @param commentId 随事件返回的评论ID
     */
    public static void getArticleDeleteChildComment(String articleCommentId, int targetId, int userId,String commentId) {
        // userId comes from the parameter here, not from UserConfig, so the caller chooses whose
        // comment is being deleted.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("articleCommentId", articleCommentId);
        requestBody.put("targetId", targetId);
        requestBody.put("userId", userId);
        // Uses the same articleDeleteComment endpoint as getArticleDeleteComment. The two methods
        // differ only in the event they post and the extra values they echo.
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleDeleteComment(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章子评论删除" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // commentId is never sent to the server; it is only echoed back with
                        // articleCommentId so the subscriber can find the child comment.
                        EventBus.getDefault().post(new DeleteChildCommentEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), commentId,articleCommentId));
                    }
                } else {
                    // Every branch, including the failure ones, carries commentId and
                    // articleCommentId, so a subscriber can always match the outcome to the
                    // comment it targeted.
                    EventBus.getDefault().post(new DeleteChildCommentEvent(Constants.errorFlag, Constants.errorHint, "", commentId,articleCommentId));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章子评论删除 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new DeleteChildCommentEvent(Constants.errorFlag, Constants.networkUnavailable, "", commentId,articleCommentId));
                } else {
                    EventBus.getDefault().post(new DeleteChildCommentEvent(Constants.errorFlag, Constants.errorHint, "", commentId,articleCommentId));
                }
            }
        });
    }
    /**
     *
     * @param articleCommentId 评论表ID
     * @param targetId   目标ID
     * @param userId   用户id
     * @param position   Item位置
     */
    public static void getArticleDeleteComment(String articleCommentId, int targetId, int userId,int position) {
        // Same body as the child-comment delete; position is kept only for the event.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("articleCommentId", articleCommentId);
        requestBody.put("targetId", targetId);
        requestBody.put("userId", userId);
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleDeleteComment(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章评论删除" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The event echoes position, so the subscriber can remove that row from
                        // its list when the code shows success.
                        EventBus.getDefault().post(new ArticleDeleteCommentEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),position));
                    }
                } else {
                    // Unlike several other calls in this class, the error events here also carry
                    // position, so a failure can still be matched to its row.
                    EventBus.getDefault().post(new ArticleDeleteCommentEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章评论删除 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleDeleteCommentEvent(Constants.errorFlag, Constants.networkUnavailable, "",position));
                } else {
                    EventBus.getDefault().post(new ArticleDeleteCommentEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }
        });
    }

    /********************************************* 文章关注列表 ***********************************************/

    /**
     * @param currPage 当前分页
     * @param pageSize 当前分页展示条数
     */
    public static void getArticleAttentionList( int currPage, int pageSize) {
        // Paging-only body; which user's follow list is returned is left to the token sent with
        // the call.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("currPage", currPage);
        requestBody.put("pageSize", pageSize);
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleAttentionList(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    // Replies are logged and then split between the token event and
                    // ArticleAttentionListEvent.
                    LogUtils.e(getTag(), "文章关注列表" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The list result is passed through as a raw string.
                        EventBus.getDefault().post(new ArticleAttentionListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ArticleAttentionListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章关注列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleAttentionListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleAttentionListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
    /********************************************* 文章关注新增/取消 ***********************************************/

    /**
     *
     * @param attentionId 被关注用户id
     * @param attentionType 0新增关注，其他取消关注
     */
    public static void getArticleAttention(int attentionId,int attentionType) {
        // Follow body: attentionId is the user to follow or unfollow and userId is the current
        // user from UserConfig. Both endpoints get the same map.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("attentionId", attentionId);
        requestBody.put("userId", UserConfig.getUserId());
        Call<BaseResponse> call ;
        // attentionType 0 selects articleAttentionSave and any other value selects
        // articleAttentionDelete. For example, attentionType 1 or -1 both unfollow.
        if(attentionType == 0){
            call = RetrofitUtils.getInstance().articleAttentionSave(UserConfig.getToken(), requestBody);
        }else{
            call = RetrofitUtils.getInstance().articleAttentionDelete(UserConfig.getToken(), requestBody);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章关注成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The reply event echoes attentionId and attentionType, so a subscriber
                        // can update the follow button for that user and know which action was
                        // done.
                        EventBus.getDefault().post(new UserAttentionEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),attentionId,attentionType));
                    }
                } else {
                    // The error events use the three-argument constructor and carry neither
                    // attentionId nor attentionType.
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章关注失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }
    /*************************************** 文章举报 *******************************************/

    /**
     *
     *@param reason 举报原因
     *@param targetId 目标id
     *@param targetUserId 目标用户ID
     *@param targetType 目标类型
     */
    public static void getArticleReport(int reason, String targetId,long targetUserId,int targetType) {
        // Report body: reason is an int code and targetUserId is a long, while targetId is a
        // String.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("reason", reason);
        requestBody.put("targetId", targetId);
        requestBody.put("targetUserId", targetUserId);
        requestBody.put("targetType", targetType);
        // Nothing is posted on EventBus; the user sees the outcome only as a toast.
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleReport(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "举报成功：" + baseResponse.toString());
                    // Only code 200 counts as success. Any other code, including 10014, shows the
                    // failure toast and does not trigger TokenStaleDatedEvent.
                    if(baseResponse.getCode() == 200){
                        UIUtils.showToastSafe(UIUtils.getString(R.string.report_succeed));
                    }else{
                        UIUtils.showToastSafe(UIUtils.getString(R.string.report_failure));
                    }
                } else {
                    // A missing body shows the same failure toast as a non-200 code.
                    UIUtils.showToastSafe(UIUtils.getString(R.string.report_failure));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "举报失败："+t.getMessage());
                // Every failure shows the same toast; there is no host-name check here.
                UIUtils.showToastSafe(UIUtils.getString(R.string.report_failure));
            }
        });
    }

    /********************************************* 文章相关推荐列表 ***********************************************/

    /**
     * @param currPage 当前分页
     * @param pageSize 当前分页展示
     * @param classifyId 分类id
     * @param articleId 文章id
     * @param userId 用户id
     */
    public static void getArticleToRecommendList( int currPage, int pageSize,String classifyId,int articleId,int userId) {
        // Related-articles query: classifyId is sent as a String under the same "classify" key
        // that getClassifyArticleList fills with an int. userId comes from the parameter, not from
        // UserConfig.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("currPage", currPage);
        requestBody.put("pageSize", pageSize);
        requestBody.put("classify", classifyId);
        requestBody.put("articleId", articleId);
        requestBody.put("userId", userId);
        // The reply becomes ArticleToRecommendListEvent, or TokenStaleDatedEvent for code 10014.
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleToRecommendList(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章相关推荐列表" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The server's code, message and list are forwarded unchanged.
                        EventBus.getDefault().post(new ArticleToRecommendListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ArticleToRecommendListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章相关推荐列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleToRecommendListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleToRecommendListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
    /********************************************* 文章推荐列表 ***********************************************/

    /**
     * @param currPage 当前分页
     * @param pageSize 当前分页展示
     */
    public static void getArticleRecommendList( int currPage, int pageSize) {
        // Paging-only body for the general recommended list.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("currPage", currPage);
        requestBody.put("pageSize", pageSize);
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleRecommendList(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章推荐列表" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // A non-token reply is wrapped in ArticleRecommendListEvent with its raw
                        // result.
                        EventBus.getDefault().post(new ArticleRecommendListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ArticleRecommendListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章推荐列表 " + t.getMessage());
                // The same host-name check as the other list calls chooses the hint shown on
                // failure.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleRecommendListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleRecommendListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
    /********************************************* 屏蔽用户新增 ***********************************************/

    /**
     * @param shieldId 屏蔽ID
     * @param toUserId 被屏蔽人ID
     * @param position Item位置
     */
    public static void getArticleShield( int shieldId, int toUserId,int position) {
        // Block body: shieldId and toUserId only, with no userId, so the current user is known to
        // the server only through the token.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("shieldId", shieldId);
        requestBody.put("toUserId", toUserId);
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleShieldSave(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "屏蔽用户成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The reply event echoes position and toUserId, so a subscriber can drop
                        // that row and other items from the blocked user.
                        EventBus.getDefault().post(new ArticleShieldEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),position,toUserId));
                    }
                } else {
                    // Error events carry position but not toUserId.
                    EventBus.getDefault().post(new ArticleShieldEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "屏蔽用户失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleShieldEvent(Constants.errorFlag, Constants.networkUnavailable, "",position));
                } else {
                    EventBus.getDefault().post(new ArticleShieldEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }
        });

    }
    /********************************************* 文章不感兴趣 **************************************************/

    /**
     * @param targetId 目标ID
     * @param position Item所在列表位置
     * @param type 不感兴趣标识
     */
    public static void getArticleNotInterest(int targetId, int position,int type) {
        // Not-interested body: targetId and a type flag. position is kept only for the event.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("targetId", targetId);
        requestBody.put("type", type);
        Call<BaseResponse> call = RetrofitUtils.getInstance().articleNotInterest(UserConfig.getToken(), requestBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(getTag(), "文章不感兴趣成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The reply event echoes position and targetId so the subscriber can
                        // remove the dismissed item.
                        EventBus.getDefault().post(new ArticleNotInterestEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),position,targetId));
                    }
                } else {
                    // As with blocking, error events carry position but not targetId.
                    EventBus.getDefault().post(new ArticleNotInterestEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文章不感兴趣失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleNotInterestEvent(Constants.errorFlag, Constants.networkUnavailable, "",position));
                } else {
                    EventBus.getDefault().post(new ArticleNotInterestEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }
        });
    }
    /********************************************* 文章收藏新增/取消 ***********************************************/

    /**
     * @param collectType 收藏类型
     * @param itemAuthor 文章作者ID
     * @param itemId 文章ID
     * @param operation 动作 0新增，其他取消
     */
    public static void getArticleCollectionSave(int collectType, long itemAuthor,String itemId,int operation) {
        // Favourite body: itemAuthor is a long and itemId a String; collectType is also used as
        // the log prefix below.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("collectType", collectType);
        requestBody.put("itemAuthor", itemAuthor);
        requestBody.put("itemId", itemId);
        Call<BaseResponse> call;
        // operation 0 selects articleCollectionSave and any other value selects
        // articleCollectionDetele. For example, operation 1 removes the favourite.
        if(operation == 0){
            call = RetrofitUtils.getInstance().articleCollectionSave(UserConfig.getToken(), requestBody);
        }else{
            call = RetrofitUtils.getInstance().articleCollectionDetele(UserConfig.getToken(), requestBody);
        }

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    // The log prefix is collectType, so save and delete replies log alike.
                    LogUtils.e(getTag(), collectType + "  收藏成功："+baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(),""));
                    } else {
                        // The event carries only the server's code, message and result, not
                        // operation or itemId. A subscriber that handles both saves and removals
                        // must track which one it started.
                        EventBus.getDefault().post(new ArticleCollectionEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // The missing-body and failure branches all post ArticleCollectionEvent with
                    // an empty result and Constants.errorFlag as the code.
                    EventBus.getDefault().post(new ArticleCollectionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), collectType + " 收藏失败："+t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleCollectionEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCollectionEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }

}
