/*
 * Binds the consult list's LEFT_PIC_VIDEO rows using the same item_recommend layout as the home
 * recommend row. convert loads the first comma-separated titleImg and sets the title and release
 * date from contentExt. onClick opens VideoContentActivity with the entity's id. data.content must
 * be a ContentListEntity.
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

public class LeftCenterPicItemProvider extends BaseItemProvider<ConsultMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return ConsultMultipleEntity.LEFT_PIC_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.item_recommend;
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        ContentListEntity entity = (ContentListEntity) data.content;
        // There is no null check on contentExt here, so it must be non-null or binding throws
        // NullPointerException.
        if (!StringUtils.isEmpty(entity.contentExt.titleImg)) {
            // A titleImg made only of commas splits to a zero-length array, because trailing empty
            // strings are dropped, and takes the else branch. For "x.png,y.png", only "x.png" is
            // loaded.
            if (entity.contentExt.titleImg.split(",").length > 0) {
                Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg.split(",")[0])).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
            }
        } else {
            // An empty or null titleImg is passed unchanged to Utils.getImgUrl.
            Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_title, entity.contentExt.title);
        helper.setText(R.id.tv_source_date, entity.contentExt.releaseDate);
    }

    @Override
    public void onClick(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        ContentListEntity entity = (ContentListEntity) data.content;
        Intent intent = new Intent(mContext, VideoContentActivity.class);
        // Opens the content by entity.id, the same extra key "id" the banner providers use for
        // contentId.
        intent.putExtra("id", entity.id);
        mContext.startActivity(intent);
    }
}
