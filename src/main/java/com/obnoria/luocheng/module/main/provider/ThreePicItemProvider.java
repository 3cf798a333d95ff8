/*
 * Item provider for three-picture rows. convert fills the title and release date from a
 * ContentListEntity and loads the cover images with Glide. A click opens VideoContentActivity with
 * the item's id.
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ConsultMultipleEntity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.util.Utils;

public class ThreePicItemProvider extends BaseItemProvider<ConsultMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return ConsultMultipleEntity.THREE_PICS;
    }

    @Override
    public int layout() {
        return R.layout.item_three_pic;
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        ContentListEntity entity = (ContentListEntity) data.content;
        helper.setText(R.id.tv_title, entity.contentExt.title);
        helper.setText(R.id.tv_source_date, entity.contentExt.releaseDate);
        // titleImg holds comma-separated entries, and Utils.getImgUrl turns each entry into the
        // URL that Glide loads.
        String[] imgs = entity.contentExt.titleImg.split(",");
        // Images load only when there are at least three entries; with "a,b,c,d" the first three
        // go to iv_img1 to iv_img3, while one or two entries leave all three image views
        // untouched.
        if (imgs.length > 2) {
            Glide.with(mContext).load(Utils.getImgUrl(imgs[0])).into((ImageView) helper.getView(R.id.iv_img1));
            Glide.with(mContext).load(Utils.getImgUrl(imgs[1])).into((ImageView) helper.getView(R.id.iv_img2));
            Glide.with(mContext).load(Utils.getImgUrl(imgs[2])).into((ImageView) helper.getView(R.id.iv_img3));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        ContentListEntity entity = (ContentListEntity) data.content;
        Intent intent = new Intent(mContext, VideoContentActivity.class);
        // The item's id is the only data the detail screen receives from this row.
        intent.putExtra("id", entity.id);
        mContext.startActivity(intent);
    }
}
