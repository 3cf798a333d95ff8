/*
 * Binds each DeptSubEntity to a row inflated from the constructor's layout id, with its name in
 * tv_title and its parentName in tv_content.
 */
package com.obnoria.luocheng.module.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.service.entity.DeptSubEntity;

import java.util.List;

public class DeptDetailAdapter extends BaseQuickAdapter<DeptSubEntity, BaseViewHolder> {

    public DeptDetailAdapter(int layoutResId, List<DeptSubEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptSubEntity item) {
        helper.setText(R.id.tv_title,item.name);
        helper.setText(R.id.tv_content,item.parentName);
    }
}
