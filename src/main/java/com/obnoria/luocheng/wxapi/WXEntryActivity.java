/*
 * Takes all its callback handling from the Umeng WXCallbackActivity, unchanged.
 */
package com.obnoria.luocheng.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
