/*
 * Fills each comment row from a VideoCommentEntity: it loads the avatar image and sets the
 * nickname, creation time and comment text. The quick-adapter base class creates and holds the
 * view holders.
 */
package com.obnoria.luocheng.module.content.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.content.entity.VideoCommentEntity;
import com.obnoria.luocheng.util.Utils;

import java.util.List;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentEntity, BaseViewHolder> {


    public VideoCommentAdapter(@LayoutRes int layoutResId, @Nullable List<VideoCommentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentEntity item) {
        // headPic is passed through Utils.getImgUrl before Glide loads it into iv_avatar, using
        // the context provided by the base adapter.
        Glide.with(mContext).load(Utils.getImgUrl(item.headPic)).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.tv_date, item.createTime);
        helper.setText(R.id.tv_content, item.comment);
    }
}
