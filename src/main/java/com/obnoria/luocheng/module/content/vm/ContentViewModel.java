/*
 * Drives a content detail screen. It loads the detail record for an id, then that content's
 * comments and share data, and sends comment, collect, like, uncollect and unlike requests.
 * getContentDetail must succeed first, because getCommentList, commentRecord, like and
 * getShareContent read detailEntity.contentExt.contentId. delCollect and cancelUps use the raw id
 * from the constructor instead. Results reach the view through uc: the boolean flags flip on each
 * event so every event changes a value, and requestCommentState passes through 0 before taking 1,
 * 2 or 3.
 */
package com.obnoria.luocheng.module.content.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.content.entity.ContentDetailEntity;
import com.obnoria.luocheng.module.content.entity.ShareContentEntity;
import com.obnoria.luocheng.module.content.entity.VideoCommentEntity;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;
import com.obnoria.luocheng.util.LoginHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;

public class ContentViewModel extends BaseViewModel {
    /**
     * Id given by the screen; it is sent as-is to the detail, uncollect and unlike requests.
     */
    String id;
    /**
     * Null until getContentDetail gets a non-null reply; the content id for comments, likes,
     * posting and share data is read from it.
     */
    public ContentDetailEntity detailEntity;

    public int page = 1;
    public ObservableList<VideoCommentEntity> observableList = new ObservableArrayList<>();
    /**
     * Set by getShareContent; stays null while the user is not logged in or until that request
     * succeeds.
     */
    public ShareContentEntity shareContentEntity;

    public class UIChangeObservable {
        /**
         * Each boolean here is a toggle: only the change carries meaning, not the value.
         * ObservableBoolean notifies only on a change, so flipping makes observers hear every
         * event.
         */
        public ObservableBoolean requestState = new ObservableBoolean(false);
        /**
         * Comment request outcome: 1 rows loaded, 2 empty or null page, 3 error; 0 is set first so
         * a repeat of the same outcome still notifies.
         */
        public ObservableInt requestCommentState = new ObservableInt(0);
        public ObservableBoolean addCollectState = new ObservableBoolean(false);
        public ObservableBoolean addLikeState = new ObservableBoolean(false);
        public ObservableBoolean shareState = new ObservableBoolean(false);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public ContentViewModel(Context context, String id) {
        super(context);
        this.id = id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getContentDetail();
    }

    public void getContentDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.getInstance().create(ApiService.class).getContentDetail(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<ContentDetailEntity>(context) {
                    @Override
                    public void onResult(ContentDetailEntity detailEntity) {
                        // A null reply still flips requestState so the screen learns the request
                        // ended, but detailEntity keeps its old value and no follow-up requests
                        // run.
                        if (detailEntity == null) {
                            uc.requestState.set(!uc.requestState.get());
                            return;
                        }
                        // Stored before the follow-up calls, which read it right away to build
                        // their requests.
                        ContentViewModel.this.detailEntity = detailEntity;
                        // Both calls only start requests; requestState flips right after them
                        // without waiting for their replies.
                        getCommentList();
                        getShareContent();
                        uc.requestState.set(!uc.requestState.get());
                    }

                    @Override
                    public void onError(String resultCode, String msg) {
                        // Errors flip the same flag as success, so the flag signals only that the
                        // detail request has ended.
                        uc.requestState.set(!uc.requestState.get());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestState.set(!uc.requestState.get());
                    }
                });
    }

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // page rises before the request, for example from 1 to 2, and stays there whatever the
            // reply.
            page++;
            getCommentList();
        }
    });


    public void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Requires detailEntity to be loaded; before getContentDetail succeeds, this dereference
        // throws a NullPointerException.
        map.put("contentId", detailEntity.contentExt.contentId);
        RetrofitClient.getInstance().create(ApiService.class).getCommentList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<VideoCommentEntity>>(context, false) {
                    @Override
                    public void onResult(List<VideoCommentEntity> list) {
                        // Cleared before the empty check, so an empty or null page leaves
                        // observableList empty.
                        observableList.clear();
                        if (list == null || list.size() == 0) {
                            uc.requestCommentState.set(0);
                            uc.requestCommentState.set(2);
                            return;
                        }

                        observableList.addAll(list);
                        // Reset to 0 before the new value so that 1 following 1 still notifies.
                        uc.requestCommentState.set(0);
                        uc.requestCommentState.set(1);
                    }

                    @Override
                    public void onError(String resultCode, String msg) {
                        // Both error overloads report 3, and observableList keeps whatever it
                        // held.
                        uc.requestCommentState.set(0);
                        uc.requestCommentState.set(3);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestCommentState.set(0);
                        uc.requestCommentState.set(3);
                    }
                });
    }


    public void commentRecord(String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment", comment);
        map.put("contentId", detailEntity.contentExt.contentId);
        RetrofitClient.getInstance().create(ApiService.class).commentRecord(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object data) {
                        // A posted comment restarts paging, and page 1 is fetched again so the
                        // list shows the first page.
                        page = 1;
                        getCommentList();
                    }

                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }

    public void addCollect(ContentDetailEntity detailEntity) {
        Map<String, Object> map = new HashMap<>();
        // Sent under the key soureId; its value is the passed entity's id, not the id field.
        map.put("soureId", detailEntity.id);
        map.put("title", detailEntity.contentExt.title);
        // collectType is the entity's modelId, passed through unchanged.
        map.put("collectType", detailEntity.modelId);
        map.put("title", detailEntity.contentExt.title);
        RetrofitClient.getInstance().create(ApiService.class).addCollect(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object data) {
                        // Only success flips the flag; on failure the view sees no change.
                        uc.addCollectState.set(!uc.addCollectState.get());
                    }

                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }

    public void like() {
        Map<String, Object> map = new HashMap<>();
        // The content id comes from the loaded detail, so like also needs detailEntity to be set.
        map.put("contentId", detailEntity.contentExt.contentId);
        RetrofitClient.getInstance().create(ApiService.class).like(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object data) {
                        // The flip signals a successful like; the view reacts to the change, not
                        // to the value.
                        uc.addLikeState.set(!uc.addLikeState.get());
                    }

                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }

    public void getShareContent() {
        // Without a login no request is sent, so shareContentEntity and shareState stay unchanged.
        if (!LoginHelp.isLogin()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", detailEntity.contentExt.contentId);
        RetrofitClient.getInstance().create(ApiService.class).getShareContent(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<ShareContentEntity>(context) {
                    @Override
                    public void onResult(ShareContentEntity entity) {
                        // Stored before the flip so observers reacting to shareState read the new
                        // entity.
                        shareContentEntity = entity;
                        uc.shareState.set(!uc.shareState.get());
                    }

                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }


    /**
     * 取消收藏
     */
    public void delCollect() {
        Map<String, Object> map = new HashMap<>();
        // Keyed by the constructor id, so this request does not read detailEntity.
        map.put("contentId", id);
        RetrofitClient.getInstance().create(ApiService.class).delCollect(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context) {
                    @Override
                    public void onResult(Object data) {
                        ToastUtils.showShort("取消收藏成功");
                        // Instead of flipping a flag, success reloads share data; getShareContent
                        // then flips shareState if the user is logged in.
                        getShareContent();
                    }

                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }

    //取消点赞
    public void cancelUps() {
        Map<String, Object> map = new HashMap<>();
        // Keyed by the raw id, like delCollect.
        map.put("contentId", id);
        RetrofitClient.getInstance().create(ApiService.class).cancelUps(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object data) {
                        // The reply itself is unused; the view learns of the change when the share
                        // data reload flips shareState.
                        getShareContent();
                    }

                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }
}
