/*
 * Loads pages of comments for one content id and posts new comments to it. The latest page is
 * exposed through observableList and the request outcome through uc.requestState. onCreate fetches
 * page 1. The refresh command resets page to 1 and the load-more command increments it, and each
 * then calls getCommentList, which sends page and contentId. Each reply sets requestState to 0 and
 * then to 1 (rows arrived), 2 (empty or null page) or 3 (error). addVideoComment posts text and,
 * on success, shows a toast and broadcasts an intent instead of reloading the list.
 */
package com.obnoria.luocheng.module.content.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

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
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;

public class CommentViewModel extends BaseViewModel {
    /**
     * Page number sent with the next list request; it is reset to 1 on refresh and raised before
     * load-more, so two load-mores after creation request page 3.
     */
    public int page = 1;
    public ObservableList<VideoCommentEntity> observableList = new ObservableArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();
    public String contentId;

    /**
     * Carries the comment request outcome to the view: 1 a non-empty page, 2 an empty or null
     * page, 3 a failure; 0 is only passed through on the way.
     */
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
    }

    public CommentViewModel(Context context, String contentId) {
        super(context);
        this.contentId = contentId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first page is requested as soon as the view model is created, with no user action
        // needed.
        getCommentList();
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            page = 1;
            getCommentList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // page is raised before the request and is kept whatever the reply, so after an empty
            // or failed page the next load-more asks for the page after it.
            page++;
            getCommentList();
        }
    });

    public void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        // Both keys go into a map that RetrofitClient turns into the request body; page is the
        // current field value at call time.
        map.put("page", page);
        map.put("contentId", contentId);
        RetrofitClient.getInstance().create(ApiService.class).getCommentList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<VideoCommentEntity>>(context, false) {
                    @Override
                    public void onResult(List<VideoCommentEntity> list) {
                        // Null and zero-length replies take the same branch and report 2.
                        if (list == null || list.size() == 0) {
                            // ObservableInt notifies only when its value changes, so passing
                            // through 0 makes a second empty page in a row still reach observers.
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                            return;
                        }
                        // The list holds the latest page only; the screen appends it to the rows
                        // it shows. An empty page returns above and leaves the shown list untouched.
                        observableList.clear();
                        observableList.addAll(list);
                        // The same 0-then-value step lets two loaded pages in a row each notify
                        // with 1.
                        uc.requestState.set(0);
                        uc.requestState.set(1);
                    }

                    @Override
                    public void onError(String resultCode, String msg) {
                        // Both error overloads set 3, so observers cannot tell a server error code
                        // from a thrown failure.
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

    public void addVideoComment(String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment", comment);
        map.put("contentId", contentId);
        RetrofitClient.getInstance().create(ApiService.class).commentRecord(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context) {
                    @Override
                    public void onResult(Object entity) {
                        // On success this method only shows a toast and broadcasts the
                        // action.add.comment intent through the context; observableList and page
                        // stay as they are.
                        ToastUtils.showShort("评论成功，请等待审核!");
                        context.sendBroadcast(new Intent("action.add.comment"));
                    }

                    // On either error nothing is shown, broadcast or changed.
                    @Override
                    public void onError(String resultCode, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }
                });
    }
}
