/*
 * Serializable media entry of a content item, holding name, intro, description, path, type and
 * priority as strings; ContentDetailEntity keeps a list of these.
 */
package com.obnoria.luocheng.module.content.entity;

import java.io.Serializable;

public class ContentMediaEntity implements Serializable {
    public String contentId;
    public String description;
    public String id;
    public String mediaIntr;
    public String mediaName;
    public String mediaPath;
    public String mediaType;
    public String priority;

}
