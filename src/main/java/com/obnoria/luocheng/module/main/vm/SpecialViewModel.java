package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.main.entity.ContentListEntity;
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

public class SpecialViewModel extends BaseViewModel {
    String id;
    public int page = 1;
    public ObservableList<ContentListEntity> observableList = new ObservableArrayList<>();

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //请求状态  0重置，1成功，2无数据，3失败
        public ObservableInt requestState = new ObservableInt(0);
    }

    public SpecialViewModel(Context context, String id) {
        super(context);
        this.id = id;
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            page = 1;
            getContentList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            page++;
            getContentList();
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        getContentList();
    }

    public void getContentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("channelId", id);
        RetrofitClient.getInstance().create(ApiService.class).getContentList(
                RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ContentListEntity>>(context, false) {
                    @Override
                    public void onResult(List<ContentListEntity> entities) {
                        if (entities == null || entities.size() == 0) {
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        } else {
                            // the latest page only: the screen appends it to its rows
                            observableList.clear();
                            observableList.addAll(entities);
                            uc.requestState.set(0);
                            uc.requestState.set(1);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }
                });
    }
}
