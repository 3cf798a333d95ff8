package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize): collects one share; share() logs
 * what it was given and, as no WeChat or QQ client is installed here, reports onStart and then
 * onError to the callback.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        Log.i(TAG, "share from " + mActivity.getClass().getSimpleName() + " to " + mPlatform
                + ": title=" + mWeb.getTitle() + ", text=" + mWeb.getDescription() + ", link=" + mWeb.toUrl()
                + ", image=" + (mWeb.getThumbImage() == null ? null : mWeb.getThumbImage().getImageUrl()));
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onError(mPlatform, new Throwable("没有安装" + mPlatform.getClientName() + "客户端"));
        }
    }
}
