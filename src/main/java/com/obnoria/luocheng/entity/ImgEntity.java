/*
 * Holds a content item's id, model id, title image and title as plain public strings.
 */
package com.obnoria.luocheng.entity;

public class ImgEntity {
    public String contentId;
    public String modelId;
    public String titleImg;
    public String title;
}
