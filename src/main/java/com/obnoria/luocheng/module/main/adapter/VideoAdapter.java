/*
 * Shows a list of content items, each as a Glide-loaded title image and a title.
 */
package com.obnoria.luocheng.module.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.util.Utils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<ContentListEntity, BaseViewHolder> {
    /**
     * The raw List is accepted unchecked; every element must be a ContentListEntity.
     */
    public VideoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentListEntity item) {
        Glide.with(mContext).load(Utils.getImgUrl(item.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,item.contentExt.title);
    }
}
