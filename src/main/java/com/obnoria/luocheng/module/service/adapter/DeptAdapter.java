/*
 * Binds each DeptEntity to a row inflated from the layout resource id given to the constructor,
 * showing only the entity's name in tv_title.
 */
package com.obnoria.luocheng.module.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.service.entity.DeptEntity;

import java.util.List;

public class DeptAdapter extends BaseQuickAdapter<DeptEntity, BaseViewHolder> {

    public DeptAdapter(int layoutResId, List<DeptEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptEntity item) {
        helper.setText(R.id.tv_title,item.name);
    }

}
