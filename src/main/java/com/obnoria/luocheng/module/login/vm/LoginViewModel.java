/*
 * Runs the login screen. The phone and pwd fields are bound, and four commands log in, open
 * registration, open password reset or close the screen. login requires both fields and posts them
 * to the login endpoint. On a non-null LoginEntity it stores the user id under Constants.sUserId
 * in SPUtils, hands the entity to LoginHelp, opens MainActivity and finishes this screen.
 */
package com.obnoria.luocheng.module.login.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.obnoria.luocheng.module.login.entity.LoginEntity;
import com.obnoria.luocheng.module.login.v.ForgetPwdActivity;
import com.obnoria.luocheng.module.login.v.RegisterActivity;
import com.obnoria.luocheng.module.main.v.MainActivity;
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
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;

public class LoginViewModel extends BaseViewModel {
    /**
     * These fields start without a value, so get() returns null until the view writes to them,
     * unlike the "" defaults in the other forms.
     */
    public ObservableField<String> phone = new ObservableField<>();//手机号
    public ObservableField<String> pwd = new ObservableField<>();//密码
    public BindingCommand onLoginCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            login();
        }
    });
    public BindingCommand onRegisterCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(RegisterActivity.class);
        }
    });
    public BindingCommand onForgetPwdCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(ForgetPwdActivity.class);
        }
    });
    public BindingCommand onBackCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            finishActivity();
        }
    });

    public LoginViewModel(Context context) {
        super(context);
    }

    /**
     * The first failing check wins: an empty phone shows its message and the password is not
     * checked.
     */
    public void login() {
        if (StringUtils.isEmpty(phone.get())) {
            ToastUtils.showShort("请输入手机号码");
        } else if (StringUtils.isEmpty(pwd.get())) {
            ToastUtils.showShort("请输入密码");
        } else {
            // Uses the same telphone and password keys as the register and reset requests.
            Map<String, Object> map = new HashMap<>();
            map.put("telphone", phone.get());
            map.put("password", pwd.get());
            RetrofitClient.getInstance().create(ApiService.class)
                    .login(
                            RetrofitClient.getInstance().getRequestBody(map)
                    ).compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseSubscriber<LoginEntity>(context) {
                        @Override
                        public void onResult(LoginEntity loginEntity) {
                            // A null entity is ignored, so the user stays on this screen with no
                            // message from this class.
                            if (loginEntity != null) {
                                // only the id is logged, the entity carries the password
                                KLog.e("登录成功：" + loginEntity.id);
                                // The id is written before MainActivity is started, so it is
                                // already stored when that screen opens.
                                SPUtils.getInstance().put(Constants.sUserId, loginEntity.id);
                                LoginHelp.setLoginEntity(loginEntity);
                                startActivity(MainActivity.class);
                                // Finishing after starting MainActivity removes this screen once
                                // the user is logged in.
                                finishActivity();
                            }
                        }

                        // Failures get no handling here; the fields keep what the user typed.
                        @Override
                        public void onError(String resultCode, String message) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                        }
                    });
        }

    }

}
