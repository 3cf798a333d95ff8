/*
 * Renders service-center shortcut cells, keyed by the numeric string in data.content rather than
 * by adapter position. convert maps values 1 to 4 to the home_service_icon drawables. onClick maps
 * the same values to a login-gated disclose or vote screen, the work-process screen, or a web
 * page.
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;
import com.obnoria.luocheng.module.service.v.DiscloseActivity;
import com.obnoria.luocheng.module.service.v.VoteActActivity;
import com.obnoria.luocheng.module.service.v.WorkProcessActivity;
import com.obnoria.luocheng.module.web.v.WebPageActivity;
import com.obnoria.luocheng.util.LoginHelp;

import me.goldze.mvvmhabit.utils.NumFormatUtils;

public class ServiceCenterItemProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeMultipleEntity.SERVICE_CENTER_ITEM;
    }

    @Override
    public int layout() {
        // Reuses the item_column layout from the shortcut grid, so both depend on the
        // iv_column_img view.
        return R.layout.item_column;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        // data.content must be a String; NumFormatUtils.toInt parses it once per branch tested, so
        // "3" is parsed three times before it matches.
        String str = (String) data.content;
        // Any parsed value outside 1 to 4 sets no drawable, so a recycled cell keeps its earlier
        // icon.
        if (NumFormatUtils.toInt(str) == 1) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_service_icon01));
        } else if (NumFormatUtils.toInt(str) == 2) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_service_icon02));
        } else if (NumFormatUtils.toInt(str) == 3) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_service_icon03));
        } else if (NumFormatUtils.toInt(str) == 4) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_service_icon04));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        super.onClick(helper, data, position);
        String str = (String) data.content;
        // Values 1 and 2 check LoginHelp.isLogin() at tap time. For example, "2" opens
        // LoginActivity when logged out and VoteActActivity when logged in.
        if (NumFormatUtils.toInt(str) == 1) {
            if (!LoginHelp.isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, DiscloseActivity.class));
            }
        } else if (NumFormatUtils.toInt(str) == 2) {
            if (!LoginHelp.isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, VoteActActivity.class));
            }
        } else if (NumFormatUtils.toInt(str) == 3) {
            // Value 3 opens WorkProcessActivity without a login check.
            mContext.startActivity(new Intent(mContext, WorkProcessActivity.class));
        } else if (NumFormatUtils.toInt(str) == 4) {
            // Value 4 opens WebPageActivity with a fixed address in the "data" extra, the same key
            // the shortcut grid uses. Other values do nothing.
            Intent intent = new Intent(mContext, WebPageActivity.class);
            intent.putExtra("data", "https://m.kuaidi100.com/");
            mContext.startActivity(intent);
        }
    }
}
