/*
 * Fetches one vote's detail by the id given at construction and exposes it as three header text
 * fields plus the option list in observableList. The outcome goes to uc.requestState. Creation and
 * the refresh command both call getVoteDetail, and a successful vote calls it again so the shown
 * counts come from the server. There is no paging.
 */
package com.obnoria.luocheng.module.personalCenter.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.module.personalCenter.entity.VoteDetailEntity;
import com.obnoria.luocheng.module.personalCenter.entity.VoteOptionEntity;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;

public class VoteDetailViewModel extends BaseViewModel {

    /**
     * Header fields, filled from each non-null detail reply and kept as they were when the reply
     * is null or fails.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> deadline = new ObservableField<>();
    public ObservableField<String> joinCount = new ObservableField<>();
    public ObservableList<VoteOptionEntity> observableList = new ObservableArrayList<>();
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Vote id sent with every detail request and never changed after construction.
     */
    String id;

    public VoteDetailViewModel(Context context, String id) {
        super(context);
        this.id = id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getVoteDetail();
    }

    /**
     * Sends the id and maps the reply to requestState: 2 for a null detail or an empty option
     * list, 1 when options are present, and 3 on either error.
     */
    public void getVoteDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.getInstance().create(ApiService.class).getVoteDetail(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<VoteDetailEntity>(context, false) {
                    @Override
                    public void onResult(VoteDetailEntity r) {
                        if (r == null) {
                            // Setting 0 first forces a change notification, because ObservableInt
                            // stays silent when set to its current value.
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        } else {
                            // Header fields are set before the options are checked, so a detail
                            // with no options still updates title, deadline and joinCount.
                            title.set(r.title);
                            // String concatenation joins start and end around a separator; a start
                            // of A and an end of B give A至B, and a null field appears as the text
                            // null.
                            deadline.set(r.startTime + "至" + r.endTime);
                            joinCount.set(r.number + "人参与");
                            if (r.optionList == null || r.optionList.size() == 0) {
                                // An empty or null option list leaves observableList holding
                                // whatever the previous reply loaded, while the header shows the
                                // new detail.
                                uc.requestState.set(0);
                                uc.requestState.set(2);
                            } else {
                                // Clearing first replaces the options rather than adding to them,
                                // so a refetch after voting does not duplicate entries.
                                observableList.clear();
                                observableList.addAll(r.optionList);
                                uc.requestState.set(0);
                                uc.requestState.set(1);
                            }

                        }
                    }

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

    /**
     * On success the whole detail is fetched again, and failures change nothing.
     */
    public void vote(String optionId) {
        Map<String, Object> map = new HashMap<>();
        // Only the option id is sent; the vote id in the id field is not part of this request.
        map.put("optionId", optionId);
        RetrofitClient.getInstance().create(ApiService.class).vote(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber(context, 1) {
                    @Override
                    public void onResult(Object response) {
                        getVoteDetail();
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
            // Refresh just refetches the same id; there is no page to reset.
            getVoteDetail();
        }
    });

    /**
     * Holds the observed request state, reset to 0 before each outcome.
     */
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
    }
}
