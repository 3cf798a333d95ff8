/*
 * Renders section-header rows of the home list, where data.content is the header text shown in
 * tv_title. A tap compares that text against fixed titles and broadcasts a "switch.tab" intent
 * carrying a tab number in "data" and, for some headers, a channel name in "name".
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;

public class RecommendProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeMultipleEntity.RECOMMEND;
    }

    @Override
    public int layout() {
        return R.layout.layout_recommend;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        // data.content must be a String here, or the cast throws ClassCastException.
        String string = (String) data.content;
        helper.setText(R.id.tv_title, string);
    }

    @Override
    public void onClick(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        String string = (String) data.content;
        // Each section header asks the main screen to switch to its tab
        if ("资讯推荐".equals(string)) {
            Intent intent = new Intent("switch.tab");
            intent.putExtra("data", 1);
            mContext.sendBroadcast(intent);
        }
        // This header sends tab 2 with the name "点播". The checks are separate ifs, but since the
        // titles differ, at most one matches.
        if ("点播推荐".equals(string)) {
            Intent intent = new Intent("switch.tab");
            intent.putExtra("data", 2);
            intent.putExtra("name", "点播");
            mContext.sendBroadcast(intent);
        }
        if ("精准扶贫".equals(string)) {
            Intent intent = new Intent("switch.tab");
            intent.putExtra("data", 1);
            intent.putExtra("name", "精准扶贫");
            mContext.sendBroadcast(intent);
        }
        // This header and the one above both send tab 1, each named after its own channel.
        if ("旅游摄影".equals(string)) {
            Intent intent = new Intent("switch.tab");
            intent.putExtra("data", 1);
            intent.putExtra("name", "旅游摄影");
            mContext.sendBroadcast(intent);
        }
        // This header sends tab 3 with no name. Header text that matches none of these titles does
        // nothing on tap.
        if ("便民服务".equals(string)) {
            Intent intent = new Intent("switch.tab");
            intent.putExtra("data", 3);
            mContext.sendBroadcast(intent);
        }
    }
}
