/*
 * Wraps the article endpoints of the RetrofitUtils service in static, void, fire-and-forget
 * methods whose outcomes reach the UI as EventBus events or toasts, never as return values. Each
 * method reads the token from UserConfig when it is called, usually packs its arguments into a
 * parameter map, and enqueues the call. Most callbacks follow one scheme: a failed call or a null
 * body becomes the method's own event with code 500 and a local hint, server code 10002 is
 * diverted to TokenStaleDatedEvent, and any other body is forwarded with its code, message and
 * result. Because EventBus.post is not sticky, subscribers must be registered before the response
 * arrives.
 */
package com.vellevel.simulator.network;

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
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-instance state: every entry point is static, and each call builds its own map and
 * callback, so concurrent requests share nothing beyond what RetrofitUtils.getInstance() and
 * UserConfig return.
 */
public class PlayerArticleRequest {
    /**
     * Prefix for every LogUtils.e line in these callbacks; successes are also logged through
     * LogUtils.e.
     */
    private static final String TAG = PlayerArticleRequest.class.getSimpleName().toString();
    private static MediaType type = MediaType.parse("application/json; charset=UTF-8");

    /**
     * 根据Id查询文章详情
     */
    public static void getArticleDetails(int id) {
        // The article id is passed directly rather than in a map. The token is read at this point,
        // so a token changed while the call is in flight does not affect this request.
        RetrofitUtils.getInstance().classifyArticleDetails(UserConfig.getToken(), id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "根据id查询文章详情失败：" + t.getMessage());
                // The failure message is the only input examined. If it mentions the API host
                // string, the event carries Constants.networkUnavailable; otherwise it carries
                // Constants.errorHint, and a null message also yields errorHint. The 500 is
                // produced here, not by the server, and the same two-way choice recurs in the
                // other failure callbacks.
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleDetailsEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleDetailsEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP responses, so an HTTP error skips
                // the server-code checks and ends in the else branch with the generic hint.
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "根据id查询文章详情成功：" + body.toString());
                    // Code 10002 is rerouted: TokenStaleDatedEvent is posted, and the return skips
                    // ArticleDetailsEvent, so a screen listening only for ArticleDetailsEvent gets
                    // no reply in this case.
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // Any other server code, including error codes other than 10002, is forwarded
                    // unchanged; the result is passed as getResult returns it, and decoding is
                    // left to the subscriber.
                    EventBus.getDefault().post(new ArticleDetailsEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    // A missing body is reported exactly like the generic failure case, with code
                    // 500 and errorHint, so subscribers cannot tell the two apart.
                    EventBus.getDefault().post(new ArticleDetailsEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 根据文章id添加阅读量
     */
    public static void getArticleAddReadCount(int articleId) {
        // Posts no event on any path, so callers get no confirmation, and a failed count is only
        // logged; this method also has no 10002 handling.
        RetrofitUtils.getInstance().addReadCount(UserConfig.getToken(), articleId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "根据id添加阅读量失败：" + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // Any non-null body is logged as a success whatever its code.
                if (body != null) {
                    LogUtils.e(TAG, "根据id添加阅读量成功：" + body.toString());
                }
            }
        });
    }

