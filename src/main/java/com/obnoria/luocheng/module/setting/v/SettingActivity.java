/*
 * Hosts the settings screen: binds activity_setting to a SettingViewModel built with this activity
 * as its context, exposed to the layout as the viewModel variable, whose commands carry the
 * screen's actions.
 */
package com.obnoria.luocheng.module.setting.v;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivitySettingBinding;
import com.obnoria.luocheng.module.setting.vm.SettingViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SettingViewModel initViewModel() {
        return new SettingViewModel(this);
    }
}
