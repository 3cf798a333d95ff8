/*
 * Loads content-list entries for anotherName "bslc" one page at a time and signals the result
 * through uc.requestState. onCreate triggers the first request. The refresh command resets page to
 * 1, and the load-more command increments it before calling getContentList. A non-empty reply
 * swaps observableList's contents and ends in state 1. A null or empty page ends in state 2
 * without touching the list, and any error ends in state 3. Every outcome passes through state 0
 * first, so the observer is told each time.
 */
package com.obnoria.luocheng.module.service.vm;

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

/**
 * Pages through the content list requested with anotherName "bslc". Page 1 replaces the list and
 * later pages are appended to it on screen; observableList holds the latest page.
 */
public class WorkProcessViewModel extends BaseViewModel{
    /**
     * Current page, starting at 1. It is read when the request map is built and written only by
     * the two commands.
     */
    public int page=1;

    public ObservableList<ContentListEntity> observableList = new ObservableArrayList<>();
    public WorkProcessViewModel.UIChangeObservable uc = new WorkProcessViewModel.UIChangeObservable();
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
            // Incremented before the request is sent and never decremented. If page 2 fails, the
            // next load-more asks for page 3.
            page++;
            getContentList();
        }
    });
    public class UIChangeObservable {
        //请求状态
        public ObservableInt requestState = new ObservableInt(0);
    }
    public WorkProcessViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getContentList();
    }

    public void getContentList(){
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("page", page);
        rawParameters.put("anotherName", "bslc");
        RetrofitClient.getInstance().create(ApiService.class).getContentList(RetrofitClient.getInstance().getRequestBody(rawParameters))
                //线程调用，详见RxUtils文件
                .compose(RxUtils.bindToLifecycle(context))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ContentListEntity>>(context,false) {
                    @Override
                    public void onResult(List<ContentListEntity> data) {
                        //接收数据成功
                        if (data==null||data.size()==0){
                            // The 0 step exists because ObservableInt notifies only on a change in
                            // value. Going straight from 2 to 2 after two empty pages would
                            // trigger no callback.
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        }else {
                            // Each page replaces the list; the screen appends it to the rows shown.
                            observableList.clear();
                            observableList.addAll(data);
                            uc.requestState.set(0);
                            uc.requestState.set(1);
                        }
                    }

                    // Both error callbacks set state 3, and observableList keeps the last page
                    // that arrived successfully.
                    @Override
                    public void onError(String code, String msg) {
                        //接收数据失败，根据自己的需求处理这个异常
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        uc.requestState.set(0);
                        uc.requestState.set(3);
                    }
                });

    }
}
