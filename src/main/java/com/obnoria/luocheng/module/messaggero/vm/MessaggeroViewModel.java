/*
 * Loads the list of periodicals from the server, one page at a time, and exposes it through a
 * bindable list and a request-state code. onCreate sends the first request. The refresh command
 * resets page to 1, the load-more command increments it, and both then call getPreiodicatList,
 * which reads page when it is called. The callbacks fill observableList before they set
 * requestState, so a state observer already sees the new rows.
 */
package com.obnoria.luocheng.module.messaggero.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.messaggero.entity.PreiodicatEntity;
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

public class MessaggeroViewModel extends BaseViewModel {
    /**
     * The only request parameter. It changes only through the refresh and load-more commands, so
     * three load-mores from a fresh screen request page 4.
     */
    public int page = 1;
    public ObservableList<PreiodicatEntity> observableList = new ObservableArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();
    // 0 reset, 1 success, 2 empty, 3 error; reset first so every result notifies
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
    }

    public MessaggeroViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPreiodicatList();
    }

    /**
     * Wraps the page number in a map and turns it into a body with getRequestBody. The call is
     * bound to the context's lifecycle and given the scheduler transformer before it is
     * subscribed.
     */
    public void getPreiodicatList(){
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        RetrofitClient.getInstance().create(ApiService.class).getPreiodicatList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<PreiodicatEntity>>(context,false) {
                    @Override
                    public void onResult(List<PreiodicatEntity> entities) {
                        // A null or empty reply keeps the previous rows in observableList and
                        // reports only state 2.
                        if(entities == null || entities.size() == 0){
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                            return;
                        }
                        // Each page replaces the list; the screen appends it to the rows shown.
                        observableList.clear();
                        observableList.addAll(entities);
                        uc.requestState.set(0);
                        uc.requestState.set(1);
                    }

                    // Both error overloads give the same state 3 and change neither page nor the
                    // list.
                    @Override
                    public void onError(String resultCode, String message) {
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

    public BindingCommand onRefreshCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The reset comes first, so a refresh always fetches page 1.
            page=1;
            getPreiodicatList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The increment comes first, so load-more asks for the page after the last one
            // requested.
            page++;
            getPreiodicatList();
        }
    });
}
