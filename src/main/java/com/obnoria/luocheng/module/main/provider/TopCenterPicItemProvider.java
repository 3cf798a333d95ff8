/*
 * Item provider for rows with one top picture. convert loads a single image with Glide and fills
 * the title and date from a ContentListEntity. A click opens VideoContentActivity with the item
 * id, as the three-picture provider does.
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

import me.goldze.mvvmhabit.utils.StringUtils;

public class TopCenterPicItemProvider extends BaseItemProvider<ConsultMultipleEntity, BaseViewHolder>  {
    @Override
    public int viewType() {
        return ConsultMultipleEntity.TOP_PICS;
    }

    @Override
    public int layout() {
        return R.layout.item_top_center_pic;
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        ContentListEntity entity = (ContentListEntity) data.content;
        // When titleImg is empty, or holds only commas so that split drops every trailing empty
        // entry and returns a zero-length array, the whole string is passed to getImgUrl instead
        // of one entry.
        if(StringUtils.isEmpty(entity.contentExt.titleImg)||entity.contentExt.titleImg.split(",").length<=0){
            Glide.with(mContext)
                    .load(Utils.getImgUrl(entity.contentExt.titleImg))
                    .into((ImageView) helper.getView(R.id.iv_img));
        }else{
            // Otherwise only the first comma-separated entry is shown; for "a,b" that is "a".
            Glide.with(mContext)
                    .load(Utils.getImgUrl(entity.contentExt.titleImg.split(",")[0]))
                    .into((ImageView) helper.getView(R.id.iv_img));
        }

        helper.setText(R.id.tv_title, entity.contentExt.title);
        helper.setText(R.id.tv_source_date, entity.contentExt.releaseDate);

    }

    @Override
    public void onClick(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        ContentListEntity entity = (ContentListEntity) data.content;
        Intent intent = new Intent(mContext, VideoContentActivity.class);
        // The id extra is the only data handed to VideoContentActivity.
        intent.putExtra("id", entity.id);
        mContext.startActivity(intent);

    }
}
