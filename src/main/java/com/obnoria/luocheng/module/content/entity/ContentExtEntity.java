/*
 * Serializable extension record of a content item, stored by ContentDetailEntity as contentExt. It
 * holds title variants and title styling, author, origin, description, images, media path and
 * type, and several dates, all as strings.
 */
package com.obnoria.luocheng.module.content.entity;

import java.io.Serializable;

public class ContentExtEntity implements Serializable {
    public String author;
    public String contentId;
    public String contentImg;
    public String description;
    public String id;
    public String isBold;
    public String link;
    public String mediaPath;
    public String mediaType;
    public String needRegenerate;
    public String origin;
    public String originUrl;
    public String pigeonholeDate;
    public String releaseDate;
    public String shortTitle;
    public String title;
    public String titleColor;
    public String titleImg;
    public String toplevelDate;
    public String tplContent;
    public String typeImg;

}
