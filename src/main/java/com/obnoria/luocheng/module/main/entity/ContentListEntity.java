/*
 * Plain data holder for one content list entry. Apart from contentExt, which nests a
 * ContentExEntity with the item's extended details, every field is a String.
 */
package com.obnoria.luocheng.module.main.entity;

public class ContentListEntity {

    public String commentsDay;
    public ContentExEntity contentExt;
    public String downloadsDay;
    public String id;
    public String isRecommend;
    public String recommendLevel;
    public String score;
    public String sortDate;
    public String status;
    public String topLevel;
    public String upsDay;
    public String userId;
    public String viewsDay;
    public String hasTitleImg;
    public String channelId;
    public String modelId;
    public String siteId;
    public String channelAnotherName;

}
