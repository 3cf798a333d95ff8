/*
 * Backs a video comment screen keyed by one content id. It pages comments, posts new ones, adds a
 * collect, sends likes and loads share data. onCreate starts the first comment page and the share
 * request together. Every request uses the constructor's contentId, so nothing waits for a detail
 * record. requestState passes through 0 before 1 (rows), 2 (empty or null page) or 3 (error), and
 * the boolean flags in uc flip on each success so observers hear every event.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;

public class VideoCommentViewModel extends BaseViewModel {

    public int page = 1;
    public ObservableList<VideoCommentEntity> observableList = new ObservableArrayList<>();
    /**
     * Filled by getShareContent; null until that request first succeeds.
     */
    public ShareContentEntity shareContentEntity;

    public class UIChangeObservable {
        /**
         * 0 is a transit value, set first so that repeating the same outcome still notifies.
         */
        public ObservableInt requestState = new ObservableInt(0);
        public ObservableBoolean addCollectState = new ObservableBoolean(false);
        public ObservableBoolean addLikeState = new ObservableBoolean(false);
        public ObservableBoolean shareState = new ObservableBoolean(false);
    }

    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Set once in the constructor and sent with every request, including the collect source id.
     */
    private String contentId;

    public VideoCommentViewModel(Context context, String contentId) {
        super(context);
        this.contentId = contentId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getCommentList();
        // Both requests start at once and finish independently, in either order.
        getShareContent();
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Refresh starts again at page 1.
            page = 1;
            getCommentList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // page is advanced before sending and kept whatever the reply, so 1 becomes 2 even if
            // page 2 comes back empty.
            page++;
            getCommentList();
        }
    });

    public void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("contentId", contentId);
        RetrofitClient.getInstance().create(ApiService.class).getCommentList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<VideoCommentEntity>>(context, false) {
                    @Override
                    public void onResult(List<VideoCommentEntity> list) {
                        // Null and empty replies both report 2 and keep the rows already in
                        // observableList.
                        if (list == null || list.size() == 0) {
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                            return;
                        }
                        // The list holds the latest page only; the screen appends it to the rows
                        // it shows. An empty page returns above and keeps what is shown.
                        observableList.clear();
                        observableList.addAll(list);
                        // 0 first so that two loaded pages in a row each notify.
                        uc.requestState.set(0);
                        uc.requestState.set(1);
                    }

                    @Override
                    public void onError(String resultCode, String msg) {
                        // Both error overloads report 3.
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }
                });
    }


    public void commentRecord(String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment", comment);
        map.put("contentId", contentId);
        RetrofitClient.getInstance().create(ApiService.class).commentRecord(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object data) {
                        // After a successful post, paging restarts and page 1 is fetched again.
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
        // soureId carries the constructor's contentId, not the passed entity's id.
        map.put("soureId", contentId);
        // The passed entity must have contentExt set, because title is read from it.
        map.put("title", detailEntity.contentExt.title);
        // collectType is chosen in order: 1 when channelAnotherName equals zt, otherwise 4 when
        // contentMediaList has at least one item, otherwise 2; a non-zt entity with two media
        // items gives 4, and one with a null list gives 2.
        int collectType;
        // Calling equals on the literal also handles a null channelAnotherName, which falls
        // through to the media check.
        if ("zt".equals(detailEntity.channelAnotherName)) {
            collectType = 1;
        } else if (detailEntity.contentMediaList != null && detailEntity.contentMediaList.size() > 0) {

            collectType = 4;
        } else {
            collectType = 2;
        }
        map.put("collectType", collectType);
        RetrofitClient.getInstance().create(ApiService.class).addCollect(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object data) {
                        // Flips only on success; failures change nothing the view can observe.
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
        map.put("contentId", contentId);
        RetrofitClient.getInstance().create(ApiService.class).like(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object data) {

                        // The flip signals a successful like; the value itself carries no meaning.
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
        Map<String, Object> map = new HashMap<>();
        // Sent under the key id, with the content id as its value.
        map.put("id", contentId);
        RetrofitClient.getInstance().create(ApiService.class).getShareContent(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<ShareContentEntity>(context) {
                    @Override
                    public void onResult(ShareContentEntity entity) {
                        // Stored before the flip so that observers reacting to shareState read the
                        // new entity.
                        shareContentEntity = entity;
                        uc.shareState.set(!uc.shareState.get());
                    }

                    // Errors leave shareContentEntity and shareState untouched.
                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }
}
