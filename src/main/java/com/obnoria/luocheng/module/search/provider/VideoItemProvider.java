/*
 * Shows VIDEO search entries, whose content is a ContentListEntity, in item_video, the same layout
 * SearchVideoFragment's adapter uses. It sets only the title image and title, with no date. A tap
 * opens VideoContentActivity with the entity's id.
 */
package com.obnoria.luocheng.module.search.provider;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.content.v.VideoContentActivity;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.module.search.entity.SearchMultipleEntity;
import com.obnoria.luocheng.util.Utils;

public class VideoItemProvider extends BaseItemProvider<SearchMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return SearchMultipleEntity.VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.item_video;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchMultipleEntity data, int position) {
        // The content must be a ContentListEntity with a non-null contentExt, or the cast or the
        // field reads below will throw.
        ContentListEntity entity = (ContentListEntity) data.content;
        // The image path is resolved through Utils.getImgUrl before Glide loads it.
        Glide.with(mContext).load(Utils.getImgUrl(entity.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, entity.contentExt.title);
    }

    @Override
    public void onClick(BaseViewHolder helper, SearchMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        ContentListEntity entity = (ContentListEntity) data.content;
        Intent intent = new Intent(mContext, VideoContentActivity.class);
        // Only the id is passed, under the key "id" that SearchVideoFragment also uses.
        intent.putExtra("id",entity.id);
        mContext.startActivity(intent);
    }
}
