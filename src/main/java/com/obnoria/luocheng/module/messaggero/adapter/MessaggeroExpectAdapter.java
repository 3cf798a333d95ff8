/*
 * Binds content items to rows using only the nested contentExt data. Glide loads the title image
 * through Utils.getImgUrl, and the row shows the title and release date.
 */
package com.obnoria.luocheng.module.messaggero.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.entity.ContentListEntity;
import com.obnoria.luocheng.util.Utils;

import java.util.List;

public class MessaggeroExpectAdapter extends BaseQuickAdapter<ContentListEntity, BaseViewHolder> {
    public MessaggeroExpectAdapter(int layoutResId, List<ContentListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentListEntity item) {
        // Requires item.contentExt to be non-null. A null contentExt throws NullPointerException
        // while binding that row.
        Glide.with(mContext).load(Utils.getImgUrl(item.contentExt.titleImg)).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.contentExt.title);
        helper.setText(R.id.tv_date, item.contentExt.releaseDate);
    }
}
