/*
 * Drives the sign-up form: bound fields hold the phone, password and SMS code, and two click
 * commands call sendSms and register. sendSms requests a code with type 1 and, on success, starts
 * a 60-second countdown that disables and relabels the code button. The countdown's ticks set
 * isSendSms, which register requires before it posts the account. A successful registration closes
 * the screen, and onDestroy cancels the timer.
 */
package com.obnoria.luocheng.module.login.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;

import com.obnoria.luocheng.net.ApiService;
import com.obnoria.luocheng.net.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseSubscriber;
import me.goldze.mvvmhabit.http.ExceptionHandle;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;

public class RegisterViewModel extends BaseViewModel {

    /**
     * 60000 ms at one tick per second keeps the button disabled for about 60 seconds.
     */
    private final static int SMS_CODE_TIME = 60000;

    public ObservableField<String> phoneNum = new ObservableField<>("");//手机号
    public ObservableField<String> password = new ObservableField<>("");//密码
    public ObservableField<String> smsCode = new ObservableField<>("");//短信验证码
    public ObservableField<String> sendSms = new ObservableField<>("获取验证码");
    public ObservableBoolean isSendSmsEnable = new ObservableBoolean(true);//获取验证码点击事件是否可用
    /**
     * Turned true by the first tick after a successful code request and never turned back to
     * false.
     */
    private boolean isSendSms = false;
    /**
     * Built once, restarted on later successful requests, and cancelled and nulled in onDestroy.
     */
    CountDownTimer countDownTimer;
    public BindingCommand completeOnClickCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            register();
        }
    });
    public BindingCommand getSmsCodeOnClickCommand = new BindingCommand(new Action0() {
        @Override
        public void call() {
            sendSms();
        }
    });

    public RegisterViewModel(Context context) {
        super(context);
    }


    /**
     * Checks the phone, then that a code was requested, then the code, then the password, and
     * shows only the first failure. There is no confirmation field here, unlike the reset form.
     */
    public void register() {
        if (StringUtils.isEmpty(phoneNum.get())) {
            ToastUtils.showShort("请输入您的手机号码");
        } else if (!isSendSms) {
            ToastUtils.showShort("请获取手机验证码");
        } else if (StringUtils.isEmpty(smsCode.get())) {
            ToastUtils.showShort("请输入手机验证码");
        } else if (StringUtils.isEmpty(password.get())) {
            ToastUtils.showShort("请输入密码");
        } else {
            // Same body keys as the reset request: telphone, password and captcha.
            Map<String, Object> map = new HashMap<>();
            map.put("telphone", phoneNum.get());
            map.put("password", password.get());
            map.put("captcha", smsCode.get());
            RetrofitClient.getInstance().create(ApiService.class)
                    .register(
                            RetrofitClient.getInstance().getRequestBody(map)
                    ).compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseSubscriber(context,1) {
                        @Override
                        public void onResult(Object o) {

                            // Any successful result closes the screen without reading the
                            // response.
                            finishActivity();
                        }

                        // Both error callbacks are empty, so a failed registration leaves the form
                        // open as typed.
                        @Override
                        public void onError(String resultCode, String message) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                        }
                    });
        }

    }

    /**
     * Only a non-empty phone is required to ask for a code.
     */
    public void sendSms() {
        if (StringUtils.isEmpty(phoneNum.get())) {
            ToastUtils.showShort("请输入您的手机号码");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("telphone", phoneNum.get());
            // Type 1 here, versus type 2 in ForgetPwdViewModel for the same getSms call.
            map.put("type", 1);
            RetrofitClient.getInstance().create(ApiService.class)
                    .getSms(
                            RetrofitClient.getInstance().getRequestBody(map)
                    ).compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseSubscriber(context) {
                        @Override
                        public void onResult(Object o) {


                            // The countdown starts only after the server accepts the request; on
                            // failure the button stays enabled.
                            initCountDownTimer();
                        }

                        @Override
                        public void onError(String resultCode, String message) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                        }
                    });
        }
    }

    /**
     * The button is disabled in both branches before the first tick arrives, which blocks a double
     * tap. A second call restarts the existing timer instead of creating another.
     */
    void initCountDownTimer() {
        if (countDownTimer != null) {
            isSendSmsEnable.set(false);
            countDownTimer.start();
        } else {
            isSendSmsEnable.set(false);
            countDownTimer = new CountDownTimer(SMS_CODE_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isSendSmsEnable.set(false);
                    // Integer division gives whole seconds; for example, 30800 ms is shown as
                    // "30秒后重新获取".
                    sendSms.set(millisUntilFinished / 1000 + "秒后重新获取");
                    isSendSms = true;
                }

                @Override
                public void onFinish() {
                    // Only the button and its label are restored; isSendSms stays true.
                    isSendSmsEnable.set(true);
                    sendSms.set("重新获取验证码");
                }
            }.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps ticks from updating fields after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
