/*
 * Declares the app's server calls for Retrofit, where every method sends a POST to one path
 * constant from ApiUrl. Each returns an RxJava 1 Observable wrapping a BaseResponse. Most calls
 * take a ready-built RequestBody as the whole body, so the caller decides its format and content
 * type, while the two upload calls send a single multipart part instead. The BaseResponse type
 * argument names the type the payload is converted into, and a raw BaseResponse appears where no
 * payload type is declared. With Retrofit's RxJava adapter, a request is sent only when the
 * Observable is subscribed to, once per subscription.
 */
package com.obnoria.luocheng.net;

import com.obnoria.luocheng.entity.ImgEntity;
import com.obnoria.luocheng.module.content.entity.ContentDetailEntity;
import com.obnoria.luocheng.module.content.entity.ShareContentEntity;
import com.obnoria.luocheng.module.content.entity.VideoCommentEntity;
import com.obnoria.luocheng.module.login.entity.LoginEntity;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.entity.UserInfo;
import com.obnoria.luocheng.module.main.entity.VideoPanelEntity;
import com.obnoria.luocheng.module.messaggero.entity.PreiodicatEntity;
import com.obnoria.luocheng.module.personalCenter.entity.CollectEntity;
import com.obnoria.luocheng.module.personalCenter.entity.DiscloseEntity;
import com.obnoria.luocheng.module.personalCenter.entity.MessageEntity;
import com.obnoria.luocheng.module.personalCenter.entity.VoteDetailEntity;
import com.obnoria.luocheng.module.personalCenter.entity.VoteEntity;
import com.obnoria.luocheng.module.service.entity.DeptEntity;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Paths come from ApiUrl's static final Strings, which qualify as the compile-time constants that
 * annotation values require.
 */
public interface ApiService {
    /**
     * Raw BaseResponse, so no payload type is declared for this call.
     */
    @POST(ApiUrl.GET_SMS_URL)
    Observable<BaseResponse> getSms(@Body RequestBody params);

    @POST(ApiUrl.REGISTER_URL)
    Observable<BaseResponse> register(@Body RequestBody params);

    /**
     * Among the account calls only login declares a payload type, LoginEntity, while getSms,
     * register and resetPassword return raw responses.
     */
    @POST(ApiUrl.LOGIN_URL)
    Observable<BaseResponse<LoginEntity>> login(@Body RequestBody params);

    @POST(ApiUrl.PASSWORD_RESET_URL)
    Observable<BaseResponse> resetPassword(@Body RequestBody params);

    @POST(ApiUrl.CHANNEL_LIST_URL)
    Observable<BaseResponse<List<ChannelEntity>>> getChannelList(@Body RequestBody params);

    @POST(ApiUrl.CONTENT_LIST_URL)
    Observable<BaseResponse<List<ContentListEntity>>> getContentList(@Body RequestBody params);

    @POST(ApiUrl.CONTENT_DETAIL_URL)
    Observable<BaseResponse<ContentDetailEntity>> getContentDetail(@Body RequestBody params);

    @POST(ApiUrl.COMMENT_LIST_URL)
    Observable<BaseResponse<List<VideoCommentEntity>>> getCommentList(@Body RequestBody params);

    @POST(ApiUrl.COMMENT_RECORD_URL)
    Observable<BaseResponse> commentRecord(@Body RequestBody params);

    /**
     * Liking and cancelling a like use two separate paths, and both return only the wrapper.
     */
    @POST(ApiUrl.LIKE_URL)
    Observable<BaseResponse> like(@Body RequestBody params);

    @POST(ApiUrl.CANCELUPS_URL)
    Observable<BaseResponse> cancelUps(@Body RequestBody params);

    @POST(ApiUrl.SHARE_CONTENT_URL)
    Observable<BaseResponse<ShareContentEntity>> getShareContent(@Body RequestBody params);

