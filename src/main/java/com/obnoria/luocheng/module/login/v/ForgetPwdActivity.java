/*
 * Screen for resetting a forgotten password. It only supplies the layout id, the binding variable
 * id and the view model that the mvvmhabit BaseActivity asks for, and leaves all input handling to
 * ForgetPwdViewModel.
 */
package com.obnoria.luocheng.module.login.v;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityForgetPwdBinding;
import com.obnoria.luocheng.module.login.vm.ForgetPwdViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ForgetPwdActivity extends BaseActivity<ActivityForgetPwdBinding, ForgetPwdViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public ForgetPwdViewModel initViewModel() {
        // The activity itself becomes the view model's Context, which the view model's requests
        // use for lifecycle binding.
        return new ForgetPwdViewModel(this);
    }
}
