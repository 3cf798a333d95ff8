/*
 * Binds POETRY_ITEM rows of the home list with the item_poetry layout. convert loads the first
 * comma-separated titleImg and the title from contentExt. onClick opens VideoContentActivity with
 * the entity's id. data.content must be a ContentListEntity.
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;
import com.obnoria.luocheng.util.Utils;

import me.goldze.mvvmhabit.utils.StringUtils;

public class PoetryRecommendItemProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return HomeMultipleEntity.POETRY_ITEM;
    }

    @Override
    public int layout() {
        return R.layout.item_poetry;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        ContentListEntity entity = (ContentListEntity) data.content;
        // When contentExt is null, nothing is bound and a recycled row keeps its previous image
        // and title.
        if (entity.contentExt != null) {
            if (!StringUtils.isEmpty(entity.contentExt.titleImg)) {
                // split drops trailing empty strings, so "," yields a zero-length array and takes
                // the else branch with the raw value; "p1.jpg,p2.jpg" loads "p1.jpg".
                if (entity.contentExt.titleImg.split(",").length > 0) {
                    Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg.split(",")[0])).into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
                }
            } else {
                // An empty or null titleImg is passed unchanged to Utils.getImgUrl.
                Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
            }
            // Unlike the recommend rows, no release-date text is bound.
            helper.setText(R.id.tv_title, entity.contentExt.title);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        ContentListEntity entity = (ContentListEntity) data.content;
        Intent intent = new Intent(mContext, VideoContentActivity.class);
        // The id comes from the entity, not contentExt, so the tap works even when contentExt is
        // null.
        intent.putExtra("id", entity.id);
        mContext.startActivity(intent);
    }
}
