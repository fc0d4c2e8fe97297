/*
 * Builds and sends asynchronous requests for the profile area: browsing history and its deletion,
 * commenter details, fans, follows, "my" page, visitors, profile updates, published configurations
 * and grades. Reply data is never returned to the caller; it arrives only through events on the
 * default EventBus. Each method fills a query object (filters are set only when positive or
 * non-empty), serializes it with GsonUtil into a JSON body, and passes it with
 * UserConfig.getToken() to a RetrofitUtilsV2 endpoint. Each callback sorts the outcome: code 10014
 * becomes a TokenStaleDatedEvent, any other body becomes the feature event, and a null body or
 * failure becomes an error event. No state is shared between calls, so replies can arrive in any
 * order relative to the calls.
 */
package com.vellevel.simulator.network.userinfo;

import android.text.TextUtils;
import android.util.Log;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.mine.BrowsingRecordEvent;
import com.vellevel.simulator.event.mine.CommentUserInfoEvent;
import com.vellevel.simulator.event.mine.FansListEvent;
import com.vellevel.simulator.event.mine.FollowListEvent;
import com.vellevel.simulator.event.mine.MyConfPublishEvent;
import com.vellevel.simulator.event.mine.MyCustomEvent;
import com.vellevel.simulator.event.mine.MyGradeEvent;
import com.vellevel.simulator.event.mine.RemoveHistoryRecordEvent;
import com.vellevel.simulator.event.userinfo.MyVisitorListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.event.userinfo.UserInfoUpdateEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.minevo.ConfPublishQuery;
import com.vellevel.simulator.model.minevo.FollowQuery;
import com.vellevel.simulator.model.minevo.GradeQuery;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each method sends one request, tagged with the stored user token. Every outcome is turned into
 * an event passed to EventBus.getDefault().l: a success, a server code, a null body or a transport failure.
 * requestTag, where present, is echoed back so the screen that asked can match the reply.
 */
public class PersonalInfoRequest {
    /**
     * Log tag built from the class's simple name and used by every callback's LogUtils.e or Log.e
     * call, so renaming the class changes the tag that logs are filtered by.
     */
    private static final String TAG = PersonalInfoRequest.class.getSimpleName();

