/*
 * Binds each vote to a row with its title, time span and participant count, and always draws the
 * state button as already voted.
 */
package com.obnoria.luocheng.module.personalCenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.entity.VoteEntity;

import java.util.List;

public class MineVoteAdapter extends BaseQuickAdapter<VoteEntity, BaseViewHolder> {

    public MineVoteAdapter(int layoutResId, List<VoteEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteEntity item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_deadline, item.startTime + "-" + item.endTime);
        helper.setText(R.id.tv_join_count, item.number + "人参与");
        // The styling does not depend on any field of the item, so every row shows the same voted
        // button on the vote_button04 background.
        helper.setBackgroundRes(R.id.tv_state, R.mipmap.vote_button04);
        helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.white));
        helper.setText(R.id.tv_state, "已投票");
    }
}
