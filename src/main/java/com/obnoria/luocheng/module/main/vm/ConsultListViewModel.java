/*
 * Loads the data for one channel page: a top image list looked up by the channel's alias, a
 * mid-page advertisement list by location, paged content for the channel id, a short preview of a
 * sub-channel's content, and the channel's child channels. Each request is a Retrofit call whose
 * body is built from a small map. The call is bound to the view-model's lifecycle, run through the
 * shared scheduler transformer and handled by a BaseSubscriber. Results are copied into public
 * observable lists for data binding, and each request then reports its outcome through its own
 * ObservableInt in uc. The page field is shared by both content requests and is moved only by the
 * refresh and load-more commands.
 */
package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.entity.ImgEntity;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;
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

public class ConsultListViewModel extends BaseViewModel {
    /**
     * Channel id given at construction; getChannelList sends it as "id" and the no-argument
     * getContentList sends it as "channelId".
     */
    private String channelId;
    /**
     * One-based page number sent by both getContentList overloads; refresh sets it back to 1 and
     * each load-more adds 1, so three load-mores after a refresh request page 4.
     */
    public int page = 1;
    public ObservableList<ContentListEntity> observableList = new ObservableArrayList<>();
    public ObservableList<ChannelEntity> observableChannelList = new ObservableArrayList<>();
    public ObservableList<ImgEntity> observableBannerList = new ObservableArrayList<>();
    public ObservableList<BannerEntity> observableMidBannerList = new ObservableArrayList<>();
    /**
     * Maps a sub-channel to its preview items; getContentList(ChannelEntity) clears it before each
     * put, so it holds at most one entry.
     */
    public Map<ChannelEntity, List<ContentListEntity>> special = new HashMap<>();

    public UIChangeObservable uc = new UIChangeObservable();

    // States: 1 loaded, 2 empty, 3 error; reset to 0 first so observers fire even on a repeated value
    public class UIChangeObservable {
        public ObservableInt requestState = new ObservableInt(0);
        public ObservableInt requestChannelState = new ObservableInt(0);
        public ObservableInt requestBannerState = new ObservableInt(0);
        public ObservableInt requestMidBannerState = new ObservableInt(0);
        public ObservableInt requestSpecialState = new ObservableInt(0);

    }

    public ConsultListViewModel(Context context, String id, String channelName) {
        super(context);
        channelId = id;
        this.channelName = channelName;
    }

