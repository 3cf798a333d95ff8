/*
 * Runs a keyword search across three content types in turn, modelId 4, then 2, then 1, and keeps
 * at most the first two results of each type in tempMap, keyed by type. The refresh command resets
 * page, tempMap and type, then starts the chain. Each successful response stores its slice and
 * calls getContentList again for the next type. Only the response for type "1" sets the final
 * requestState.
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

public class SearchCompositeViewModel extends BaseViewModel {

    /**
     * Sent as "page" with every request in the chain; refresh puts it back to 1 and nothing here
     * advances it.
     */
    public int page = 1;

    /**
     * The modelId of the request in flight and the tempMap key its result is stored under; refresh
     * resets it to "4" and onResult advances it to "2" and then "1".
     */
    public String type="4";
    public String key;
    public ObservableList<ContentListEntity> observableList = new ObservableArrayList<>();
    /**
     * Cleared on refresh so results from an earlier keyword or run are not mixed with the new
     * chain.
     */
    public Map<String, List<ContentListEntity>> tempMap = new HashMap<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public SearchCompositeViewModel(Context context, String key) {
        super(context);
        this.key = key;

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
            tempMap.clear();
            type="4";
            getContentList();
        }
    });

    /**
     * 资讯列表，依次请求 modelId 4、2、1，每类最多保留两条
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
                        if (data!=null&&data.size()>2){
                            // Stores a subList view of the first two items, so a response of 5
                            // items keeps items 0 and 1; a null list or one of up to two items is
                            // stored as it is, null included.
                            tempMap.put(type,data.subList(0,2));
                        }else {
                            tempMap.put(type,data);
                        }
                        // The next type is requested only from a successful result, so the order
                        // stays 4, 2, 1. A failure stops the chain at that type until a retry.
                        if (type.equals("4")){
                            type = "2";
                            getContentList();
                        }else  if (type.equals("2")){
                            type = "1";
                            getContentList();
                        }else {
                            // The final state looks only at the type "1" response: if types 4 and
                            // 2 returned items but type 1 came back empty, the state is still 2.
                            if (data != null && data.size() != 0) {//有数据
                                // ObservableInt notifies only when the value changes, so going
                                // through 0 makes observers fire even when two runs in a row end
                                // in the same state.
                                uc.requestState.set(0);
                                uc.requestState.set(1);
                            } else {//空数据
                                uc.requestState.set(0);
                                uc.requestState.set(2);
                            }
                        }

                    }

                    // A failure reports state 3 and leaves type at the failed one, so a retry goes
                    // on from there.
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
