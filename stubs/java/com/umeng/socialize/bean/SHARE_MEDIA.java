package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize): the targets this app shares to,
 * with the client app each needs.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信"), QQ("QQ"), QZONE("QQ");

    private final String mClientName;

    SHARE_MEDIA(String clientName) {
        mClientName = clientName;
    }

    /** Name of the app the share goes through. */
    public String getClientName() {
        return mClientName;
    }
}