    @POST(ApiUrl.VIDEO_LIST_URL)
    Observable<BaseResponse<List<VideoPanelEntity>>> getVideoList(@Body RequestBody params);

    @POST(ApiUrl.UPDATE_PASSWORD_URL)
    Observable<BaseResponse> updatePassword(@Body RequestBody params);

    @POST(ApiUrl.FIND_USER_INFO_URL)
    Observable<BaseResponse<UserInfo>> findUserInfo(@Body RequestBody params);

    @POST(ApiUrl.UPDATE_USER_INFO_URL)
    Observable<BaseResponse> updateUserInfo(@Body RequestBody params);

    @POST(ApiUrl.IMGLIST_URL)
    Observable<BaseResponse<List<ImgEntity>>> getImgList(@Body RequestBody params);

    @Multipart
    @POST(ApiUrl.UPLOADPROFILE_URL)
    Observable<BaseResponse<String>> uploadProfile(@Part MultipartBody.Part image);

    /**
     * Same shape as uploadProfile but aimed at the guestbook upload path, and each call sends
     * exactly one part.
     */
    @Multipart
    @POST(ApiUrl.UPLOADIMAGE_URL)
    Observable<BaseResponse<String>> uploadImage(@Part MultipartBody.Part image);

    @POST(ApiUrl.DISCLOSE_ADD_URL)
    Observable<BaseResponse> addDisclose(@Body RequestBody params);

    @POST(ApiUrl.DISCLOSE_DEL_URL)
    Observable<BaseResponse> delDisclose(@Body RequestBody params);

    @POST(ApiUrl.DISCLOSE_LIST_URL)
    Observable<BaseResponse<List<DiscloseEntity>>> getDiscloseList(@Body RequestBody params);

    @POST(ApiUrl.ADVERTISEMENT_LIST_URL)
    Observable<BaseResponse<List<BannerEntity>>> getAdvertisementList(@Body RequestBody params);

    @POST(ApiUrl.COLLECT_ADD_URL)
    Observable<BaseResponse> addCollect(@Body RequestBody params);

    @POST(ApiUrl.COLLECT_DEL_URL)
    Observable<BaseResponse> delCollect(@Body RequestBody params);

    @POST(ApiUrl.COLLECT_LIST_URL)
    Observable<BaseResponse<List<CollectEntity>>> getCollectList(@Body RequestBody params);

    @POST(ApiUrl.VOTE_LIST_URL)
    Observable<BaseResponse<List<VoteEntity>>> getVoteList(@Body RequestBody params);

    @POST(ApiUrl.VOTE_DETAIL_URL)
    Observable<BaseResponse<VoteDetailEntity>> getVoteDetail(@Body RequestBody params);

    @POST(ApiUrl.VOTE_RECORD_URL)
    Observable<BaseResponse> vote(@Body RequestBody params);

    /**
     * Returns the same VoteEntity element type as getVoteList, so both lists share one model.
     */
    @POST(ApiUrl.MINE_VOTE_LIST_URL)
    Observable<BaseResponse<List<VoteEntity>>> getMineVoteList(@Body RequestBody params);

    @POST(ApiUrl.MSG_SET_URL)
    Observable<BaseResponse> setMsg(@Body RequestBody params);

    @POST(ApiUrl.MESSAGE_LIST_URL)
    Observable<BaseResponse<List<MessageEntity>>> getMessageList(@Body RequestBody params);

    /**
     * The payload is typed String rather than a number, so any numeric use needs parsing first.
     */
    @POST(ApiUrl.MSG_NOTREAD_URL)
    Observable<BaseResponse<String>> getMsgNotRead(@Body RequestBody params);

    @POST(ApiUrl.PERIODICAL_LIST_URL)
    Observable<BaseResponse<List<PreiodicatEntity>>> getPreiodicatList(@Body RequestBody params);

    @POST(ApiUrl.DEPT_LIST_URL)
    Observable<BaseResponse<List<DeptEntity>>> getDeptList(@Body RequestBody params);
}
