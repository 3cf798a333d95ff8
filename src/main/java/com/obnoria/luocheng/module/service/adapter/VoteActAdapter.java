/*
 * Binds each VoteEntity to a row showing its title, its start-end period and its participant
 * count, plus a state badge chosen from voteStatus and userVoteStatus. Every branch sets the
 * badge's background, text colour and text, so a recycled row keeps nothing from its previous
 * item.
 */
package com.obnoria.luocheng.module.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.entity.VoteEntity;

import java.util.List;

public class VoteActAdapter extends BaseQuickAdapter<VoteEntity, BaseViewHolder> {

    public VoteActAdapter(int layoutResId, List<VoteEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteEntity item) {
        helper.setText(R.id.tv_title,item.title);
        // Joins the two times with a dash, so start "a" and end "b" show as "a-b", and a null
        // field shows as "null".
        helper.setText(R.id.tv_deadline,item.startTime+"-"+item.endTime);
        helper.setText(R.id.tv_join_count,item.number+"人参与");
        // Comparing from the literal side means a null voteStatus goes to the else branch instead
        // of throwing.
        if ("1".equals(item.voteStatus)){
            helper.setBackgroundRes(R.id.tv_state,R.mipmap.vote_button03);
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.white));
            // Only userVoteStatus "0" shows the vote prompt; any other value, null included, shows
            // that the user has voted.
            if ("0".equals(item.userVoteStatus)){
                helper.setText(R.id.tv_state,"参与投票");
            }else {
                helper.setText(R.id.tv_state,"已投票");
            }
        }else {
            // Status "0" (not started) and "2" (ended) use vote_button04. Any other value, null
            // included, falls back to the open-vote style with the vote prompt, with no user
            // check.
            if ("0".equals(item.voteStatus)){
                helper.setBackgroundRes(R.id.tv_state,R.mipmap.vote_button04);
                helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_state,"未开始");
            }else if ("2".equals(item.voteStatus)){
                helper.setBackgroundRes(R.id.tv_state,R.mipmap.vote_button04);
                helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_state,"已结束");
            }else {
                helper.setBackgroundRes(R.id.tv_state,R.mipmap.vote_button03);
                helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_state,"参与投票");
            }

        }
    }
}
