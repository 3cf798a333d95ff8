/*
 * Hosts the change-password screen: binds activity_update_password to an UpdatePasswordViewModel,
 * which holds the three password fields, validates them and sends the request when the layout's
 * confirm command fires.
 */
package com.obnoria.luocheng.module.setting.v;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityUpdatePasswordBinding;
import com.obnoria.luocheng.module.setting.vm.UpdatePasswordViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class UpdatePasswordActivity extends BaseActivity<ActivityUpdatePasswordBinding, UpdatePasswordViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_update_password;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UpdatePasswordViewModel initViewModel() {
        return new UpdatePasswordViewModel(this);
    }
}
