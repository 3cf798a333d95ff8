/*
 * Loads the home screen: a top image list on creation and on refresh, a mid-page advertisement
 * list by location, and four short content sections chosen by channel alias. Each request turns a
 * map into a request body through RetrofitClient and is bound to the view-model's lifecycle and
 * scheduled by RxUtils. A BaseSubscriber then copies the data into a public observable list and
 * sets a matching ObservableInt in uc. getImgList starts itself in onCreate, while
 * getAdvertisementList and getContentList must be called from outside, once per location or alias.
 * The view binds to those lists and states, and the search command opens SearchActivity.
 */
package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.obnoria.luocheng.entity.ImgEntity;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.search.v.SearchActivity;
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

public class HomeViewModel extends BaseViewModel {
    /**
     * Filled by getImgList and left unchanged when a response is empty.
     */
    public ObservableList<ImgEntity> observableBannerList = new ObservableArrayList<>();
    public ObservableList<BannerEntity> observableMidBannerList = new ObservableArrayList<>();
    /**
     * The four content sections, each filled only by getContentList for the alias routed to it.
     */
    public ObservableList<ContentListEntity> observableContent1List = new ObservableArrayList<>();
    public ObservableList<ContentListEntity> observableContent2List = new ObservableArrayList<>();
    public ObservableList<ContentListEntity> observableContent3List = new ObservableArrayList<>();
    public ObservableList<ContentListEntity> observableContent4List = new ObservableArrayList<>();

    public UIChangeObservable uc = new UIChangeObservable();

    // States: 1 loaded, 2 empty, 3 error; reset to 0 first so observers fire even on a repeated value
    public class UIChangeObservable {
        public ObservableInt requestBannerState = new ObservableInt(0);
        public ObservableInt requestBannerMidState = new ObservableInt(0);
        public ObservableInt requestContent1State = new ObservableInt(0);
        public ObservableInt requestContent2State = new ObservableInt(0);
        public ObservableInt requestContent3State = new ObservableInt(0);
        public ObservableInt requestContent4State = new ObservableInt(0);
    }

