/*
 * Loads collected items one page at a time, filtered by the type given at construction. Each page
 * goes to observableList and the outcome goes to uc.requestState. Creation, refresh and load-more
 * all call getCollectList and differ only in how they set page first. A successful delete resets
 * page to 1 and reloads. Anything bound to requestState sees a change after every response,
 * whether it succeeded or failed.
 */
package com.obnoria.luocheng.module.personalCenter.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.personalCenter.entity.CollectEntity;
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

public class CollectViewModel extends BaseViewModel {

    /**
     * Page number sent with the next list request. It starts at 1, refresh and a successful delete
     * reset it to 1, and load-more raises it by one.
     */
    public int page = 1;
    public ObservableList<CollectEntity> observableList = new ObservableArrayList<CollectEntity>();
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Sent as collectType on every list request and never changed after construction.
     */
    int type;

    public CollectViewModel(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first page is requested as soon as the view model is created, so no command is
        // needed for the initial list.
        getCollectList();
    }

    /**
     * Sends the current page and type, then maps the reply to requestState: 1 after a non-empty
     * page, 2 after a null or empty one, 3 after either error callback. Page is read when this is
     * called, so callers must set it beforehand.
     */
    public void getCollectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("collectType", type);
        RetrofitClient.getInstance().create(ApiService.class).getCollectList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<CollectEntity>>(context, false) {
                    @Override
                    public void onResult(List<CollectEntity> response) {
                        if (response == null || response.size() == 0) {
                            // Setting 0 first makes the next set always a real change.
                            // ObservableInt only notifies when the value differs, so two empty
                            // replies in a row would otherwise raise no second event.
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

                    // Neither error path touches observableList, so it still holds the last page
                    // that loaded.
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
     * Deletes the items whose ids are passed as one string, then reloads from page 1. Failures are
     * ignored, leaving page and the list as they were.
     */
    public void delCollect(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        RetrofitClient.getInstance().create(ApiService.class).delCollect(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object response) {
                        page = 1;
                        getCollectList();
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
            page = 1;
            getCollectList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Page is raised before the request, so a load-more while on page 2 asks for page 3.
            page++;
            getCollectList();
        }
    });

    /**
     * Holds the state value views observe. Its initial 0 is also the value every callback resets
     * to before setting the outcome.
     */
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
    }
}
