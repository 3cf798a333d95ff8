/*
 * Binds each periodical entry to one row. Glide loads its picture, resolved through
 * Utils.getImgUrl, into iv_img, and the row shows the entry's name and creation date.
 */
package com.obnoria.luocheng.module.messaggero.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.messaggero.entity.PreiodicatEntity;
import com.obnoria.luocheng.util.Utils;

import java.util.List;

public class MessaggeroAdapter extends BaseQuickAdapter<PreiodicatEntity, BaseViewHolder> {

    public MessaggeroAdapter(int layoutResId, List<PreiodicatEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreiodicatEntity item) {
        // mContext comes from BaseQuickAdapter. Glide is given the view itself, so a recycled
        // row's old request is replaced by the new one.
        Glide.with(mContext).load(Utils.getImgUrl(item.pic)).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.name);
        // Shows createDate; the entity's releaseDate field is not shown in the row.
        helper.setText(R.id.tv_date, item.createDate);
    }
}
