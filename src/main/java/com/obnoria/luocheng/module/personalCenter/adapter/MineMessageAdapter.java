/*
 * Binds each message to a row showing its text, a fixed source label and its creation time, plus
 * an indicator that is hidden once the message is marked read.
 */
package com.obnoria.luocheng.module.personalCenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.personalCenter.entity.MessageEntity;

import java.util.List;

public class MineMessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public MineMessageAdapter(int layoutResId, List<MessageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        helper.setText(R.id.tv_title, item.message);
        helper.setText(R.id.tv_source, "来源：超级管理员");
        helper.setText(R.id.tv_date, item.createTime);
        // Only the exact string "1" hides the indicator. Any other value, null included, shows it,
        // because the comparison is called on the literal.
        if("1".equals(item.readFlag)){
            helper.setVisible(R.id.iv_read_state,false);
        } else {
            helper.setVisible(R.id.iv_read_state, true);
        }
    }
}