    public HomeViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the top images as soon as the view-model is created, so the banner does not wait
        // for a refresh.
        getImgList();
    }

    /**
     * Refresh reloads only the top images; the advertisement and content sections keep their data
     * until their own methods are called again.
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            getImgList();
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
        }
    });


    public BindingCommand onSearchCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            startActivity(SearchActivity.class);
        }
    });


    /**
     * Sends an empty map, so no alias or location goes with this request, unlike the channel page,
     * which sends an alias.
     */
    public void getImgList() {
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.getInstance().create(ApiService.class)
                .getImgList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ImgEntity>>(context, false) {
                    @Override
                    public void onResult(List<ImgEntity> entities) {
                        // A null list and a zero-length list are both treated as empty, which
                        // leaves the previous banner entries in place and sets state 2.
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
                        // Both onError overloads do the same thing, so a server error code and a
                        // transport failure look alike to the view.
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
     * Location of the most recent getAdvertisementList call; it is set before the request is sent,
     * so it changes even if that request later fails.
     */
    public String location;


    /**
     * Fetches mid-page advertisements for the given location; there is one list for all locations,
     * so a call for another location replaces the entries.
     */
    public void getAdvertisementList(String location) {
        this.location = location;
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
                            uc.requestBannerMidState.set(0);
                            uc.requestBannerMidState.set(1);
                        } else {
                            uc.requestBannerMidState.set(0);
                            uc.requestBannerMidState.set(2);
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        uc.requestBannerMidState.set(0);
                        uc.requestBannerMidState.set(3);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        uc.requestBannerMidState.set(0);
                        uc.requestBannerMidState.set(3);
                    }
                });
    }

    /**
     * Alias of the most recent getContentList call; the callbacks below do not read this field.
     */
    public String anotherName;

    // Routes results to one of four content sections by channel alias; the last section keeps up to 3 items
    public void getContentList(String anotherName) {
        // The callbacks compare the captured parameter, not the field, so when several aliases are
        // requested at once, each response still lands in its own section even if responses return
        // out of order.
        this.anotherName = anotherName;
        Map<String, Object> map = new HashMap<>();
        map.put("anotherName", anotherName);
        RetrofitClient.getInstance().create(ApiService.class)
                .getContentList(RetrofitClient.getInstance().getRequestBody(map))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<List<ContentListEntity>>(context, false) {
                    @Override
                    public void onResult(List<ContentListEntity> entities) {
                        if (entities != null && entities.size() != 0) {
                            if ("zx".equals(anotherName)) {
                                observableContent1List.clear();
                                // Two-item cap: a response of five items keeps the first two, and
                                // a response of one or two keeps them all.
                                if (entities.size() > 2) {
                                    observableContent1List.addAll(entities.subList(0, 2));
                                } else {
                                    observableContent1List.addAll(entities);
                                }

                                uc.requestContent1State.set(0);
                                uc.requestContent1State.set(1);
                            } else if ("db".equals(anotherName)) {
                                observableContent2List.clear();
                                if (entities.size() > 2) {
                                    observableContent2List.addAll(entities.subList(0, 2));
                                } else {
                                    observableContent2List.addAll(entities);
                                }
                                uc.requestContent2State.set(0);
                                uc.requestContent2State.set(1);
                            } else if ("jzfp".equals(anotherName)) {
                                observableContent3List.clear();
                                if (entities.size() > 2) {
                                    observableContent3List.addAll(entities.subList(0, 2));
                                } else {
                                    observableContent3List.addAll(entities);
                                }
                                uc.requestContent3State.set(0);
                                uc.requestContent3State.set(1);
                            } else {
                                // Any alias other than the three named ones, null included, falls
                                // through to this section, so two different unnamed aliases share
                                // it and the later response wins.
                                observableContent4List.clear();
                                // Three-item cap: five items keep the first three, and three or
                                // fewer are kept whole.
                                if (entities.size() > 3) {
                                    observableContent4List.addAll(entities.subList(0, 3));
                                } else {
                                    observableContent4List.addAll(entities);
                                }
                                uc.requestContent4State.set(0);
                                uc.requestContent4State.set(1);
                            }

                        } else {
                            // An empty answer leaves the section's previous items in place and
                            // only sets state 2 for that section.
                            if ("zx".equals(anotherName)) {
                                uc.requestContent1State.set(0);
                                uc.requestContent1State.set(2);
                            } else if ("db".equals(anotherName)) {
                                uc.requestContent2State.set(0);
                                uc.requestContent2State.set(2);
                            } else if ("jzfp".equals(anotherName)) {
                                uc.requestContent3State.set(0);
                                uc.requestContent3State.set(2);
                            } else {
                                uc.requestContent4State.set(0);
                                uc.requestContent4State.set(2);
                            }
                        }
                    }

                    @Override
                    public void onError(String resultCode, String message) {
                        // Errors are routed by the same alias test as results, so a failed request
                        // marks only its own section with state 3.
                        if ("zx".equals(anotherName)) {
                            uc.requestContent1State.set(0);
                            uc.requestContent1State.set(3);
                        } else if ("db".equals(anotherName)) {
                            uc.requestContent2State.set(0);
                            uc.requestContent2State.set(3);
                        } else if ("jzfp".equals(anotherName)) {
                            uc.requestContent3State.set(0);
                            uc.requestContent3State.set(3);
                        } else {
                            uc.requestContent4State.set(0);
                            uc.requestContent4State.set(3);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        if ("zx".equals(anotherName)) {
                            uc.requestContent1State.set(0);
                            uc.requestContent1State.set(3);
                        } else if ("db".equals(anotherName)) {
                            uc.requestContent2State.set(0);
                            uc.requestContent2State.set(3);
                        } else if ("jzfp".equals(anotherName)) {
                            uc.requestContent3State.set(0);
                            uc.requestContent3State.set(3);
                        } else {
                            uc.requestContent4State.set(0);
                            uc.requestContent4State.set(3);
                        }
                    }
                });
    }
}
