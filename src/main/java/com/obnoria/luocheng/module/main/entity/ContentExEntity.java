/*
 * Plain data holder for a content item's extended details such as title, author, images and media.
 * Every field is a public String, so dates and flag-like values such as isBold arrive as text for
 * callers to interpret.
 */
package com.obnoria.luocheng.module.main.entity;

public class ContentExEntity {

    public String author;
    public String origin;
    public String originUrl;
    public String isBold;
    public String contentId;
    public String title;
    public String shortTitle;
    public String description;
    public String tplContent;
    public String link;
    public String releaseDate;
    public String toplevelDate;
    public String pigeonholeDate;
    public String typeImg;
    public String titleImg;
    public String contentImg;
    public String titleColor;
    public String needRegenerate;
    public String mediaPath;
    public String mediaType;
    public String id;

}