    /**
     * 获取我的浏览历史
     */
    public static void getBrowsingRecord(int currPage, int pageSize, int confType,
                                         int gameId, int productId, String searchValue, int sortType,int requestTag) {
        // A fresh query object is built per call and is captured by nothing else, so overlapping
        // calls never share filter values.
        final ConfPublishQuery confPublishQuery = new ConfPublishQuery();
        confPublishQuery.setCurrPage(currPage);
        confPublishQuery.setPageSize(pageSize);
        // Filters are applied only when positive, so 0 or any negative means "no filter" and
        // leaves the field unset; for example confType=0, gameId=3 sets only gameId. currPage and
        // pageSize are always set, whatever their value.
        if(sortType>0){
            confPublishQuery.setSortType(sortType);
        }
        if(confType>0){
            confPublishQuery.setConfType(confType);
        }
        if(productId>0){
            confPublishQuery.setProductId(productId);
        }
        if(gameId>0){
            confPublishQuery.setGameId(gameId);
        }
        // TextUtils.isEmpty is true for both null and "", so either leaves the search unset; a
        // string of only spaces is not empty and is sent as given.
        if(!TextUtils.isEmpty(searchValue)){
            confPublishQuery.setSearchValue(searchValue);
        }
        // The query is turned into a JSON string here, so its values are fixed at this point; the
        // body carries AppConfig's content type.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(confPublishQuery));

        // The token is read from UserConfig when the call is built, so a token stored after this
        // line is not used by this request.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().browsingRecord(UserConfig.getToken(), body);
        // enqueue returns at once and the reply comes later in a callback, which is why the method
        // is void and callers must subscribe to BrowsingRecordEvent to see the result.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit's body() is null for a non-2xx HTTP status, so such replies take the
                // else branch below rather than carrying a server code.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"我的浏览历史："+baseResponse.getCode());
                    // Code 10014 is checked before the feature event: a TokenStaleDatedEvent with
                    // an empty third argument is posted and the method returns, so no
                    // BrowsingRecordEvent follows and the requestTag is not echoed for that reply.
                    if(baseResponse.getCode() == 10014){
                            EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                            return;
                    }
                    // Every other code, including server error codes, is passed on as received
                    // together with the message and raw result; subscribers decide what counts as
                    // success.
                    EventBus.getDefault().post(new BrowsingRecordEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),requestTag));
                } else {
                    // A null body is reported as Constants.errorFlag with errorHint and an empty
                    // result, keeping requestTag so the asking screen still gets a reply.
                    EventBus.getDefault().post(new BrowsingRecordEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"我的浏览历史："+t.getMessage());
                // getMessage() can be null, so it is checked before contains. A failure whose
                // message names the API host is reported as networkUnavailable; any other failure,
                // including one with a null message, is reported as errorHint.
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new BrowsingRecordEvent(Constants.errorFlag, Constants.networkUnavailable,"",requestTag));
                }else{
                    EventBus.getDefault().post(new BrowsingRecordEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }
        });
    }

    /**
     * 获取评论用户详情
     */
    public static void getCommentUserInfo(long userId,int requestTag) {
        // userId goes straight to the endpoint as an argument with no JSON body and no range
        // check, so 0 or a negative id is sent as given.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().commentUserInfo(UserConfig.getToken(), userId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"用户个人详情："+baseResponse.getCode());
                    // As in every method here, code 10014 leaves the feature event unposted and
                    // the requestTag unused.
                    if(baseResponse.getCode() == 10014){
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                        return;
                    }
                    EventBus.getDefault().post(new CommentUserInfoEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),requestTag));
                } else {
                    EventBus.getDefault().post(new CommentUserInfoEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG,"用户个人详情"+t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    // Unlike the list methods, a failure naming the API host is posted as code 404
                    // with an empty message instead of errorFlag with networkUnavailable, so
                    // subscribers must test for 404 to tell this case apart.
                    EventBus.getDefault().post(new CommentUserInfoEvent(404, "","",requestTag));
                }else{
                    EventBus.getDefault().post(new CommentUserInfoEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }
            }
        });
    }

    /**
     * 获取我的粉丝列表
     */
    public static void getFansList(int currPage, int pageSize, String searchValue,int requestTag) {
        // Paging is always set; the search text is added only when non-empty.
        final FollowQuery followQuery = new FollowQuery();
        followQuery.setCurrPage(currPage);
        followQuery.setPageSize(pageSize);

        if(!TextUtils.isEmpty(searchValue)){
            followQuery.setSearchValue(searchValue);
        }
        // The fans query always sends sort 1, whatever the caller wants; getFollowList is the one
        // that takes sort as a parameter.
        followQuery.setSort(1);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(followQuery));

        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().userFansList(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"粉丝列表："+baseResponse.toString());
                    if(baseResponse.getCode() == 10014){
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                        return;
                    }
                    EventBus.getDefault().post(new FansListEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),requestTag));
                } else {
                    EventBus.getDefault().post(new FansListEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"粉丝列表："+t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new FansListEvent(Constants.errorFlag, Constants.networkUnavailable,"",requestTag));
                }else{
                    EventBus.getDefault().post(new FansListEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }
            }
        });
    }

    /**
     * 获取关注列表
     */
    public static void getFollowList(int currPage, int pageSize, String searchValue, int sort,int requestTag) {
        // Same query type as getFansList, but the caller's sort is sent unchanged, including 0 or
        // negative values, since it has no positivity check.
        final FollowQuery followQuery = new FollowQuery();
        followQuery.setCurrPage(currPage);
        followQuery.setPageSize(pageSize);
        if(!TextUtils.isEmpty(searchValue)){
            followQuery.setSearchValue(searchValue);
        }
        followQuery.setSort(sort);

        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(followQuery));

        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().userFollowList(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"关注列表："+"");
                    if(baseResponse.getCode() == 10014){
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                        return;
                    }
                    EventBus.getDefault().post(new FollowListEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),requestTag));
                } else {
                    EventBus.getDefault().post(new FollowListEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"关注列表："+t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new FollowListEvent(Constants.errorFlag, Constants.networkUnavailable,"",requestTag));
                }else{
                    EventBus.getDefault().post(new FollowListEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }
            }
        });
    }
    /**
     * 获取我的
     */
    public static void getMyCustom(long currPage,int requestTag) {
        // currPage is passed straight to the endpoint as a long; no page size or JSON body is
        // sent.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().myCustom(UserConfig.getToken(), currPage);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"我的："+baseResponse.getCode());

                    if(baseResponse.getCode() == 10014){
                            EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                            return;
                    }
                    EventBus.getDefault().post(new MyCustomEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),requestTag));
                } else {
                    EventBus.getDefault().post(new MyCustomEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"我的："+t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new MyCustomEvent(Constants.errorFlag, Constants.networkUnavailable,"",requestTag));
                }else{
                    EventBus.getDefault().post(new MyCustomEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }
            }
        });
    }
    /**
     * 我的访客
     */
    public static void getMyVisitorList(int currPage,int pageSize) {
        // Only the paging fields are set; this query carries no filters.
        final ConfPublishQuery confPublishQuery = new ConfPublishQuery();
        confPublishQuery.setCurrPage(currPage);
        confPublishQuery.setPageSize(pageSize);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(confPublishQuery));

        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().customVisitorList(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"访客列表："+baseResponse.toString());
                    if(baseResponse.getCode() == 10014){
                                EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                                return;
                    }
                    // MyVisitorListEvent takes no requestTag, so if two visitor requests overlap,
                    // subscribers cannot tell which reply belongs to which request.
                    EventBus.getDefault().post(new MyVisitorListEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult()));
                } else {
                    EventBus.getDefault().post(new MyVisitorListEvent(Constants.errorFlag, Constants.errorHint,""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"访客列表："+t.getMessage());
                // Failure handling matches the list methods: networkUnavailable when the message
                // names the API host, errorHint otherwise.
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new MyVisitorListEvent(Constants.errorFlag, Constants.networkUnavailable,""));
                }else{
                    EventBus.getDefault().post(new MyVisitorListEvent(Constants.errorFlag, Constants.errorHint,""));
                }
            }
        });
    }

    /**
     * 用户个人详情更新
     */
    public static void getUserInfoUpdate(UserInfoVo userInfoVo, final String content,int requestTag) {
        // The whole userInfoVo is serialized as the body. content never goes to the server; it is
        // only attached to the event on a non-10014 reply.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(userInfoVo));

        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().userInfoUpdate(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"用户个人详情更新："+"");
                    if(baseResponse.getCode() == 10014){
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                        return;
                    }
                    // The five-argument constructor carries content alongside the server result,
                    // so the subscriber receives the caller's content with the reply.
                    EventBus.getDefault().post(new UserInfoUpdateEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),content,requestTag));
                } else {
                    // The null-body path uses the four-argument constructor without content, so
                    // subscribers see no content on this path.
                    EventBus.getDefault().post(new UserInfoUpdateEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG,"用户个人详情更新"+t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    // As in getCommentUserInfo, a failure naming the API host is posted as code
                    // 404 with an empty message rather than errorFlag with networkUnavailable.
                    EventBus.getDefault().post(new UserInfoUpdateEvent(404, "","",requestTag));
                }else{
                    EventBus.getDefault().post(new UserInfoUpdateEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }
            }
        });
    }

    /**
     * 获取我发布的配置
     */
    public static void getmyConfPublish(int currPage, int pageSize, int confType, int gameId, int productId,
                                        int sortType, String searchValue,long userId,int requestTag) {
        // Same filter rules as getBrowsingRecord: each id, sortType and userId is set only when
        // positive, and the search text only when non-empty.
        final ConfPublishQuery confPublishQuery = new ConfPublishQuery();
        confPublishQuery.setCurrPage(currPage);
        confPublishQuery.setPageSize(pageSize);
        if(confType>0){
            confPublishQuery.setConfType(confType);
        }
        if(gameId>0){
            confPublishQuery.setGameId(gameId);
        }
        if(productId>0){
            confPublishQuery.setProductId(productId);
        }
        if(sortType>0){
            confPublishQuery.setSortType(sortType);
        }
        if(!TextUtils.isEmpty(searchValue)){
            confPublishQuery.setSearchValue(searchValue);
        }

        // A userId of 0 or below leaves the field unset, so the query carries no user filter at
        // all.
        if(userId>0){
            confPublishQuery.setUserId(userId);
        }
        // Serialized now, so the body reflects exactly the filters set above.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(confPublishQuery));

        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().myConfPublish(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"我发布的参数："+baseResponse.getCode());
                    if(baseResponse.getCode() == 10014){
                            EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                            return;
                    }
                    EventBus.getDefault().post(new MyConfPublishEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),requestTag));
                } else {
                    EventBus.getDefault().post(new MyConfPublishEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"我发布的参数："+t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new MyConfPublishEvent(Constants.errorFlag, Constants.networkUnavailable,"",requestTag));
                }else{
                    EventBus.getDefault().post(new MyConfPublishEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }
        });
    }

    /**
     * 我的成绩
     */
    public static void getmyGrade(int currPage, int pageSize, long customId, int gameId, int trackId, int vehicleTypeId,
                                  int sort, int searchType,int requestTag) {
        // Paging and sort are always set, and the ids and searchType only when positive. For
        // example, customId=0, gameId=5, sort=0 sends currPage, pageSize, sort=0 and gameId=5,
        // with customId unset.
        final GradeQuery gradeQuery = new GradeQuery();
        gradeQuery.setCurrPage(currPage);
        gradeQuery.setPageSize(pageSize);
        // sort has no positivity check here, unlike searchType below, so 0 is sent as a value.
        gradeQuery.setSort(sort);
        if(customId>0){
            gradeQuery.setCustomId(customId);
        }
        if(gameId>0){
            gradeQuery.setGameId(gameId);
        }
        if(trackId>0){
            gradeQuery.setTrackId(trackId);
        }
        if(vehicleTypeId>0){
            gradeQuery.setVehicleTypeId(vehicleTypeId);
        }
        if(searchType>0){
            gradeQuery.setSearchType(searchType);
        }
        // The body is built and the call is made right after the query is filled, with the token
        // read at this moment.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(gradeQuery));
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().myGrade(UserConfig.getToken(), body);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"我的成绩："+"");
                    if(baseResponse.getCode() == 10014){
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                        return;
                    }
                    EventBus.getDefault().post(new MyGradeEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),requestTag));
                } else {
                    EventBus.getDefault().post(new MyGradeEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"我的成绩："+t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new MyGradeEvent(Constants.errorFlag, Constants.networkUnavailable,"",requestTag));
                }else{
                    EventBus.getDefault().post(new MyGradeEvent(Constants.errorFlag, Constants.errorHint,"",requestTag));
                }
            }
        });
    }



    /**
     * 我的浏览历史删除
     */
    public static void getBrowsingRecordDel(List<String> id) {

        // The id list is handed straight to the delete endpoint; no query object or JSON body is
        // built here.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().browsingRecordDelete(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null ) {
                    LogUtils.e(TAG,"浏览历史删除："+"");
                    if(baseResponse.getCode() == 10014){
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(),baseResponse.getMessage(),""));
                        return;
                    }
                    // The id list is echoed in RemoveHistoryRecordEvent in place of a requestTag,
                    // so subscribers can match the reply to the items they asked to delete.
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(baseResponse.getCode(),baseResponse.getMessage(),baseResponse.getResult(),id));
                } else {
                    // A null body still echoes the ids, so the screen can tell which deletion
                    // failed.
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(Constants.errorFlag, Constants.errorHint,"",id));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG,"浏览历史删除："+t.getMessage());
                // Failures echo the same ids, with networkUnavailable when the message names the
                // API host and errorHint otherwise.
                if(t.getMessage() != null && t.getMessage().contains("www.api-server.example")){
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(Constants.errorFlag, Constants.networkUnavailable,"",id));
                }else{
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(Constants.errorFlag, Constants.errorHint,"",id));
                }
            }
        });
    }


}
