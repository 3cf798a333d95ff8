/*
 * Binds a recommended-content row of the home list. convert shows the first image from a
 * comma-separated titleImg, plus the title and release date from contentExt. onClick opens
 * VideoContentActivity with the entity's own id. Both methods require data.content to be a
 * ContentListEntity.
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

public class ConsultRecommendItemProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeMultipleEntity.RECOMMEND_ITEM;
    }

    @Override
    public int layout() {
        return R.layout.item_recommend;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        ContentListEntity entity = (ContentListEntity) data.content;
        // When contentExt is null, nothing is bound, so a recycled row keeps its previous image
        // and text.
        if (entity.contentExt != null) {
            if (!StringUtils.isEmpty(entity.contentExt.titleImg)) {
                // split drops trailing empty strings, so a value made only of commas, such as ",",
                // gives a zero-length array and falls to the else branch with the raw string. By
                // contrast, "a.jpg,b.jpg" loads only "a.jpg".
                if (entity.contentExt.titleImg.split(",").length > 0) {
                    Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg.split(",")[0])).into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
                }
            } else {
                // An empty or null titleImg is still passed unchanged to Utils.getImgUrl; what
                // loads then depends on that helper.
                Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
            }
            helper.setText(R.id.tv_title, entity.contentExt.title);
            helper.setText(R.id.tv_source_date, entity.contentExt.releaseDate);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        ContentListEntity entity = (ContentListEntity) data.content;
        Intent intent = new Intent(mContext, VideoContentActivity.class);
        // The id comes from the entity itself, not from contentExt, so a tap works even when
        // contentExt is null.
        intent.putExtra("id", entity.id);
        mContext.startActivity(intent);
    }
}
