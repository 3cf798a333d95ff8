/*
 * Shows a search row whose content is a plain String title, using layout_recommend. A tap maps
 * that title to a tab number and broadcasts it with action "switch.search.tab" in the int extra
 * "data".
 */
package com.obnoria.luocheng.module.search.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.search.entity.SearchMultipleEntity;

public class CompositeTypeProvider extends BaseItemProvider<SearchMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return SearchMultipleEntity.COMPOSITE_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.layout_recommend;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchMultipleEntity data, int position) {
        // For this view type, content must be a String, or the cast throws ClassCastException.
        String title = (String) data.content;
        helper.setText(R.id.tv_title, title);
    }

    @Override
    public void onClick(BaseViewHolder helper, SearchMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        String title = (String) data.content;
        // "罗城-视频" sends 1, "罗城-资讯" sends 2 and "罗城-组图" sends 3. Any other title sends no
        // broadcast, because sendBroadcast is called only inside a match.
        Intent intent = new Intent("switch.search.tab");
        if ("罗城-视频".equals(title)) {
            intent.putExtra("data", 1);
            mContext.sendBroadcast(intent);
        }
        if ("罗城-资讯".equals(title)) {
            intent.putExtra("data", 2);
            mContext.sendBroadcast(intent);
        }
        if ("罗城-组图".equals(title)) {
            intent.putExtra("data", 3);
            mContext.sendBroadcast(intent);
        }
    }
}
