package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.main.entity.VideoPanelEntity;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;

public class VideoLiveViewModel extends BaseViewModel {
    public ObservableList<VideoPanelEntity> observableList = new ObservableArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //请求
        public ObservableBoolean requestState = new ObservableBoolean(false);
    }

    public VideoLiveViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getChannelList();
    }

    public void getChannelList() {
        Map<String, Object> params = new HashMap<>();
        RetrofitClient.getInstance().create(ApiService.class).getVideoList(
                RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<VideoPanelEntity>>(context) {
                    @Override
                    public void onResult(List<VideoPanelEntity> response) {
                        if (response == null || response.size() == 0) {
                            uc.requestState.set(!uc.requestState.get());
                        } else {
                            observableList.clear();
                            observableList.addAll(response);
                            uc.requestState.set(!uc.requestState.get());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestState.set(!uc.requestState.get());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        uc.requestState.set(!uc.requestState.get());
                    }
                });
    }
}
