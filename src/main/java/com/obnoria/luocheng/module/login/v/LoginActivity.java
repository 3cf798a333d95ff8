package com.obnoria.luocheng.module.login.v;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityLoginBinding;
import com.obnoria.luocheng.module.login.vm.LoginViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Login screen. Input, the request and the navigation to register, password reset and main live
 * in LoginViewModel. BaseSubscriber also opens it (extra "boolean" = true) after the session
 * expired; the screen behaves the same then.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public LoginViewModel initViewModel() {
        return new LoginViewModel(this);
    }
}
