/*
 * Loads channel entries for the name given at construction and signals each finished request by
 * flipping uc.requestState. onCreate starts the request at once, and getChannelList can be called
 * again later. A non-empty response replaces observableList. An empty response, a null response
 * and either error leave the list as it was. Because the flag is toggled, not set to a status,
 * observers must react to any change and read observableList to tell whether new data arrived.
 */
package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;

public class VideoPanelViewModel extends BaseViewModel {

    public ObservableList<ChannelEntity> observableList = new ObservableArrayList<>();

    /**
     * Sent as the "anotherName" request field on every call, so it must be set before onCreate
     * runs.
     */
    String anotherName;
    public VideoPanelViewModel(Context context, String anotherName) {
        super(context);
        this.anotherName = anotherName;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        getChannelList();
    }
    public void getChannelList() {
        Map<String, Object> map = new HashMap<>();
        // With isGetChild set to 1, both fields go into one body built by
        // RetrofitClient.getRequestBody.
        map.put("isGetChild", 1);
        map.put("anotherName", anotherName);
        RetrofitClient.getInstance().create(ApiService.class).getChannelList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .subscribe(new BaseSubscriber<List<ChannelEntity>>(context) {
                    @Override
                    public void onResult(List<ChannelEntity> response) {
                        // On a null or zero-size response the previous entries stay in
                        // observableList, and only the toggle reports completion.
                        if (response!=null&&response.size()!=0){
                            observableList.clear();
                            observableList.addAll(response);
                            // "get() ? false : true" is the same as negation, so every completion
                            // changes the value and fires listeners. For example, false becomes
                            // true on the first reply and back to false on the second.
                            uc.requestState.set(uc.requestState.get()?false:true);
                        }else{
                            uc.requestState.set(uc.requestState.get()?false:true);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        uc.requestState.set(!uc.requestState.get());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestState.set(!uc.requestState.get());
                    }
                });
    }
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Holds the view-facing signals. Its one flag starts false and carries no meaning beyond
     * "changed again".
     */
    public class UIChangeObservable {
        // toggled whenever a request finishes
        public ObservableBoolean requestState = new ObservableBoolean(false);
    }
}
