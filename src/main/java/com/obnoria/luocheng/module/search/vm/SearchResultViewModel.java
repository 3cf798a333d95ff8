/*
 * Loads one page of search results for a single keyword and modelId and publishes them through
 * observableList, with uc.requestState reporting the outcome. The refresh command resets page to 1
 * and the load-more command increments it. Both then call getContentList, which posts page,
 * keywords and modelId. A non-empty response replaces the list contents instead of appending to
 * them.
 */
package com.obnoria.luocheng.module.search.vm;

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

public class SearchResultViewModel extends BaseViewModel {

    public int page = 1;
    public String key;
    public String type;
    public ObservableList<ContentListEntity> observableList = new ObservableArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public SearchResultViewModel(Context context, String key, String type) {
        super(context);
        this.key = key;
        this.type = type;

    }

    /**
     * 封装一个界面发生改变的观察者
     */

    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);//加载状态 0为初始状态 1为请求成功 2为请求成功，无数据 3为请求失败
    }


    public BindingCommand onRefreshCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            page = 1;
            getContentList();
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // The page is incremented before the request and is kept even if that request fails or
            // comes back empty.
            page++;
            getContentList();
        }
    });

    /**
     * 资讯列表
     */
    public void getContentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("keywords", key);
        map.put("modelId", type);

        RetrofitClient.getInstance().create(ApiService.class)
                .getContentList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())//线程调度
                .subscribe(new BaseSubscriber<List<ContentListEntity>>(context, false) {
                    @Override
                    public void onResult(List<ContentListEntity> data) {
                        // On a null or empty response the current list is left as it is and only
                        // state 2 is reported.
                        if (data != null && data.size() != 0) {//有数据
                            observableList.clear();
                            observableList.addAll(data);
                            // Setting 0 first makes ObservableInt notify even when the previous
                            // request also ended in state 1, since it fires only on a change of
                            // value.
                            uc.requestState.set(0);
                            uc.requestState.set(1);
                        } else {//空数据
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        }

                    }

                    @Override
                    public void onError(String code, String msg) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }
                });
    }
}