    /**
     * Channel alias that getImgList sends as "anotherName" to pick the top images.
     */
    String channelName;
    /**
     * Resets paging and reloads only the top image list; the content list and the channels keep
     * their data.
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            page = 1;
            getImgList();
        }
    });
    /**
     * Requests the next page; the result replaces what observableList holds rather than being
     * added after it, because getContentList clears the list first.
     */
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            page = page + 1;
            getContentList();
        }
    });

    /**
     * On a non-empty result the banner list is swapped for the new images; on an empty or null
     * result the old images stay and only the state changes to 2.
     */
    public void getImgList() {
        Map<String, Object> map = new HashMap<>();
        map.put("anotherName", channelName);
        RetrofitClient.getInstance().create(ApiService.class)
                .getImgList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ImgEntity>>(context, false) {
                    @Override
                    public void onResult(List<ImgEntity> entities) {
                        // Both a null list and a zero-length list count as empty.
                        if (entities != null && entities.size() != 0) {
                            observableBannerList.clear();
                            observableBannerList.addAll(entities);
                            uc.requestBannerState.set(0);
                            uc.requestBannerState.set(1);
                        } else {
                            uc.requestBannerState.set(0);
                            uc.requestBannerState.set(2);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        // Both error callbacks set the same state, so through this field the view
                        // cannot tell a server result code from a transport failure.
                        uc.requestBannerState.set(0);
                        uc.requestBannerState.set(3);

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestBannerState.set(0);
                        uc.requestBannerState.set(3);
                    }
                });
    }


    /**
     * Fetches the mid-page advertisements for the given location key; like getImgList, it keeps
     * the old entries when the answer is empty.
     */
    public void getAdvertisementList(String location) {
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);
        RetrofitClient.getInstance().create(ApiService.class)
                .getAdvertisementList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<BannerEntity>>(context, false) {
                    @Override
                    public void onResult(List<BannerEntity> entities) {
                        if (entities != null && entities.size() != 0) {
                            observableMidBannerList.clear();
                            observableMidBannerList.addAll(entities);
                            uc.requestMidBannerState.set(0);
                            uc.requestMidBannerState.set(1);
                        } else {
                            uc.requestMidBannerState.set(0);
                            uc.requestMidBannerState.set(2);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        uc.requestMidBannerState.set(0);
                        uc.requestMidBannerState.set(3);

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestMidBannerState.set(0);
                        uc.requestMidBannerState.set(3);
                    }
                });
    }

    /**
     * Fetches the current page of this view-model's own channel; page is read when the map is
     * built, so changing page afterwards does not affect a request already sent.
     */
    public void getContentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("channelId", channelId);
        RetrofitClient.getInstance().create(ApiService.class)
                .getContentList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ContentListEntity>>(context, false) {
                    @Override
                    public void onResult(List<ContentListEntity> entities) {
                        if (entities != null && entities.size() != 0) {
                            observableList.clear();
                            observableList.addAll(entities);
                            uc.requestState.set(0);
                            uc.requestState.set(1);
                        } else {
                            uc.requestState.set(0);
                            uc.requestState.set(2);
                        }
                    }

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


    /**
     * Fetches the given sub-channel's content at the current page and keeps only a short preview
     * of it; channelEntity.channelExt must be non-null, or building the map throws before any
     * request is made.
     */
    public void getContentList(ChannelEntity channelEntity) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Uses the id nested in channelExt, not the entity's own fields.
        map.put("channelId", channelEntity.channelExt.channelId);
        RetrofitClient.getInstance().create(ApiService.class)
                .getContentList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ContentListEntity>>(context, false) {
                    @Override
                    public void onResult(List<ContentListEntity> entities) {
                        if (entities != null && entities.size() != 0) {
                            // Shares observableList with the no-argument getContentList, so
                            // whichever response arrives last decides what the list shows.
                            observableList.clear();
                            // Trims to a two-item preview: five entities keep the first two, while
                            // one or two entities are kept whole.
                            if (entities.size() > 2) {
                                observableList.addAll(entities.subList(0, 2));
                            } else {
                                observableList.addAll(entities);
                            }
                            special.clear();
                            // The map holds the observableList object itself, so a later clear or
                            // refill of observableList also changes what special returns for this
                            // channel.
                            special.put(channelEntity, observableList);
                            uc.requestSpecialState.set(0);
                            uc.requestSpecialState.set(1);
                        } else {
                            // On an empty answer neither observableList nor special is touched, so
                            // a previous preview stays in place.
                            uc.requestSpecialState.set(0);
                            uc.requestSpecialState.set(2);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        uc.requestSpecialState.set(0);
                        uc.requestSpecialState.set(3);

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestSpecialState.set(0);
                        uc.requestSpecialState.set(3);
                    }
                });
    }

    public void getChannelList() {
        Map<String, Object> map = new HashMap<>();

        // Asks for the child channels of channelId.
        map.put("isGetChild", 1);
        map.put("id", channelId);
        RetrofitClient.getInstance().create(ApiService.class)
                .getChannelList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ChannelEntity>>(context) {
                    @Override
                    public void onResult(List<ChannelEntity> response) {
                        // Unlike the other requests, the channel list is cleared before the
                        // emptiness check, so an empty answer leaves it empty rather than showing
                        // the old channels.
                        observableChannelList.clear();
                        if (response != null && response.size() != 0) {
                            observableChannelList.addAll(response);
                            uc.requestChannelState.set(0);
                            uc.requestChannelState.set(1);
                        } else {
                            uc.requestChannelState.set(0);
                            uc.requestChannelState.set(2);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        uc.requestChannelState.set(0);
                        uc.requestChannelState.set(3);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestChannelState.set(0);
                        uc.requestChannelState.set(3);
                    }
                });
    }
}
