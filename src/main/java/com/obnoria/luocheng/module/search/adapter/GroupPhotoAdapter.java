/*
 * Binds one search result per row: Glide loads the title image from the URL that Utils.getImgUrl
 * builds from contentExt.titleImg, and the title and release date are set as text.
 */
package com.obnoria.luocheng.module.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.util.Utils;

import java.util.List;

public class GroupPhotoAdapter extends BaseQuickAdapter<ContentListEntity, BaseViewHolder> {
    public GroupPhotoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentListEntity item) {
        // Each value shown here is read from contentExt, so every item needs a non-null
        // contentExt.
        Glide.with(mContext).load(Utils.getImgUrl(item.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.contentExt.title);
        helper.setText(R.id.tv_source_date, item.contentExt.releaseDate);
    }
}
