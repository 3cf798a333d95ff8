/*
 * A bottom sheet that offers four share targets and a cancel button. The constructors store either
 * title, desc, url and pic, or a title and a file, and then build the full-width bottom window. A
 * click on a target first reports its index to the optional CallBack, then calls a ShareUtil
 * method with the stored fields, then notifies the optional OnShareListener. Every click,
 * including cancel, ends in dismiss.
 */
package com.obnoria.luocheng.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.obnoria.luocheng.R;
import com.obnoria.luocheng.util.ShareUtil;

import java.io.File;

public class ShareDialog extends Dialog implements View.OnClickListener {
    String title;
    String desc;
    String url;
    String pic;
    /**
     * Set only by the file-based constructor, which leaves desc, url and pic null.
     */
    File file;
    private Context mContext;
    private OnShareListener onShareListener;

    /**
     * Can be set at any time before a click; a null value turns off the notification.
     */
    public void setOnShareListener(OnShareListener l) {
        onShareListener = l;
    }

    /**
     * Set only by the constructor that takes a CallBack.
     */
    private ShareDialog.CallBack callBack;

    public ShareDialog(Context context, String title, String desc, String url, String pic) {
        super(context, R.style.BottomDialog);
        mContext = context;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.pic = pic;
        init(context);
    }

    public ShareDialog(Context context, String title, String desc, String url, String pic, ShareDialog.CallBack callBack) {
        // The layout is built before callBack is assigned; that is fine, because clicks can only
        // arrive after show.
        this(context, title, desc, url, pic);
        this.callBack = callBack;
    }

    public ShareDialog(Context context, String title, File file) {
        super(context, R.style.BottomDialog);
        mContext = context;
        this.title = title;
        this.file = file;
        init(context);
    }

    private void init(Context context) {
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.widget_share_dialog, null);
        setContentView(view);
        // This works only after setContentView, which gives the view margin-capable params; the
        // width becomes the screen width in pixels.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        init(view);
    }

    private void init(View view) {
        // The lookups go through the dialog, which searches the content set by setContentView just
        // before.
        findViewById(R.id.ll_wx_moment).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_qq_zone).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wx_moment:
                // The indexes follow the layout: 0 for ll_wx_moment, 1 for ll_wx, 2 for
                // ll_qq_zone, 3 for ll_qq.
                if (callBack != null) callBack.onClickItem(0);
                // ll_wx_moment passes false here and ll_wx passes true; otherwise the arguments
                // are the same.
                ShareUtil.shareToWeChat(mContext, false, title, desc, url, pic);
                if (onShareListener != null) onShareListener.onClickShare();
                break;
            case R.id.ll_wx:
                if (callBack != null) callBack.onClickItem(1);
                ShareUtil.shareToWeChat(mContext, true, title, desc, url, pic);
                if (onShareListener != null) onShareListener.onClickShare();
                break;
            case R.id.ll_qq_zone:
                if (callBack != null) callBack.onClickItem(2);
                // Both QQ targets make this same call; only the index given to callBack differs.
                ShareUtil.shareToQQ(mContext, title, desc, url, pic);
                if (onShareListener != null) onShareListener.onClickShare();
                break;
            case R.id.ll_qq:
                if (callBack != null) callBack.onClickItem(3);
                ShareUtil.shareToQQ(mContext, title, desc, url, pic);
                if (onShareListener != null) onShareListener.onClickShare();
                break;
        }
        // Reached for every id, so tv_cancel only closes the sheet.
        dismiss();
    }

    /**
     * 分享回调接口监听
     */
    public interface OnShareListener {
        void onClickShare();
    }

    /**
     * 点击接口监听
     */
    public interface CallBack {
        void onClickItem(int index);
    }
}
