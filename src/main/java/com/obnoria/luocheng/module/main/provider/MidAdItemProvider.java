/*
 * Shows a single image row for MID_AD items in the home list. convert casts data.content to a
 * BannerEntity and loads the URL built from its content field into iv_column_img. Taps are
 * ignored.
 */
package com.obnoria.luocheng.module.main.provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;
import com.obnoria.luocheng.util.Utils;

public class MidAdItemProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeMultipleEntity.MID_AD;
    }

    @Override
    public int layout() {
        return R.layout.item_mid_ad;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        BannerEntity entity = (BannerEntity) data.content;
        // Here the BannerEntity's content field holds an image path, which Utils.getImgUrl turns
        // into a loadable URL.
        Glide.with(mContext).load(Utils.getImgUrl(entity.content)).into((ImageView) helper.getView(R.id.iv_column_img));
    }

    /**
     * The empty override means taps do nothing and the base onClick is not called.
     */
    @Override
    public void onClick(BaseViewHolder helper, HomeMultipleEntity data, int position) {

    }
}
