/*
 * Shows the user's profile screen with MineViewModel bound as the layout's viewModel variable. On
 * each resume it shows a default avatar when nobody is logged in, then asks the view model for
 * user info. Whenever the view model's requestState changes, a non-empty userInfo.pic is loaded
 * into the avatar with Glide.
 */
package com.obnoria.luocheng.module.main.fragment;

import android.databinding.Observable;

import com.bumptech.glide.Glide;
import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentMineBinding;
import com.obnoria.luocheng.module.main.vm.MineViewModel;
import com.obnoria.luocheng.util.LoginHelp;
import com.obnoria.luocheng.util.Utils;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.StringUtils;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {

    @Override
    public int initContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineViewModel initViewModel() {
        return new MineViewModel(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on resume so a picture loaded for an earlier login is not left showing after
        // logout.
        if (!LoginHelp.isLogin()) {
            binding.ivCiv.setImageResource(R.mipmap.head_01);
        }
        viewModel.findUserInfo();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.requestState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // An empty picture path leaves whatever avatar is already showing.
                if (!StringUtils.isEmpty(viewModel.userInfo.pic))
                    Glide.with(getActivity()).load(Utils.getImgUrl(viewModel.userInfo.pic)).into(binding.ivCiv);
            }
        });
    }
}
