/*
 * Binds each collected item's title and creation date to a row, with no source prefix and no
 * image.
 */
package com.obnoria.luocheng.module.personalCenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.entity.CollectEntity;

import java.util.List;

public class NewsCollectAdapter extends BaseQuickAdapter<CollectEntity, BaseViewHolder> {

    public NewsCollectAdapter(int layoutResId, List<CollectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectEntity item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_source_date, item.createDate);
    }
}
