/*
 * Serializable record of one posted entry, with its text and contact details in the nested
 * guestbookExt.
 */
package com.obnoria.luocheng.module.personalCenter.entity;

import java.io.Serializable;

public class DiscloseEntity implements Serializable {
    public String id;
    public String vipId;
    public String replyVipId;
    public String siteId;
    public String guestbookType;
    public String replayTime;
    public String ip;
    public String createTime;
    public String isRecommend;
    /**
     * Must be Serializable too, or serializing the entry fails.
     */
    public DiscloseExEntity guestbookExt;
    public String isChecked;
}
