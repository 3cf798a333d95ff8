/*
 * Holds the nickname being edited for UpdateNickNameActivity, seeded from the constructor and
 * bound in the layout.
 */
package com.obnoria.luocheng.module.setting.vm;

import android.content.Context;
import android.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class UpdateNickNameViewModel extends BaseViewModel {
    public ObservableField<String> userName = new ObservableField<>();

    public UpdateNickNameViewModel(Context context, String name) {
        super(context);
        userName.set(name);
    }

    /**
     * Only validates: an empty or null name shows a toast, and nothing else happens either way.
     */
    public void updateNickName() {
        if (StringUtils.isEmpty(userName.get())) {
            ToastUtils.showShort("请输入用户名");
        }
    }


}
