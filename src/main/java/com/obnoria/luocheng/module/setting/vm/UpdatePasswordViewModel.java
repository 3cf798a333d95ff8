/*
 * Collects the current password and the new one twice, checks them and posts the change to the
 * server. onSureCommand, bound in the layout, calls updatePassword, which sends a request only
 * when every check passes. On success it shows a toast and closes the screen; the error callbacks
 * here do nothing.
 */
package com.obnoria.luocheng.module.setting.vm;

import android.content.Context;
import android.databinding.ObservableField;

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

public class UpdatePasswordViewModel extends BaseViewModel {
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> newPassword = new ObservableField<>();
    public ObservableField<String> newPasswordAgain = new ObservableField<>();

    public BindingCommand onSureCommand = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            updatePassword();
        }
    });

    public UpdatePasswordViewModel(Context context) {
        super(context);
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * then a mismatch; a null confirmation counts as a mismatch because equals(null) is false.
     */
    public void updatePassword() {
        if (StringUtils.isEmpty(password.get())) {
            ToastUtils.showShort("请输入原密码");
        } else if (StringUtils.isEmpty(newPassword.get())) {
            ToastUtils.showShort("请输入新密码");
        } else if (!newPassword.get().equals(newPasswordAgain.get())) {
            ToastUtils.showShort("两次输入的新密码不一致，请重新输入");
        } else {
            // The old password goes under "oldPassword" and the new one under "password"; the
            // confirmation is not sent.
            Map<String, Object> params = new HashMap<>();
            params.put("oldPassword", password.get());
            params.put("password", newPassword.get());
            // bindToLifecycle ties the request to the screen held in context, and the reply is
            // handled by the subscriber below.
            RetrofitClient.getInstance().create(ApiService.class)
                    .updatePassword(RetrofitClient.getInstance().getRequestBody(params))
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseSubscriber(context) {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {

                        }

                        @Override
                        public void onError(String resultCode, String message) {

                        }

                        @Override
                        public void onResult(Object response) {
                            ToastUtils.showShort("修改密码成功");
                            UpdatePasswordViewModel.this.finishActivity();
                        }
                    });
        }
    }
}
