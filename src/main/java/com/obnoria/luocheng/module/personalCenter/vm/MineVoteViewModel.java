/*
 * Loads the user's votes one page at a time into observableList and reports each outcome through
 * uc.requestState. There is no onCreate override, so nothing loads until getMineVoteList is called
 * directly or the refresh or load-more command runs. Both commands adjust page and then call the
 * same fetch method.
 */
package com.obnoria.luocheng.module.personalCenter.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.personalCenter.entity.VoteEntity;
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

public class MineVoteViewModel extends BaseViewModel {

    /**
     * Page sent with the next request. It starts at 1, refresh resets it to 1, and load-more
     * raises it first.
     */
    public int page = 1;
    public ObservableList<VoteEntity> observableList = new ObservableArrayList<VoteEntity>();
    public UIChangeObservable uc = new UIChangeObservable();

    public MineVoteViewModel(Context context) {
        super(context);
    }

    /**
     * Sends only page, read at call time. A non-empty reply sets requestState to 1, a null or
     * empty one sets 2, and either error sets 3.
     */
    public void getMineVoteList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        RetrofitClient.getInstance().create(ApiService.class).getMineVoteList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<VoteEntity>>(context, false) {
                    @Override
                    public void onResult(List<VoteEntity> response) {
                        if (response == null || response.size() == 0) {
                            // The 0 in between guarantees a notification even when the outcome
                            // repeats, because ObservableInt ignores a set to its current value.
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

                    // On error observableList and page stay as they were.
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


    public BindingCommand onRefreshCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Starting over at 1 makes this the way to get back to the first page after load-more
            // has moved page forward.
            page = 1;
            getMineVoteList();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Raised before fetching, so a load-more while on page 3 requests page 4.
            page++;
            getMineVoteList();
        }
    });

    /**
     * Holds the observed state; each callback sets 0 before its outcome.
     */
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
    }
}
