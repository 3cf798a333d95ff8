/*
 * Loads the user's disclosure list one page at a time into observableList and reports each outcome
 * through uc.requestState. Creation, refresh and load-more all call getDiscloseList and differ
 * only in how they set page first. delDisclose removes items by id and, on success, reloads from
 * page 1. Unlike the collect list, no type filter is sent, only the page number.
 */
package com.obnoria.luocheng.module.personalCenter.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.personalCenter.entity.DiscloseEntity;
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

public class MineDiscloseViewModel extends BaseViewModel {

    /**
     * Page sent with the next list request. Refresh and a successful delete set it to 1, and
     * load-more adds one before fetching.
     */
    public int page = 1;
    public ObservableList<DiscloseEntity> observableList = new ObservableArrayList<DiscloseEntity>();
    public UIChangeObservable uc = new UIChangeObservable();

    public MineDiscloseViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first page is requested during creation, so the list starts loading without any
        // command.
        getDiscloseList();
    }

    /**
     * The only request parameter is page, read when this is called. The reply leads to
     * requestState 1 when the list is non-empty, 2 when it is null or empty, and 3 on either
     * error.
     */
    public void getDiscloseList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        RetrofitClient.getInstance().create(ApiService.class).getDiscloseList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<DiscloseEntity>>(context, false) {
                    @Override
                    public void onResult(List<DiscloseEntity> r) {
                        if (r == null || r.size() == 0) {
                            // The 0 in between forces a change notification, because ObservableInt
                            // stays silent when set to its current value; two empty pages in a row
                            // still raise two events.
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        } else {
                            // Each non-empty page replaces the list: the view appends it to its own.
                            observableList.clear();
                            observableList.addAll(r);
                            uc.requestState.set(0);
                            uc.requestState.set(1);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }

                    // Error paths leave page and observableList unchanged, so a failed load-more
                    // keeps the raised page number.
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }
                });
    }

    /**
     * Sends the ids string as one field. Only success triggers a reload from page 1; both error
     * callbacks are empty, so nothing changes on failure.
     */
    public void delDisclose(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        RetrofitClient.getInstance().create(ApiService.class).delDisclose(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object response) {
                        page = 1;
                        getDiscloseList();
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
            // Refresh restarts at page 1 before fetching, so the next load-more asks for page 2.
            page = 1;
            getDiscloseList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Raising page first means the request always asks for the page after the last one
            // requested, for example 1 to 2.
            page++;
            getDiscloseList();
        }
    });

    /**
     * Wraps the observed state; every callback sets 0 before its real value.
     */
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
    }
}
