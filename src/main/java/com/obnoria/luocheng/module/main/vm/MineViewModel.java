package com.obnoria.luocheng.module.main.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.main.entity.UserInfo;
import com.obnoria.luocheng.module.personalCenter.v.MineCollectActivity;
import com.obnoria.luocheng.module.personalCenter.v.MineDiscloseActivity;
import com.obnoria.luocheng.module.personalCenter.v.MineMessageActivity;
import com.obnoria.luocheng.module.personalCenter.v.MineVoteActivity;
import com.obnoria.luocheng.module.setting.v.SettingActivity;
import com.obnoria.luocheng.module.setting.v.UpdateProfileActivity;
import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;
import com.obnoria.luocheng.util.Constants;
import com.obnoria.luocheng.util.LoginHelp;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.NumFormatUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

import rx.functions.Action0;

public class MineViewModel extends BaseViewModel {
    public UserInfo userInfo;
    public ObservableField<String> loginInfo = new ObservableField<>("点击登录");
    public ObservableField<String> msgUnReadCount = new ObservableField<>("0");
    public ObservableInt msgUnRead = new ObservableInt(View.GONE);

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    //刷新完成
    public class UIChangeObservable {
        public ObservableBoolean requestState = new ObservableBoolean(false);
    }

    public BindingCommand onSettingCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(SettingActivity.class);
            }
        }
    });

    public BindingCommand onHeadCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(UpdateProfileActivity.class);
            }
        }
    });

    public BindingCommand onLoginCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(UpdateProfileActivity.class);
            }
        }
    });

    public BindingCommand onCollectCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(MineCollectActivity.class);
            }
        }
    });

    public BindingCommand onDiscloseCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(MineDiscloseActivity.class);
            }
        }
    });

    public BindingCommand onVoteCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(MineVoteActivity.class);
            }
        }
    });

    public BindingCommand onMessageCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!LoginHelp.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(MineMessageActivity.class);
            }
        }
    });

    public MineViewModel(Context context) {
        super(context);
    }

    public void findUserInfo() {
        if (!LoginHelp.isLogin()) {
            loginInfo.set("点击登录");
            msgUnRead.set(View.GONE);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("accessToken", SPUtils.getInstance().getString(Constants.sAccessToken));
            RetrofitClient.getInstance().create(ApiService.class).findUserInfo(
                    RetrofitClient.getInstance().getRequestBody(params))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseSubscriber<UserInfo>(context) {
                        @Override
                        public void onResult(UserInfo entity) {
                            if (entity != null) {
                                loginInfo.set(entity.name);
                                userInfo = entity;
                                uc.requestState.set(!uc.requestState.get());
                                getMsgNotRead();
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {

                        }

                        @Override
                        public void onError(String code, String msg) {

                        }
                    });
        }
    }

    public void getMsgNotRead() {
        Map<String, Object> params = new HashMap<>();
        RetrofitClient.getInstance().create(ApiService.class).getMsgNotRead(
                RetrofitClient.getInstance().getRequestBody(params))
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseSubscriber<String>(context) {
                    @Override
                    public void onResult(String number) {
                        if (NumFormatUtils.toInt(number) <= 0) {
                            msgUnRead.set(View.GONE);
                        } else {
                            msgUnReadCount.set(number);
                            msgUnRead.set(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
    }
}
