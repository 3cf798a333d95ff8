/*
 * Hosts the service screen: inflates fragment_service and binds a ServiceViewModel built with the
 * host activity to the layout's viewModel variable, with no observers or lifecycle work of its
 * own.
 */
package com.obnoria.luocheng.module.main.fragment;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.FragmentServiceBinding;
import com.obnoria.luocheng.module.main.vm.ServiceViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ServiceFragment extends BaseFragment<FragmentServiceBinding, ServiceViewModel> {

    @Override
    public int initContentView() {
        return R.layout.fragment_service;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ServiceViewModel initViewModel() {
        return new ServiceViewModel(getActivity());
    }

}
