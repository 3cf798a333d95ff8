/*
 * Item provider for special-recommend rows in a multi-type list: it shows the channel name from a
 * ChannelEntity, and a click opens SpecialActivity for that channel.
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.entity.ChannelEntity;
import com.obnoria.luocheng.module.main.entity.ConsultMultipleEntity;
import com.obnoria.luocheng.module.main.v.SpecialActivity;

public class SpecialProvider extends BaseItemProvider<ConsultMultipleEntity, BaseViewHolder> {



    @Override
    public int viewType() {
        return ConsultMultipleEntity.SPECIAL_RECOMMEND;
    }

    @Override
    public int layout() {
        return R.layout.layout_recommend;
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        // For this view type data.content must be a ChannelEntity, or the cast throws.
        ChannelEntity entity = (ChannelEntity) data.content;
        helper.setText(R.id.tv_title, entity.channelName);
    }

    @Override
    public void onClick(BaseViewHolder helper, ConsultMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        ChannelEntity entity = (ChannelEntity) data.content;
        Intent intent = new Intent(mContext, SpecialActivity.class);
        // "id" and "name" are the extras SpecialActivity reads with getStringExtra, for its view
        // model and its toolbar title.
        intent.putExtra("id", entity.channelExt.channelId);
        intent.putExtra("name", entity.channelName);
        mContext.startActivity(intent);
    }
}
