/*
 * Serializable detail record of a content item, combining its own fields with nested extension,
 * text, attachment and media records. Every scalar value, including flags, counts, scores and
 * dates, is held as a String, so callers must parse it themselves.
 */
package com.obnoria.luocheng.module.content.entity;

import java.io.Serializable;
import java.util.List;

public class ContentDetailEntity implements Serializable {
    public String channelAnotherName;
    public String channelId;
    public String commentsDay;
    /**
     * Serializing the detail record also serializes these nested records, so every nested entity
     * type here is Serializable too.
     */
    public List<ContentAttachEntity> contentAttachList;
    public ContentExtEntity contentExt;
    public List<ContentMediaEntity> contentMediaList;
    public ContentTxtEntity contentTxt;
    public String downloadsDay;
    public String hasTitleImg;
    public String id;
    public String isRecommend;
    public String modelId;
    public String recommendLevel;
    public String score;
    public String siteId;
    public String sortDate;
    public String status;
    public String topLevel;
    public String upsDay;
    public String userId;
    public String viewsDay;

}
