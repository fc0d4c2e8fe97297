/*
 * Sends the comment requests for a published item: liking a comment, fetching a page of its
 * comments, and posting a comment or reply. Each goes out as an asynchronous Retrofit call from
 * RetrofitUtilsV2 carrying the token from UserConfig. No method returns a result; every outcome is
 * posted on the default EventBus, so callers must subscribe to the matching event before calling.
 * Each callback follows one pattern: a transport failure or a missing body yields an event with
 * Constants.errorFlag, a reply with code 10014 yields a TokenStaleDatedEvent instead of the
 * method's own event, and any other reply passes its code, message and result through.
 */
package com.vellevel.simulator.network.dynamic;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.CommentLikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.dynamicvo.CommentDTO;
import com.vellevel.simulator.model.dynamicvo.CommentQueryMap;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评论
 */
public class CommentRequest {
    private static final String TAG = CommentRequest.class.getSimpleName();

    /**
     * Package-private accessor for the log tag, used by the anonymous callbacks below.
     */
    static String getTag() {
        return TAG;
    }


    /**
     * 评论点赞
     */
    public static void getCommentLike(final String commentId, final int position, final int status) {
        // The call is queued, not executed, so this method returns at once and the like result
        // arrives only through a CommentLikeEvent or a TokenStaleDatedEvent.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().commentLike(UserConfig.getToken(), commentId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "评论点赞：" + throwable.getMessage());
                // A failure whose message names the service host is reported as the network being
                // unavailable; every other failure, also one with a null message, gets the generic
                // hint.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CommentLikeEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CommentLikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit leaves body() null when the HTTP status is not a success or nothing was
                // parsed, which lands in the generic error branch.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "评论点赞：");
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // Only this branch echoes commentId, position and status back unchanged,
                        // so a subscriber can find the liked row; the error events use the short
                        // constructor without them.
                        EventBus.getDefault().post(new CommentLikeEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), commentId, position, status));
                    }
                } else {
                    EventBus.getDefault().post(new CommentLikeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }


    /**
     * 根据动态ID查询评论
     */
    public static void getConfigCommentList(String confPublishId, int currPage, int pageSize) {
        // The query object is serialised to JSON with GsonUtil and sent as the request body with
        // AppConfig's content type, not as URL parameters.
        CommentQueryMap commentQueryMap = new CommentQueryMap();
        commentQueryMap.setConfPublishId(confPublishId);
        commentQueryMap.setCurrPage(currPage);
        commentQueryMap.setPageSize(pageSize);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(commentQueryMap));
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().configCommentList(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "根据动态ID查询评论失败：" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "动态评论ID查询成功：" + baseResponse.getCode());
                    // Code 10014 goes to TokenStaleDatedEvent alone, so no ArticleCommentListEvent
                    // is posted for this page in that case.
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ArticleCommentListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ArticleCommentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }


    /**
     * 提交评论，pos 为 2 时作为回复提交
     */
    public static void getDynamicAddComment(final String confPublishId, long replyUserId, String replyCommentId, String content, int pos, String status, final int position) {
        CommentDTO commentDTO = new CommentDTO();
        commentDTO.setConfPublishId(confPublishId);
        commentDTO.setContents(content);
        // The author id always comes from UserConfig; no caller argument sets it.
        commentDTO.setUserId(UserConfig.getLongUserId());
        // Only pos 2 attaches the reply target; for any other value replyUserId and replyCommentId
        // are ignored and the DTO carries only the item id, the text and the user id. For example,
        // pos 1 sends a top-level comment even if a replyCommentId is given.
        if (pos == 2) {
            commentDTO.setReplyUserId(replyUserId);
            commentDTO.setReplyCommentId(replyCommentId);
        }
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(commentDTO));
        LogUtils.e(TAG, "动态评论发布成功：" + GsonUtil.objToStr(commentDTO));
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().configAddComment(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "动态评论发布成功：");
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // confPublishId is added only on a server reply; the failure and null-body
                        // events carry position alone.
                        EventBus.getDefault().post(new DynamicAddCommentEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), confPublishId, position));
                    }
                } else {
                    EventBus.getDefault().post(new DynamicAddCommentEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "动态评论发布失败：" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    // position is passed on every path here, so the subscriber can tie any outcome
                    // to the list entry it came from.
                    EventBus.getDefault().post(new DynamicAddCommentEvent(Constants.errorFlag, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new DynamicAddCommentEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }
        });

    }


}
