/*
 * Routes a web-link share in two steps. share only opens ShareDialog with the link data, and the
 * platform chosen there ends in shareWeb, which builds a UMWeb card and hands it to a ShareAction.
 * Every share reports to one static listener that only shows toasts.
 */
package com.obnoria.luocheng.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obnoria.luocheng.widget.dialog.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Sharing a web link through the Umeng share SDK. share shows the share sheet (ShareDialog),
 * whose buttons call shareToWeChat / shareToQQ. The context must be an Activity.
 */
public class ShareUtil {

    public static void share(Context context, String title, String desc, String url, String pic) {
        new ShareDialog(context, title, desc, url, pic).show();
    }

    /**
     * isSession true shares to a WeChat chat, false to WeChat moments.
     */
    public static void shareToWeChat(Context context, boolean isSession, String title, String desc, String url, String pic) {
        shareWeb(context, isSession ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, url, pic);
    }

    public static void shareToQQ(Context context, String title, String desc, String url, String pic) {
        shareWeb(context, SHARE_MEDIA.QQ, title, desc, url, pic);
    }

    private static void shareWeb(Context context, SHARE_MEDIA platform, String title, String desc, String url, String pic) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // Callers pass "" when there is no picture.
        if (!TextUtils.isEmpty(pic)) {
            web.setThumb(new UMImage(context, pic));
        }
        // ShareAction needs the Activity to launch the target app; a non-Activity context fails
        // here with ClassCastException.
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Stateless, so one static instance serves every share; a toast for success, error or cancel
     * is the only result callers see.
     */
    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("取消分享");
        }
    };
}
