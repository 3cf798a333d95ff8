/*
 * Loads the user's messages one page at a time into observableList and signals each outcome
 * through uc.requestState. Creation, refresh and load-more all call getMessageList and differ only
 * in how they set page beforehand. setMsg sends one message id and, on success, fetches page 1
 * again. Errors from any request leave the list as it was.
 */
package com.obnoria.luocheng.module.personalCenter.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.personalCenter.entity.MessageEntity;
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

public class MineMessageViewModel extends BaseViewModel {

    /**
     * Page sent with the next request. Refresh and a successful setMsg reset it to 1, and
     * load-more raises it first.
     */
    public int page = 1;
    public ObservableList<MessageEntity> observableList = new ObservableArrayList<MessageEntity>();
    public UIChangeObservable uc = new UIChangeObservable();

    public MineMessageViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Messages start loading during creation, before any command is used.
        getMessageList();
    }

    /**
     * Sends only the current page, then sets requestState to 1 for a non-empty list, 2 for a null
     * or empty list, and 3 for either error.
     */
    public void getMessageList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        RetrofitClient.getInstance().create(ApiService.class).getMessageList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<MessageEntity>>(context, false) {
                    @Override
                    public void onResult(List<MessageEntity> response) {
                        if (response == null || response.size() == 0) {
                            // Resetting to 0 first makes each outcome a real value change, since
                            // ObservableInt does not notify when the value is unchanged.
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        } else {
                            // Each non-empty page replaces the list: the view appends it to its own.
                            observableList.clear();
                            observableList.addAll(response);
                            uc.requestState.set(0);
                            uc.requestState.set(1);
                        }
                    }

                    // observableList is left as it was on error, so earlier entries remain.
                    @Override
                    public void onError(String resultCode, String message) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }
                });
    }

    /**
     * Posts the id as messageId and refetches page 1 on success; both error callbacks do nothing.
     * It uses the one-argument BaseSubscriber constructor, unlike the list request.
     */
    public void setMsg(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", id);
        RetrofitClient.getInstance().create(ApiService.class).setMsg(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context) {
                    @Override
                    public void onResult(Object response) {
                        page = 1;
                        getMessageList();
                    }

                    @Override
                    public void onError(String resultCode, String message) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {

                    }
                });
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Back to page 1 before fetching, so a refresh always replaces the list with the first
            // page.
            page = 1;
            getMessageList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Page is raised before the call, so a load-more from page 1 requests page 2.
            page++;
            getMessageList();
        }
    });

    /**
     * Holds the observed request state, reset to 0 before each outcome.
     */
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
    }
}
