/*
 * Plain record of one collected item; every field is a string.
 */
package com.obnoria.luocheng.module.personalCenter.entity;

public class CollectEntity {
    /**
     * Passed to delCollect when the item is deleted.
     */
    public String id;
    public String createDate;
    public String vipId;
    public String siteId;
    public String collectType;
    public String collectContent;
    /**
     * Sent as the "id" extra when the item is opened.
     */
    public String soureId;
    public String title;
    public String titleImg;
    public String origin;
}
