/*
 * Lets the user edit a nickname and returns it to the caller. The starting name comes from the
 * launching intent's bundle into UpdateNickNameViewModel.userName, which the layout binds. The
 * toolbar's right button checks that name and, when it is not empty, returns it as the result and
 * closes the screen.
 */
package com.obnoria.luocheng.module.setting.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityUpdateNickNameBinding;
import com.obnoria.luocheng.module.setting.vm.UpdateNickNameViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class UpdateNickNameActivity extends BaseActivity<ActivityUpdateNickNameBinding, UpdateNickNameViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UpdateNickNameViewModel initViewModel() {
        // Precondition: the intent must carry a Bundle under "bundle" with the name under "data",
        // as UpdateProfileViewModel.onNickNameCommand builds it.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String userName = bundle.getString("data");
        return new UpdateNickNameViewModel(this, userName);
    }

    @Override
    public void initViewObservable() {
        binding.toolbarView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(viewModel.userName.get())) {
                    ToastUtils.showShort("请输入用户名");
                } else {
                    Intent intent = new Intent();
                    // UpdateProfileActivity reads this "name" extra for request code 1001; an
                    // empty name never reaches here because of the check above.
                    intent.putExtra("name", viewModel.userName.get());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
