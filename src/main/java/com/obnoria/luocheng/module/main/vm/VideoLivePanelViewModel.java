package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.entity.ImgEntity;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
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

public class VideoLivePanelViewModel extends BaseViewModel {
    private String anotherName;
    private String channelId;
    private String channelName;
    public int page = 1;
    public ObservableList<ImgEntity> observableBannerList = new ObservableArrayList<>();
    public ObservableList<ContentListEntity> observableList = new ObservableArrayList<>();
    public ObservableList<BannerEntity> observableMidBannerList = new ObservableArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //请求状态  0重置，1成功，2无数据，3失败
        public ObservableInt requestState = new ObservableInt(0);
        public ObservableInt requestBannerState = new ObservableInt(0);
        public ObservableInt requestMidBannerState = new ObservableInt(0);
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            page = 1;
            if ("zb".equals(anotherName)) {
                getAdvertisementList("6");
            } else {
                getImgList();
            }
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            page++;
            getContentList();
        }
    });

    public VideoLivePanelViewModel(Context context, String anotherName, String channelId, String channelName) {
        super(context);
        this.anotherName = anotherName;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public void getImgList() {
        Map<String, Object> params = new HashMap<>();
        if ("zb".equals(anotherName)) {
            params.put("anotherName", "zb");
        } else {
            params.put("anotherName", channelName);
        }
        RetrofitClient.getInstance().create(ApiService.class).getImgList(
                RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ImgEntity>>(context, false) {
                    @Override
                    public void onResult(List<ImgEntity> entities) {
                        if (entities == null || entities.size() == 0) {
                            uc.requestBannerState.set(0);
                            uc.requestBannerState.set(2);
                        } else {
                            observableBannerList.clear();
                            observableBannerList.addAll(entities);
                            uc.requestBannerState.set(0);
                            uc.requestBannerState.set(1);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestBannerState.set(0);
                        uc.requestBannerState.set(3);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        uc.requestBannerState.set(0);
                        uc.requestBannerState.set(3);
                    }
                });
    }

    public void getAdvertisementList(String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("location", location);
        RetrofitClient.getInstance().create(ApiService.class).getAdvertisementList(
                RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<BannerEntity>>(context, false) {
                    @Override
                    public void onResult(List<BannerEntity> entities) {
                        if (entities == null || entities.size() == 0) {
                            uc.requestMidBannerState.set(0);
                            uc.requestMidBannerState.set(2);
                        } else {
                            observableMidBannerList.clear();
                            observableMidBannerList.addAll(entities);
                            uc.requestMidBannerState.set(0);
                            uc.requestMidBannerState.set(1);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestMidBannerState.set(0);
                        uc.requestMidBannerState.set(3);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        uc.requestMidBannerState.set(0);
                        uc.requestMidBannerState.set(3);
                    }
                });
    }

    public void getContentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if ("zb".equals(anotherName)) {
            params.put("anotherName", "db");
        } else {
            params.put("anotherName", anotherName);
            params.put("channelId", channelId);
        }
        RetrofitClient.getInstance().create(ApiService.class).getContentList(
                RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ContentListEntity>>(context, false) {
                    @Override
                    public void onResult(List<ContentListEntity> entities) {
                        observableList.clear();
                        if (entities == null || entities.size() == 0) {
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        } else {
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
