/*
 * Binds each vote activity to a row with its title, its start and end time, its participant count
 * and a state button styled by whether the user has voted.
 */
package com.obnoria.luocheng.module.personalCenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.entity.VoteEntity;

import java.util.List;

public class MineVoteActAdapter extends BaseQuickAdapter<VoteEntity, BaseViewHolder> {

    public MineVoteActAdapter(int layoutResId, List<VoteEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteEntity item) {
        helper.setText(R.id.tv_title, item.title);
        // The times are joined with a hyphen, so start "A" and end "B" read "A-B". A number of 12
        // reads "12人参与".
        helper.setText(R.id.tv_deadline, item.startTime + "-" + item.endTime);
        helper.setText(R.id.tv_join_count, item.number + "人参与");
        // Both branches set the background, the text colour and the text, so a reused row never
        // keeps the other state's look. Only voteStatus "1" counts as voted.
        if("1".equals(item.voteStatus)){
            helper.setBackgroundRes(R.id.tv_state, R.mipmap.vote_button03);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.tv_state, "已投票");
        }else {
            helper.setBackgroundRes(R.id.tv_state, R.mipmap.vote_button02);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_F34841));
            helper.setText(R.id.tv_state, "投一票");
        }
    }
}
