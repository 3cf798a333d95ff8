/*
 * Shows a single image row for BANNER_MID items in the consult list. convert casts data.content to
 * a BannerEntity and loads the URL built from its content field into iv_column_img. Taps are
 * ignored.
 */
package com.obnoria.luocheng.module.main.provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.entity.BannerEntity;
import com.obnoria.luocheng.module.main.entity.ConsultMultipleEntity;
import com.obnoria.luocheng.util.Utils;

public class MidBannerItemProvider extends BaseItemProvider<ConsultMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return ConsultMultipleEntity.BANNER_MID;
    }

    @Override
    public int layout() {
        // Reuses item_mid_ad from the home list's mid-ad row, so the image view id must stay
        // iv_column_img.
        return R.layout.item_mid_ad;
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        BannerEntity entity = (BannerEntity) data.content;
        Glide.with(mContext).load(Utils.getImgUrl(entity.content)).into((ImageView) helper.getView(R.id.iv_column_img));
    }

    /**
     * The empty override means taps do nothing and the base onClick is not called.
     */
    @Override
    public void onClick(BaseViewHolder helper, ConsultMultipleEntity data, int position) {

    }
}
