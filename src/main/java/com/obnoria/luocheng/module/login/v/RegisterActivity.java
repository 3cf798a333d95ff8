/*
 * Plugs the registration screen into the MVVMHabit BaseActivity: it names the layout, binds the
 * view model to the layout's viewModel variable, and builds that view model with this activity.
 * initViewObservable is empty, so this activity observes no view-model events.
 */
package com.obnoria.luocheng.module.login.v;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityRegisterBinding;
import com.obnoria.luocheng.module.login.vm.RegisterViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Registration screen. SMS code, countdown and the request live in RegisterViewModel.
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public RegisterViewModel initViewModel() {
        return new RegisterViewModel(this);
    }
}
