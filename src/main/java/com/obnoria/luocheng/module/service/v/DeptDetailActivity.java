/*
 * Shows the child entries of one DeptEntity passed in the Intent extra "data" as a list; it has no
 * view model of its own, since initViewModel returns null.
 */
package com.obnoria.luocheng.module.service.v;

import com.obnoria.luocheng.BR;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.databinding.ActivityDeptDetailBinding;
import com.obnoria.luocheng.module.service.adapter.DeptDetailAdapter;
import com.obnoria.luocheng.module.service.entity.DeptEntity;
import com.obnoria.luocheng.module.service.entity.DeptSubEntity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 部门职责详情
 */
public class DeptDetailActivity extends BaseActivity<ActivityDeptDetailBinding, BaseViewModel> {

    private DeptDetailAdapter adapter;
    private List<DeptSubEntity> list = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_dept_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initViewObservable() {
        DeptEntity data = (DeptEntity) getIntent().getSerializableExtra("data");
        // A missing entity, or a null or empty subList, returns before any adapter is set, leaving
        // the list blank.
        if (data == null || data.subList == null || data.subList.size() == 0) {
            return;
        }
        // The field is pointed at the entity's own subList, replacing the empty ArrayList it
        // started with.
        list = data.subList;
        adapter = new DeptDetailAdapter(R.layout.item_dept_detial, list);
        binding.recyclerView.setAdapter(adapter);
    }
}
