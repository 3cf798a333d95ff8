/*
 * Renders the home screen's shortcut grid, choosing both the icon and the tap action from the
 * adapter position rather than from the entity. convert maps positions 1 to 10 to drawables
 * home_icon01 through home_icon010. onClick maps the same positions to one of four outcomes: a
 * "switch.tab" broadcast carrying a tab number (plus a channel name for 1 to 5), a login-gated
 * activity, a plain activity, or a web page. Because both methods key on position alone, icons and
 * actions stay matched only while these cells occupy positions 1 to 10 of the adapter.
 */
package com.obnoria.luocheng.module.main.provider;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.obnoria.luocheng.R;
import com.obnoria.luocheng.module.login.v.LoginActivity;
import com.obnoria.luocheng.module.main.entity.HomeMultipleEntity;
import com.obnoria.luocheng.module.messaggero.v.MessaggeroActivity;
import com.obnoria.luocheng.module.service.v.DiscloseActivity;
import com.obnoria.luocheng.module.service.v.VoteActActivity;
import com.obnoria.luocheng.module.web.v.WebPageActivity;
import com.obnoria.luocheng.util.LoginHelp;

public class ColumnItemProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return HomeMultipleEntity.MODULE;
    }

    @Override
    public int layout() {
        return R.layout.item_column;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        // Any position outside 1 to 10, including 0, sets no drawable, so a recycled view keeps
        // whatever image it already showed.
        if (position == 1) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon01));
        } else if (position == 2) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon02));
        } else if (position == 3) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon03));
        } else if (position == 4) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon04));
        } else if (position == 5) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon05));
        } else if (position == 6) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon06));
        } else if (position == 7) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon07));
        } else if (position == 8) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon08));
        } else if (position == 9) {
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon09));
        }else if (position ==10){
            helper.setImageDrawable(R.id.iv_column_img, mContext.getResources().getDrawable(R.mipmap.home_icon010));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, HomeMultipleEntity data, int position) {
        // Base click handling runs first; the navigation below is added after it.
        super.onClick(helper, data, position);
        // One broadcast intent is built up front but sent only for positions up to 6; the later
        // branches start activities instead and leave it unused.
        Intent intent = new Intent("switch.tab");
        // Positions 1-5 switch to a named channel on tab 1
        if (position <= 5) {
            // The tab number goes in "data" for every position up to 5, including 0 and negatives,
            // and those outside 1 to 5 get no "name" extra. For example, position 3 broadcasts
            // data=1 with the third channel name.
            intent.putExtra("data", 1);
            if (position == 1) {
                intent.putExtra("name", "时政");
            }
            if (position == 2) {
                intent.putExtra("name", "热点");
            }
            if (position == 3) {
                intent.putExtra("name", "专题");
            }
            if (position == 4) {
                intent.putExtra("name", "精准扶贫");
            }
            if (position == 5) {
                intent.putExtra("name", "文化活动");
            }
            mContext.sendBroadcast(intent);
        } else if (position == 6) {
            // Position 6 broadcasts tab 2 with no channel name.
            intent.putExtra("data", 2);
            mContext.sendBroadcast(intent);
        } else if (position == 7) {
            // Positions 7 and 8 check LoginHelp.isLogin() at tap time; when it returns false, the
            // login screen opens instead of the target activity.
            if (!LoginHelp.isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, DiscloseActivity.class));
            }
        } else if (position == 8) {
            if (!LoginHelp.isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, VoteActActivity.class));
            }
        } else if (position == 9) {
            // Position 9 opens MessaggeroActivity without any login check.
            mContext.startActivity(new Intent(mContext, MessaggeroActivity.class));
        } else if (position == 10) {
            // Position 10 opens WebPageActivity with a fixed page address in the "data" extra.
            // Positions above 10 match no branch and do nothing.
            Intent in =new Intent(mContext, WebPageActivity.class);
            in.putExtra("data","http://wsbs.gxzf.gov.cn/govcenter/projBasicInfo.do?method=redirectIndex&gscPlace=Lczf");
            mContext.startActivity(in);
        }
    }
}
