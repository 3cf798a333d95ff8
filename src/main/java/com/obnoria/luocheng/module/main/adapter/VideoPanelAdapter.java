/*
 * Shows content items with an image, a title and a release date, loading only the first image when
 * titleImg holds several comma-separated ones.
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

import me.goldze.mvvmhabit.utils.StringUtils;

public class VideoPanelAdapter extends BaseQuickAdapter<ContentListEntity, BaseViewHolder> {
    public VideoPanelAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentListEntity item) {
        // The length check matters for input such as ",", which splits to zero parts and falls to
        // the else branch. Example: "x.jpg,y.jpg" loads "x.jpg" only; an empty or null value is
        // passed unchanged to Utils.getImgUrl.
        if (!StringUtils.isEmpty(item.contentExt.titleImg)
                && item.contentExt.titleImg.split(",").length > 0) {
            Glide.with(mContext).load(Utils.getImgUrl(item.contentExt.titleImg.split(",")[0])).into((ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).load(Utils.getImgUrl(item.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title,item.contentExt.title);
        helper.setText(R.id.tv_date,item.contentExt.releaseDate);
    }
}
