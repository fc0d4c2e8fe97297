/*
 * Builds request parameters for posts, feed lists, likes, comments, follows, hiding and blocking.
 * It sends each request through the shared RetrofitUtils instance with the token from UserConfig,
 * and reports the outcome as an EventBus post, since every method returns void. Each static method
 * follows the same path: fill a HashMap, pick a call, enqueue it, then in the callback log the
 * result and post one event. A reply with code 10002 becomes a TokenStaleDatedEvent instead of the
 * method's own event, so subscribers to the specific event get nothing in that case. Apart from
 * its log tag, the class keeps no state, and values such as list positions are copied into events
 * so subscribers know which row a reply belongs to.
 */
package com.vellevel.simulator.network;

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
import com.vellevel.simulator.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** * 动态类请求参数 */
public class DynamicPublishRequest {

  /**
   * Log tag used by every callback below; it holds the simple class name, DynamicPublishRequest.
   */
  private static final String TAG = DynamicPublishRequest.class.getSimpleName().toString();

  /** 动态分类发布 */
  public static void getDynamicSavePublish(
      String circle,
      double latitude,
      double longitude,
      String location,
      List<String> imgList,
      int seeType,
      String textContent,
      String topicNames,
      List<Integer> tagId,
      int type,
      int shopSwitch,
      String publishId,
      int state,
      String linkAddr,
      String voiceUrl) {
    // Sends a full publish request. Scalar fields go into this map, while the image list, the
    // topic names and the tag ids are passed to dynamicSavePublish as separate arguments. A null
    // or empty location, text or link is sent as an empty string, whereas publishId and voice are
    // left out of the map entirely when empty, so the server sees no key at all for them.
    Map<String, Object> params = new HashMap<>();
    // TextUtils.isEmpty treats both null and the empty string as empty, so a null location is sent
    // as "" rather than as a null map value.
    location = TextUtils.isEmpty(location) ? "" : location;
    // circle is stored unchanged, so a null circle ends up as a null value in the map.
    params.put("circle", circle);
    // latitude and longitude are autoboxed to Double and always sent, so 0.0 goes out as a
    // coordinate value like any other rather than as a missing field.
    params.put("latitude", latitude);
    params.put("longitude", longitude);
    params.put("location", location);
    params.put("seeType", seeType);
    // Same normalisation as location: a null caption becomes "".
    textContent = TextUtils.isEmpty(textContent) ? "" : textContent;
    params.put("textContent", textContent);
    // Topic names arrive as one display string and are sent as a list. When topicNames is null or
    // empty, the list stays empty but is still passed to the request.
    List<String> topicNamesNew = new ArrayList<>();
    if (!TextUtils.isEmpty(topicNames)) {
      // Every '#' is stripped before splitting on the enumeration comma '、', so "#a#、#b#" becomes
      // "a、b" and then ["a", "b"]. String.split drops trailing empty pieces, so "a、" yields ["a"],
      // while "a、、b" keeps an empty name in the middle. A value of only "#" passes the emptiness
      // check above, becomes "" and yields a single empty name [""].
      String[] split = topicNames.replace("#", "").split("、");
      topicNamesNew.addAll(Arrays.asList(split));
    }

    // type, shopSwitch and state have no guard, so zero or negative values are sent like any
    // other.
    params.put("type", type);
    params.put("shopSwitch", shopSwitch);
    // An empty or null publishId leaves the key out, so the request carries no publishId at all; a
    // non-empty one is sent as given.
    if (!TextUtils.isEmpty(publishId)) {
      params.put("publishId", publishId);
    }
    params.put("state", state);
    // linkAddr always has a key: the given value, or "" when it is null or empty.
    if (!TextUtils.isEmpty(linkAddr)) {
      params.put("linkAddr", linkAddr);
    }else{
      params.put("linkAddr", "");
    }
    // Unlike linkAddr, an empty voiceUrl adds no key, and a present one is sent under the key
    // voice rather than voiceUrl.
    if (!TextUtils.isEmpty(voiceUrl)) {
      params.put("voice", voiceUrl);
    }
    // The token is read from UserConfig at call time, not cached. imgList and tagId are passed
    // through untouched, so the request receives whatever null or empty lists the caller supplies.
    RetrofitUtils.getInstance()
        .dynamicSavePublish(UserConfig.getToken(), params, imgList, topicNamesNew,tagId)
        .enqueue(
            new Callback<BaseResponse>() {
              // Retrofit calls this when the request could not be completed, for example on a
              // network error. HTTP error statuses arrive in onResponse instead.
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                // t.getMessage() may be null; string concatenation then logs the text "null" after
                // the prefix rather than throwing.
                LogUtils.e(TAG, "动态发布失败" + t.getMessage());
                // A failure whose message names the service host is reported with code 404 and an
                // empty message, so the UI can treat it apart from other failures. A null
                // t.getMessage() is reported like any other failure.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault().post(new DynamicPublishEvent(404, "", ""));
                } else {
                  // Any other transport failure is reported as code 500 with the shared
                  // Constants.errorHint text and an empty result.
                  EventBus.getDefault().post(new DynamicPublishEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                // response.body() is null for an unsuccessful HTTP status, so such replies reach
                // the else branch here rather than onFailure.
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态发布成功：" + body.toString());
                  // Code 10002 is checked first, and that reply is posted only as a
                  // TokenStaleDatedEvent, so the DynamicPublishEvent subscriber receives nothing
                  // for it.
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    // Every other server code, whether success or business error, is forwarded as
                    // is with its message and result, so subscribers must check the code
                    // themselves.
                    EventBus.getDefault()
                        .post(
                            new DynamicPublishEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  // A null body is reported exactly like a generic transport failure, so
                  // subscribers cannot tell the two apart by code or message.
                  EventBus.getDefault().post(new DynamicPublishEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态最新发布 */
  public static void getDynamicNewestPublish(int currPage, int pageSize, int seachType) {
    // Sends one page request. currPage, pageSize and seachType are always present and unchecked
    // here, so zero or negative values go to the server unchanged.
    Map<String, Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("pageSize", pageSize);
    params.put("seachType", seachType);

    // dynamicNewestPublish is the list call shared with the followed, featured, Q&A, parameter and
    // topic lists below; only the parameter map and the posted event type differ between them.
    RetrofitUtils.getInstance()
        .dynamicNewestPublish(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "最新动态列表失败" + t.getMessage());
                // A failure whose message names the service host becomes code 404 with an empty
                // message, the same split the publish call uses.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault().post(new DynamicNewestPublishEvent(404, "", ""));
                } else {
                  EventBus.getDefault().post(new DynamicNewestPublishEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "最新动态列表成功：" + body.toString());
                  // A stale-token reply (10002) goes to TokenStaleDatedEvent only, as in every
                  // callback of this class.
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicNewestPublishEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DynamicNewestPublishEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态关注列表 */
  public static void getAttentionDynamic(int currPage, int pageSize, int seachType) {
    // The map has the same three keys as getDynamicNewestPublish, so seachType is the only value
    // in it that can set this request apart from the newest and featured lists.
    Map<String, Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("pageSize", pageSize);
    params.put("seachType", seachType);

    RetrofitUtils.getInstance()
        .dynamicNewestPublish(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态关注列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  // Every branch here posts AttentionDynamicEvent, from the orderinfo event
                  // package. A subscriber to that type sees failures, empty bodies and replies
                  // alike, but not the 10002 case.
                  EventBus.getDefault().post(new AttentionDynamicEvent(404, "", ""));
                } else {
                  EventBus.getDefault().post(new AttentionDynamicEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态关注列表成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new AttentionDynamicEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new AttentionDynamicEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态精选列表 */
  public static void getDynamicFeatured(int currPage, int pageSize, int seachType) {
    // Same three fields and the same list call as the other page requests; only the posted
    // DynamicFeaturedEvent differs.
    Map<String, Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("pageSize", pageSize);
    params.put("seachType", seachType);

    RetrofitUtils.getInstance()
        .dynamicNewestPublish(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "精选动态列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault().post(new DynamicFeaturedEvent(404, "", ""));
                } else {
                  EventBus.getDefault().post(new DynamicFeaturedEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "精选动态列表成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicFeaturedEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DynamicFeaturedEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态问答列表 */
  public static void getDynamicAnswers(
      int currPage, int pageSize, int classId, int seachType, String seachName, int sortType) {
    // classId is sent only when positive, so 0 or a negative id means the classId key is omitted.
    Map<String, Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("pageSize", pageSize);
    if (classId > 0) {
      params.put("classId", classId);
    }
    params.put("seachType", seachType);
    // seachName and sortType are added only when seachType is 5, and with any other seachType they
    // are dropped even if set. For example, (1, 20, 0, 5, "", 2) sends currPage 1, pageSize 20,
    // seachType 5 and sortType 2, with no classId and no seachName.
    if (seachType == 5) {
      // Within seachType 5, a null or empty seachName is omitted, while sortType is still always
      // sent.
      if (!TextUtils.isEmpty(seachName)) {
        params.put("seachName", seachName);
      }
      params.put("sortType", sortType);
    }

    RetrofitUtils.getInstance()
        .dynamicNewestPublish(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态问答列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault().post(new DynamicAnswersEvent(404, "", ""));
                } else {
                  EventBus.getDefault().post(new DynamicAnswersEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态问答列表成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicAnswersEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DynamicAnswersEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态参数列表 */
  public static void getDynamicParam(
      int currPage,
      int pageSize,
      int classId,
      int seachType,
      int confType,
      String seachName,
      int sortType) {
    // Follows the same pattern as getDynamicAnswers, but the extra fields depend on seachType 4
    // instead of 5 and include confType.
    Map<String, Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("pageSize", pageSize);
    if (classId > 0) {
      params.put("classId", classId);
    }
    params.put("seachType", seachType);
    // For seachType 4, confType is sent only when positive, but seachName is put unconditionally,
    // so a null or empty name is sent as is. For example, (2, 10, 3, 4, 0, null, 1) sends currPage
    // 2, pageSize 10, classId 3, seachType 4, seachName null and sortType 1, with no confType.
    if (seachType == 4) {
      if (confType > 0) {
        params.put("confType", confType);
      }
      params.put("seachName", seachName);
      params.put("sortType", sortType);
    }

    RetrofitUtils.getInstance()
        .dynamicNewestPublish(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态参数列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault().post(new DynamicParamEvent(404, "", ""));
                } else {
                  EventBus.getDefault().post(new DynamicParamEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  // Unlike the other callbacks, this success log line does not include the body,
                  // so the reply content is not written to the log here.
                  LogUtils.e(TAG, "动态参数列表成功：");
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(new DynamicParamEvent(body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault().post(new DynamicParamEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态草稿查询 */
  public static void getDynamicDraftInfo(int type) {
    // The draft query sends only type, using the two-argument dynamicSavePublish overload with no
    // image, topic or tag lists.
    Map<String, Object> params = new HashMap<>();
    params.put("type", type);
    RetrofitUtils.getInstance()
        .dynamicSavePublish(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态草稿查询失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault().post(new DynamicDraftInfoEvent(404, "", ""));
                } else {
                  EventBus.getDefault()
                      .post(new DynamicDraftInfoEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态草稿查询成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    // The result is passed on untouched; this code does no parsing and leaves that
                    // to whoever handles DynamicDraftInfoEvent.
                    EventBus.getDefault()
                        .post(
                            new DynamicDraftInfoEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DynamicDraftInfoEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态点赞与取消点赞 */
  public static void getDynamicDetailDislike(
      String publishId,
      int targetType,
      int commentType,
      String targetId,
      int targetUserId,
      int status,
      int position,
      int childPosition) {
    // Like and unlike send the same five keys; only the call chosen by status differs. position
    // and childPosition are not sent to the server and serve only to tag the success event.
    Map<String, Object> params = new HashMap<>();
    params.put("targetType", targetType);
    params.put("commentType", commentType);
    params.put("targetId", targetId);
    params.put("targetUserId", targetUserId);
    params.put("publishId", publishId);
    // The call is chosen first and enqueued once below, so a single callback serves both the like
    // and unlike endpoints.
    Call<BaseResponse> call;
    // status 0 chooses dynamicLike, and any other value, such as 1 or -1, chooses dynamicDislike.
    if (status == 0) {
      call = RetrofitUtils.getInstance().dynamicLike(UserConfig.getToken(), params);
    } else {
      call = RetrofitUtils.getInstance().dynamicDislike(UserConfig.getToken(), params);
    }
    call.enqueue(
        new Callback<BaseResponse>() {
          @Override
          public void onFailure(Call<BaseResponse> call, Throwable t) {
            LogUtils.e(TAG, "最新动态点赞失败" + t.getMessage());
            if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
              EventBus.getDefault().post(new DynamicDetailDislikeEvent(404, "", ""));
            } else {
              EventBus.getDefault()
                  .post(new DynamicDetailDislikeEvent(500, Constants.errorHint, ""));
            }
          }

          @Override
          public void onResponse(
              Call<BaseResponse> call, Response<BaseResponse> response) {
            BaseResponse body = response.body();
            if (body != null) {
              LogUtils.e(TAG, "最新动态点赞成功：" + body.toString());
              if (body.getCode() == 10002) {
                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
              } else {
                // Only a server reply carries position and childPosition back. The failure and
                // empty-body events use the three-argument constructor, so subscribers get no row
                // indexes in those cases.
                EventBus.getDefault()
                    .post(
                        new DynamicDetailDislikeEvent(
                            body.getCode(),
                            body.getMessage(),
                            body.getResult(),
                            position,
                            childPosition));
              }
            } else {
              EventBus.getDefault()
                  .post(new DynamicDetailDislikeEvent(500, Constants.errorHint, ""));
            }
          }
        });
  }

  /** 动态点赞与取消点赞 */
  public static void getDynamicDislike(
      int targetType,
      int commentType,
      String targetId,
      int targetUserId,
      int status,
      int position,
      int childPosition) {
    // Same as getDynamicDetailDislike, except that there is no separate publishId argument:
    // targetId is sent both as targetId and as publishId, and the reply is posted as
    // DynamicDislikeEvent.
    Map<String, Object> params = new HashMap<>();
    params.put("targetType", targetType);
    params.put("commentType", commentType);
    params.put("targetId", targetId);
    params.put("targetUserId", targetUserId);
    params.put("publishId", targetId);
    Call<BaseResponse> call;
    if (status == 0) {
      call = RetrofitUtils.getInstance().dynamicLike(UserConfig.getToken(), params);
    } else {
      call = RetrofitUtils.getInstance().dynamicDislike(UserConfig.getToken(), params);
    }
    call.enqueue(
        new Callback<BaseResponse>() {
          @Override
          public void onFailure(Call<BaseResponse> call, Throwable t) {
            LogUtils.e(TAG, "最新动态点赞失败" + t.getMessage());
            if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
              EventBus.getDefault().post(new DynamicDislikeEvent(404, "", ""));
            } else {
              EventBus.getDefault().post(new DynamicDislikeEvent(500, Constants.errorHint, ""));
            }
          }

          @Override
          public void onResponse(
              Call<BaseResponse> call, Response<BaseResponse> response) {
            BaseResponse body = response.body();
            if (body != null) {
              LogUtils.e(TAG, "最新动态点赞成功：" + body.toString());
              if (body.getCode() == 10002) {
                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
              } else {
                EventBus.getDefault()
                    .post(
                        new DynamicDislikeEvent(
                            body.getCode(),
                            body.getMessage(),
                            body.getResult(),
                            position,
                            childPosition));
              }
            } else {
              // As in the detail variant, an empty body yields an event without position or
              // childPosition.
              EventBus.getDefault().post(new DynamicDislikeEvent(500, Constants.errorHint, ""));
            }
          }
        });
  }

  /** 动态详情查询 */
  public static void getDynamicPublishInfo(String publishId) {
    // The post id is handed straight to dynamicPublishInfo, with no map and no emptiness check, so
    // a null or empty publishId is passed as given.
    RetrofitUtils.getInstance()
        .dynamicPublishInfo(UserConfig.getToken(), publishId)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault().post(new DynamicPublishInfoEvent(404, "", ""));
                } else {
                  EventBus.getDefault()
                      .post(new DynamicPublishInfoEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态详情成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicPublishInfoEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DynamicPublishInfoEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态评论列表 */
  public static void getDynamicCommentList(String publishId, int currPage, int pageSize) {
    // userId comes from UserConfig rather than from the caller, so this request always carries
    // whatever user id UserConfig holds at call time.
    Map<String, Object> params = new HashMap<>();
    params.put("publishId", publishId);
    params.put("currPage", currPage);
    params.put("pageSize", pageSize);
    params.put("userId", UserConfig.getUserId());
    RetrofitUtils.getInstance()
        .dynamicCommentList(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "根据动态ID查询评论失败：" + t.getMessage());
                // Unlike the list calls above, both failure branches here keep code 500; a failure
                // naming the service host only swaps the message for Constants.networkUnavailable.
                // The comment, delete, follow, hide and block methods below handle failures the
                // same way.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault()
                      .post(new ArticleCommentListEvent(500, Constants.networkUnavailable, ""));
                } else {
                  EventBus.getDefault()
                      .post(new ArticleCommentListEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "根据动态ID查询评论成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    // The reply is posted as ArticleCommentListEvent, imported from the player
                    // event package, so any subscriber to that type also receives these comment
                    // results.
                    EventBus.getDefault()
                        .post(
                            new ArticleCommentListEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new ArticleCommentListEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态添加评论 */
  public static void getDynamicAddComment(
      String publishId,
      int targetuserId,
      String targetId,
      String content,
      int targetType,
      int commentType,
      String atJson) {
    // Fields are sent as given, with no check on content or ids; only atJson is normalised, so a
    // null or empty value goes out as "". The key here is spelled targetuserId with a lower-case
    // u, unlike targetUserId in the like requests.
    Map<String, Object> params = new HashMap<>();
    params.put("targetuserId", targetuserId);
    params.put("targetId", targetId);
    params.put("content", content);
    params.put("targetType", targetType);
    params.put("commentType", commentType);
    params.put("publishId", publishId);
    if (TextUtils.isEmpty(atJson)) {
      params.put("atJson", "");
    } else {
      params.put("atJson", atJson);
    }
    RetrofitUtils.getInstance()
        .dynamicAddComment(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态评论发布失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault()
                      .post(new DynamicAddCommentEvent(500, Constants.networkUnavailable, ""));
                } else {
                  EventBus.getDefault()
                      .post(new DynamicAddCommentEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态评论发布成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    // The success event carries only code, message and result.
                    // getDynamicItemAddComment is the variant whose event also carries a row
                    // position.
                    EventBus.getDefault()
                        .post(
                            new DynamicAddCommentEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault().post(new DynamicAddCommentEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态列表-添加评论 */
  public static void getDynamicItemAddComment(
      int targetuserId,
      String targetId,
      String content,
      int targetType,
      int commentType,
      int position,
      String publishId,
      String atJson) {
    // Builds the same map as getDynamicAddComment. position is not sent and, together with
    // publishId, is only echoed in the success event.
    Map<String, Object> params = new HashMap<>();
    params.put("targetuserId", targetuserId);
    params.put("targetId", targetId);
    params.put("content", content);
    params.put("targetType", targetType);
    params.put("commentType", commentType);
    params.put("publishId", publishId);
    if (TextUtils.isEmpty(atJson)) {
      params.put("atJson", "");
    } else {
      params.put("atJson", atJson);
    }
    RetrofitUtils.getInstance()
        .dynamicAddComment(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态评论发布失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault()
                      .post(new DynamicItemAddCommentEvent(500, Constants.networkUnavailable, ""));
                } else {
                  EventBus.getDefault()
                      .post(new DynamicItemAddCommentEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态评论发布成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicItemAddCommentEvent(
                                body.getCode(), body.getMessage(), body.getResult(), position,publishId));
                  }
                } else {
                  // The failure and empty-body events carry neither position nor publishId, so a
                  // subscriber cannot tie them to a row.
                  EventBus.getDefault()
                      .post(new DynamicItemAddCommentEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 动态删除评论 */
  public static void getDeleteComment(
      String commentId, String targetId, int targetType, int position) {
    // The map has three keys: the targetType argument is sent under the key userId, and position
    // is kept only for the success event.
    Map<String, Object> params = new HashMap<>();
    params.put("commentId", commentId);
    params.put("targetId", targetId);
    params.put("userId", targetType);
    RetrofitUtils.getInstance()
        .dynamicDeleteComment(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "评论删除 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault()
                      .post(new DeleteCommentEvent(500, Constants.networkUnavailable, ""));
                } else {
                  EventBus.getDefault().post(new DeleteCommentEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "评论删除" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    // position returns only with a server reply; the other branches use the
                    // three-argument DeleteCommentEvent.
                    EventBus.getDefault()
                        .post(
                            new DeleteCommentEvent(
                                body.getCode(), body.getMessage(), body.getResult(), position));
                  }
                } else {
                  EventBus.getDefault().post(new DeleteCommentEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 子评论删除 */
  public static void getDeleteChildComment(
      String commentId, String targetId, int targetType, String parentCommentId) {
    // Uses the same delete call and the same three keys as getDeleteComment, including targetType
    // under userId. What differs is the event, which carries parentCommentId and commentId instead
    // of a position.
    Map<String, Object> params = new HashMap<>();
    params.put("commentId", commentId);
    params.put("targetId", targetId);
    params.put("userId", targetType);
    RetrofitUtils.getInstance()
        .dynamicDeleteComment(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "子评论删除 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault()
                      .post(new DeleteChildCommentEvent(500, Constants.networkUnavailable, ""));
                } else {
                  EventBus.getDefault()
                      .post(new DeleteChildCommentEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "子评论删除" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    // Both ids come back only on a server reply; the failure and empty-body events
                    // carry neither.
                    EventBus.getDefault()
                        .post(
                            new DeleteChildCommentEvent(
                                body.getCode(),
                                body.getMessage(),
                                body.getResult(),
                                parentCommentId,
                                commentId));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DeleteChildCommentEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }

  /** 关注与取消关注 */
  public static void getUserAttention(int attentionId, int status) {
    // status 0 calls articleAttentionSave, and any other value calls articleAttentionDelete. The
    // current user's id is read from UserConfig, not passed in.
    Map<String, Object> params = new HashMap<>();
    params.put("attentionId", attentionId); // 关注人id
    params.put("userId", UserConfig.getUserId()); // 当前用户id
    Call<BaseResponse> call;
    if (status == 0) {
      call = RetrofitUtils.getInstance().articleAttentionSave(UserConfig.getToken(), params);
    } else {
      call = RetrofitUtils.getInstance().articleAttentionDelete(UserConfig.getToken(), params);
    }
    // Both endpoints share this one callback, so the events below do not say which endpoint ran,
    // except through the echoed status.
    call.enqueue(
        new Callback<BaseResponse>() {
          @Override
          public void onFailure(Call<BaseResponse> call, Throwable t) {
            LogUtils.e(TAG, "关注与取消关注 失败：" + t.getMessage());
            if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
              EventBus.getDefault()
                  .post(new UserAttentionEvent(500, Constants.networkUnavailable, ""));
            } else {
              EventBus.getDefault().post(new UserAttentionEvent(500, Constants.errorHint, ""));
            }
          }

          @Override
          public void onResponse(
              Call<BaseResponse> call, Response<BaseResponse> response) {
            BaseResponse body = response.body();
            if (body != null) {
              LogUtils.e(TAG, "关注与取消关注 成功：" + body.toString());
              if (body.getCode() == 10002) {
                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
              } else {
                // attentionId and status are echoed so a subscriber can match the reply to a user
                // and a direction; the failure and empty-body events carry neither.
                EventBus.getDefault()
                    .post(
                        new UserAttentionEvent(
                            body.getCode(), body.getMessage(), body.getResult(), attentionId, status));
              }
            } else {
              EventBus.getDefault()
                  .post(new UserAttentionEvent(500, Constants.errorHint, ""));
            }
          }
        });
  }

  /** 关注与取消关注 */
  public static void getUserAttention(int attentionId, int status, int position) {
    // Same request as the two-argument overload, with position added only to the success event.
    // Both overloads post UserAttentionEvent, so one subscriber receives the results of both.
    Map<String, Object> params = new HashMap<>();
    params.put("attentionId", attentionId); // 关注人id
    params.put("userId", UserConfig.getUserId()); // 当前用户id
    Call<BaseResponse> call;
    if (status == 0) {
      call = RetrofitUtils.getInstance().articleAttentionSave(UserConfig.getToken(), params);
    } else {
      call = RetrofitUtils.getInstance().articleAttentionDelete(UserConfig.getToken(), params);
    }
    call.enqueue(
        new Callback<BaseResponse>() {
          @Override
          public void onFailure(Call<BaseResponse> call, Throwable t) {
            LogUtils.e(TAG, "关注与取消关注 失败：" + t.getMessage());
            if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
              EventBus.getDefault()
                  .post(new UserAttentionEvent(500, Constants.networkUnavailable, ""));
            } else {
              EventBus.getDefault().post(new UserAttentionEvent(500, Constants.errorHint, ""));
            }
          }

          @Override
          public void onResponse(
              Call<BaseResponse> call, Response<BaseResponse> response) {
            BaseResponse body = response.body();
            if (body != null) {
              LogUtils.e(TAG, "关注与取消关注 成功：" + body.toString());
              if (body.getCode() == 10002) {
                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
              } else {
                EventBus.getDefault()
                    .post(
                        new UserAttentionEvent(
                            body.getCode(),
                            body.getMessage(),
                            body.getResult(),
                            attentionId,
                            status,
                            position));
              }
            } else {
              EventBus.getDefault()
                  .post(new UserAttentionEvent(500, Constants.errorHint, ""));
            }
          }
        });
  }

  /** 动态主题发布 */
  public static void getDynamicTopicPublish(
      int currPage, int pageSize, int topType, int seachType, int sortType, int topicId, int i) {
    // Sends currPage, pageSize, seachType, sortType and topicId to the shared list call, always
    // including all five. The i argument is not sent; it is logged and attached to every event
    // this method posts except the 10002 one, which lets a subscriber match each event to its
    // request.
    Map<String, Object> params = new HashMap<>();
    params.put("currPage", currPage);
    params.put("pageSize", pageSize);
    params.put("seachType", seachType);
    params.put("sortType", sortType);
    params.put("topicId", topicId);

    RetrofitUtils.getInstance()
        .dynamicNewestPublish(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "最新主题动态列表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  // Unlike the other methods, where echoed values appear only in the reply event,
                  // the failure, empty-body and reply events here all carry i.
                  EventBus.getDefault().post(new DynamicTopicPublishEvent(404, "", "", i));
                } else {
                  EventBus.getDefault()
                      .post(new DynamicTopicPublishEvent(500, Constants.errorHint, "", i));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  // i is prefixed to the log line, so interleaved topic responses can be told
                  // apart in the log.
                  LogUtils.e(TAG, i + "最新主题动态列表：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicTopicPublishEvent(
                                body.getCode(), body.getMessage(), body.getResult(), i));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DynamicTopicPublishEvent(500, Constants.errorHint, "", i));
                }
              }
            });
  }

  /** 动态不感兴趣 */
  public static void getDynamicNotInterest(String targetId, int position, int type) {
    // Sends only targetId and type. position is never sent but returns in every
    // DynamicNotInterestEvent, while targetId returns only with a server reply.
    Map<String, Object> params = new HashMap<>();
    params.put("targetId", targetId);
    params.put("type", type);
    RetrofitUtils.getInstance()
        .articleNotInterest(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态不感兴趣失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault()
                      .post(
                          new DynamicNotInterestEvent(
                              500, Constants.networkUnavailable, "", position));
                } else {
                  EventBus.getDefault()
                      .post(new DynamicNotInterestEvent(500, Constants.errorHint, "", position));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态不感兴趣成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicNotInterestEvent(
                                body.getCode(),
                                body.getMessage(),
                                body.getResult(),
                                position,
                                targetId));
                  }
                } else {
                  EventBus.getDefault()
                      .post(
                          new DynamicNotInterestEvent(500, Constants.errorHint, "", position));
                }
              }
            });
  }

  /** 动态屏蔽用户 */
  public static void getDynamicShield(int toUserId, int position) {
    // Sends only toUserId. position is attached to every DynamicShieldEvent, and toUserId only to
    // the one built from a server reply.
    Map<String, Object> params = new HashMap<>();
    params.put("toUserId", toUserId);
    RetrofitUtils.getInstance()
        .articleShieldSave(UserConfig.getToken(), params)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态屏蔽用户失败：" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  EventBus.getDefault()
                      .post(new DynamicShieldEvent(500, Constants.networkUnavailable, "", position));
                } else {
                  EventBus.getDefault()
                      .post(new DynamicShieldEvent(500, Constants.errorHint, "", position));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态屏蔽用户成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicShieldEvent(
                                body.getCode(), body.getMessage(), body.getResult(), position, toUserId));
                  }
                } else {
                  EventBus.getDefault()
                      .post(new DynamicShieldEvent(500, Constants.errorHint, "", position));
                }
              }
            });
  }

  /** 动态发布（参数已组装） */
  public static void getDynamicSavePublish(Map<String, Object> params, List<String> imgList) {
    // Passes a map the caller has already built, unchanged, together with imgList, using the
    // three-argument dynamicSavePublish overload. None of the normalisation done by the long
    // overload happens here: no empty-string defaults for location, text or link, and no topic
    // splitting.
    RetrofitUtils.getInstance()
        .dynamicSavePublish(UserConfig.getToken(), params, imgList)
        .enqueue(
            new Callback<BaseResponse>() {
              @Override
              public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态发布失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                  // This method posts the same DynamicPublishEvent codes as the other publish
                  // overload, so a subscriber cannot tell which overload produced a result.
                  EventBus.getDefault().post(new DynamicPublishEvent(404, "", ""));
                } else {
                  EventBus.getDefault().post(new DynamicPublishEvent(500, Constants.errorHint, ""));
                }
              }

              @Override
              public void onResponse(
                  Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                  LogUtils.e(TAG, "动态发布成功：" + body.toString());
                  if (body.getCode() == 10002) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                  } else {
                    EventBus.getDefault()
                        .post(
                            new DynamicPublishEvent(
                                body.getCode(), body.getMessage(), body.getResult()));
                  }
                } else {
                  EventBus.getDefault().post(new DynamicPublishEvent(500, Constants.errorHint, ""));
                }
              }
            });
  }
}
