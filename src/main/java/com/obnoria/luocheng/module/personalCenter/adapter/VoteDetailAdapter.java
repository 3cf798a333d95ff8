package com.obnoria.luocheng.module.personalCenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.entity.VoteOptionEntity;

import java.util.List;

import me.goldze.mvvmhabit.utils.NumFormatUtils;

/**
 * Binds each vote option to a row with its text, a progress bar and count from totalCount, and a
 * vote button whose look follows vipVoteStatus. Taps on the button are reported to the host.
 */
public class VoteDetailAdapter extends BaseQuickAdapter<VoteOptionEntity, BaseViewHolder> {
    public VoteDetailAdapter(int layoutResId, List<VoteOptionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteOptionEntity item) {
        helper.setText(R.id.tv_title,item.content);
        // The bar's maximum is fixed at 1000, so a totalCount of "250" fills a quarter of it. The
        // count label shows the raw string.
        helper.setProgress(R.id.progressBar, NumFormatUtils.toInt(item.totalCount),1000);
        helper.setText(R.id.tv_count,item.totalCount);
        // Only "1" shows the voted style. Every branch sets the background, the colour and the
        // text, so reused rows never keep the other style.
        if("1".equals(item.vipVoteStatus)){
            helper.setBackgroundRes(R.id.tv_state,R.mipmap.vote_button03);
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.tv_state,"已投票");
        }else {
            helper.setBackgroundRes(R.id.tv_state,R.mipmap.vote_button02);
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_F34841));
            helper.setText(R.id.tv_state,"投一票");
        }
        // Registers the button as a child view, so the host's item-child click listener receives
        // taps on it.
        helper.addOnClickListener(R.id.tv_state);
    }
}