    /**
     * 查询文章评论表
     */
    public static void getArticleCommentList(int articleId, int currPage, int pageSize) {
        // The current user's id comes from UserConfig and is added next to the article id and the
        // paging values, all in one map.
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // Paging values are sent unchecked; a zero or negative page is left for the server to
        // judge.
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("userId", UserConfig.getUserId());
        RetrofitUtils.getInstance().articleCommentList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "根据文章ID查询文章评论表失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "根据文章ID查询文章评论成功：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // The raw page result goes to subscribers; the event does not carry currPage,
                    // so the subscriber has to remember which page it asked for.
                    EventBus.getDefault().post(new ArticleCommentListEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new ArticleCommentListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 推荐文章分页列表
     */
    public static void getArticleRecommendList(int currPage, int pageSize) {
        // Only paging values are sent; the user is identified solely through the token argument.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        RetrofitUtils.getInstance().articleRecommendList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章推荐列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleRecommendListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleRecommendListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // As in the other handlers, a non-null body is logged before the 10002 check, so
                // 10002 replies also appear in the log under the success text.
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章推荐列表" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    EventBus.getDefault().post(new ArticleRecommendListEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new ArticleRecommendListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 根据分类id查询文章分页列表
     */
    public static void getClassifyArticleList(int eventType, int currPage, int pageSize, String platformAndClassify, int platformOrClassifyId) {
        // eventType is never sent to the server. It is copied into every ClassifyArticleListEvent
        // (on failure, on a null body and on success alike), which lets one subscriber sort out
        // the results of several list calls. Only platformOrClassifyId reaches the server, under
        // the classify key.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("classify", platformOrClassifyId);
        RetrofitUtils.getInstance().classifyArticleList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // eventType is logged too, which ties each log line to the list call that issued
                // it.
                LogUtils.e(TAG, "根据分类id查询文章列表失败eventType" + eventType + "   " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, 500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, 500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "根据分类id查询文章列表：eventType" + eventType + "   " + body.toString());
                    // A 10002 reply posts TokenStaleDatedEvent without eventType, so a subscriber
                    // of this list never learns which list call received it.
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new ClassifyArticleListEvent(eventType, 500, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 文章评论
     */
    public static void getArticleCommentSave(int articleId, int targetuserId, String targetId,
                                               int targetType, String content, String atJson) {
        // Sends the target fields, the article id and the current user id from UserConfig;
        // targetId is a String here, while the user ids are ints.
        Map<String, Object> map = new HashMap<>();
        map.put("targetuserId", targetuserId);
        map.put("targetId", targetId);
        map.put("targetType", targetType);
        map.put("userId", UserConfig.getUserId());
        map.put("content", content);
        map.put("articleId", articleId);
        // TextUtils.isEmpty is true for both null and the empty string, so atJson is always
        // present as a string: a null argument is sent as the empty string, and any non-empty text
        // is sent as given.
        if (TextUtils.isEmpty(atJson)) {
            map.put("atJson", "");
        } else {
            map.put("atJson", atJson);
        }

        RetrofitUtils.getInstance().articleCommentSave(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章评论发布失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentSaveEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentSaveEvent(500, Constants.errorHint, ""));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章评论发布成功：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // The event carries no articleId or target, so subscribers match the saved
                    // comment to their screen themselves.
                    EventBus.getDefault().post(new ArticleCommentSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new ArticleCommentSaveEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 文章或评论取消点赞
     */
    public static void getArticleCommentDislike(int articleId, int targetuserId, String targetId,
                                               int targetType, int position) {
        // position is never sent; it is only echoed into the success event, together with
        // targetType, which is both sent and echoed.
        Map<String, Object> map = new HashMap<>();
        map.put("targetuserId", targetuserId);
        map.put("targetId", targetId);
        map.put("targetType", targetType);
        map.put("userId", UserConfig.getUserId());
        map.put("articleId", articleId);
        RetrofitUtils.getInstance().articleCommentDislike(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章或评论取消点赞失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    // Failure events are ArticleCommentLikeEvent without targetType or position,
                    // the same as a failed like.
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章或评论取消点赞：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // Like and unlike both post ArticleCommentLikeEvent. The echoed targetType and
                    // position let the subscriber find the row to update, but nothing in the event
                    // says which of the two requests produced it.
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(body.getCode(), body.getMessage(),
                            body.getResult(), targetType, position));
                } else {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 文章或评论点赞
     */
    public static void getArticleCommentLike(int articleId, int targetuserId, String targetId,
                                            int targetType, int position) {
        // Calls articleCommentLike; apart from the service method and the log text, the flow
        // matches getArticleCommentDislike, including position being echoed but not sent.
        Map<String, Object> map = new HashMap<>();
        map.put("targetUserId", targetuserId);
        map.put("targetId", targetId);
        map.put("targetType", targetType);
        map.put("userId", UserConfig.getUserId());
        map.put("articleId", articleId);
        RetrofitUtils.getInstance().articleCommentLike(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章或评论点赞失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章或评论点赞成功：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // Posts the same event type as an unlike, so a subscriber handling both relies
                    // on its own record of which request it sent.
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(body.getCode(), body.getMessage(),
                            body.getResult(), targetType, position));
                } else {
                    // A null body drops targetType and position, as the failure branch does.
                    EventBus.getDefault().post(new ArticleCommentLikeEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 文章关注或取消关注，operation 为 0 时关注
     */
    public static void getArticleAttention(int attentionId, int operation) {
        // The save request and the delete request get the same two-key map.
        Map<String, Object> map = new HashMap<>();
        map.put("attentionId", attentionId);
        map.put("userId", UserConfig.getUserId());
        Call<BaseResponse> call;
        // Only 0 follows; any other value, whether 1, -1 or 7, sends articleAttentionDelete. For
        // example, getArticleAttention(42, 1) builds {attentionId: 42, userId: current user} and
        // enqueues the delete call.
        if (operation == 0) {
            call = RetrofitUtils.getInstance().articleAttentionSave(UserConfig.getToken(), map);
        } else {
            call = RetrofitUtils.getInstance().articleAttentionDelete(UserConfig.getToken(), map);
        }
        // One callback serves both calls, so the log text reads as a follow even when the request
        // was a delete.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章关注失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    // Failure events carry neither attentionId nor operation, so subscribers
                    // cannot tell from the event which toggle failed.
                    EventBus.getDefault().post(new UserAttentionEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章关注成功：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // Success echoes attentionId and operation, so the subscriber learns which
                    // toggle finished, and in which direction, without keeping its own state.
                    EventBus.getDefault().post(new UserAttentionEvent(body.getCode(), body.getMessage(), body.getResult(), attentionId, operation));
                } else {
                    EventBus.getDefault().post(new UserAttentionEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 关注文章列表
     */
    public static void getArticleAttentionList(int currPage, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        // Paging only, with the same shape as getArticleRecommendList but a different service call
        // and event.
        RetrofitUtils.getInstance().articleAttentionList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章关注列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleAttentionListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleAttentionListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章关注列表" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // As with the other list events, the requested page is not echoed back with
                    // the result.
                    EventBus.getDefault().post(new ArticleAttentionListEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new ArticleAttentionListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 收藏或取消收藏，operation 为 0 时收藏
     */
    public static void getArticleCollectionSave(int collectType, int itemAuthor, String itemId, int operation) {
        // No user id goes into this map, unlike the follow and comment requests; the token alone
        // identifies the user. itemId is a String, while collectType and itemAuthor are ints.
        Map<String, Object> map = new HashMap<>();
        map.put("collectType", collectType);
        map.put("itemAuthor", itemAuthor);
        map.put("itemId", itemId);
        Call<BaseResponse> call;
        // Same rule as getArticleAttention: 0 calls articleCollectionSave, and any other value
        // calls articleCollectionDetele.
        if (operation == 0) {
            call = RetrofitUtils.getInstance().articleCollectionSave(UserConfig.getToken(), map);
        } else {
            call = RetrofitUtils.getInstance().articleCollectionDetele(UserConfig.getToken(), map);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // collectType is logged first; it is the only trace of the item kind, since the
                // event does not carry it.
                LogUtils.e(TAG, collectType + " 收藏失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleCollectionEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCollectionEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, collectType + "  收藏成功：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // Neither operation nor itemId is echoed, so a subscriber that fires several
                    // collection requests cannot match replies to requests from the event alone.
                    EventBus.getDefault().post(new ArticleCollectionEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new ArticleCollectionEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 文章相关推荐
     */
    public static void getArticleToRecommendList(int currPage, int pageSize, String classify, int articleId, int userId) {
        // Unlike the other calls, userId is a caller argument rather than UserConfig.getUserId(),
        // and classify is a String here, where getClassifyArticleList sends an int.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("classify", classify);
        map.put("articleId", articleId);
        map.put("userId", userId);
        RetrofitUtils.getInstance().articleToRecommendList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章相关推荐列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleToRecommendListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleToRecommendListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章相关推荐列表" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // The result is forwarded as-is; the event does not say which articleId it
                    // relates to.
                    EventBus.getDefault().post(new ArticleToRecommendListEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new ArticleToRecommendListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 获取一站式攻略文章分页列表
     */
    public static void getStrategyArticleList(int currPage, int pageSize) {
        // Paging only; results arrive as StrategyArticleListEvent through the
        // classifyStrategyArticleList call.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        RetrofitUtils.getInstance().classifyStrategyArticleList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "一站式攻略文章列表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new StrategyArticleListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new StrategyArticleListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "一站式攻略文章列表：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // The raw list result is forwarded without the page number, as in the other
                    // list methods.
                    EventBus.getDefault().post(new StrategyArticleListEvent(body.getCode(), body.getMessage(), body.getResult()));
                } else {
                    EventBus.getDefault().post(new StrategyArticleListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 举报
     */
    public static void getArticleReport(int reason, String targetId, int targetUserId, int targetType) {
        // Reports the outcome as a toast instead of an event, so no screen state is updated;
        // reason and targetType are sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("reason", reason);
        map.put("targetId", targetId);
        map.put("targetUserId", targetUserId);
        map.put("targetType", targetType);
        RetrofitUtils.getInstance().articleReport(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "举报失败：" + t.getMessage());
                // Every failure shows the report_failure string; the host-string distinction used
                // by the other failure callbacks is not made here.
                UIUtils.showToastSafe(UIUtils.getString(R.string.report_failure));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "举报成功：" + body.toString());
                    // Only code 200 counts as success. Every other code, 10002 included, shows
                    // report_failure, and no TokenStaleDatedEvent is posted.
                    if (body.getCode() == 200) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.report_succeed));
                    } else {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.report_failure));
                    }
                } else {
                    // A null body, for example from an HTTP error, also shows report_failure.
                    UIUtils.showToastSafe(UIUtils.getString(R.string.report_failure));
                }
            }
        });
    }

    /**
     * 文章不感兴趣
     */
    public static void getArticleNotInterest(int targetId, int position, int notInterestType) {
        // position is not sent; it is echoed into every ArticleNotInterestEvent so the subscriber
        // can locate the list row. notInterestType is sent under the key type.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", targetId);
        map.put("type", notInterestType);
        RetrofitUtils.getInstance().articleNotInterest(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章不感兴趣失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleNotInterestEvent(500, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new ArticleNotInterestEvent(500, Constants.errorHint, "", position));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章不感兴趣成功：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // Only success adds targetId to the event, through the five-argument
                    // constructor; failure and null-body events carry position alone.
                    EventBus.getDefault().post(new ArticleNotInterestEvent(body.getCode(), body.getMessage(), body.getResult(), position, targetId));
                } else {
                    EventBus.getDefault().post(new ArticleNotInterestEvent(500, Constants.errorHint, "", position));
                }
            }
        });
    }

    /**
     * 屏蔽文章用户
     */
    public static void getArticleShield(int shieldId, int toUserId, int position) {
        // shieldId and toUserId are both sent; position stays on the device and returns in every
        // ArticleShieldEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("shieldId", shieldId);
        map.put("toUserId", toUserId);
        RetrofitUtils.getInstance().articleShieldSave(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "屏蔽用户失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new ArticleShieldEvent(500, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new ArticleShieldEvent(500, Constants.errorHint, "", position));
                }


            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "屏蔽用户成功：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // toUserId is echoed only on success; failure and null-body events carry
                    // position alone.
                    EventBus.getDefault().post(new ArticleShieldEvent(body.getCode(), body.getMessage(), body.getResult(), position, toUserId));
                } else {
                    EventBus.getDefault().post(new ArticleShieldEvent(500, Constants.errorHint, "", position));
                }
            }
        });
    }

    /**
     * 根据文章Id 和 评论id 删除评论
     */
    public static void getArticleDeleteComment(String articleCommentId, int targetId, int userId, int position){
        // articleCommentId is a String, while targetId and userId are ints; userId is a caller
        // argument, not UserConfig.getUserId().
        Map<String, Object> map = new HashMap<>();
        map.put("articleCommentId", articleCommentId);
        map.put("targetId", targetId);
        map.put("userId", userId);
        RetrofitUtils.getInstance().articleDeleteComment(UserConfig.getToken(),map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章评论删除 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    // position comes back in every outcome, failures included, so the subscriber
                    // always knows which row the attempt concerned.
                    EventBus.getDefault().post(new ArticleDeleteCommentEvent(500, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new ArticleDeleteCommentEvent(500, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章评论删除" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    // The server's code decides whether the subscriber removes the row; this
                    // method does not inspect it beyond 10002.
                    EventBus.getDefault().post(new ArticleDeleteCommentEvent(body.getCode(), body.getMessage(), body.getResult(), position));
                } else {
                    EventBus.getDefault().post(new ArticleDeleteCommentEvent(500, Constants.errorHint, "", position));
                }
            }
        });
    }

    /**
     * 根据文章Id 和 评论id 删除子评论
     */
    public static void getArticleDeleteChildComment(String articleCommentId, int targetId, int userId, String parentId){
        // Sends the same three keys to the same articleDeleteComment call as
        // getArticleDeleteComment. What differs is the event, which carries parentId and
        // articleCommentId instead of a position.
        Map<String, Object> map = new HashMap<>();
        map.put("articleCommentId", articleCommentId);
        map.put("targetId", targetId);
        map.put("userId", userId);
        RetrofitUtils.getInstance().articleDeleteComment(UserConfig.getToken(),map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "文章子评论删除 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    // parentId is never sent; it and articleCommentId are echoed into every
                    // DeleteChildCommentEvent, failures included, so the reply can be located
                    // under its parent.
                    EventBus.getDefault().post(new DeleteChildCommentEvent(500, Constants.networkUnavailable, "", parentId, articleCommentId));
                } else {
                    EventBus.getDefault().post(new DeleteChildCommentEvent(500, Constants.errorHint, "", parentId, articleCommentId));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "文章子评论删除" + body.toString());
                    if (body.getCode() == 10002) {
                        // 10002 still diverts to TokenStaleDatedEvent, which carries neither id,
                        // so the child-comment subscriber receives nothing for that case.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                        return;
                    }
                    EventBus.getDefault().post(new DeleteChildCommentEvent(body.getCode(), body.getMessage(), body.getResult(), parentId, articleCommentId));
                } else {
                    EventBus.getDefault().post(new DeleteChildCommentEvent(500, Constants.errorHint, "", parentId, articleCommentId));
                }
            }
        });
    }



}
