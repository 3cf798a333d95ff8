/*
 * Serializable attachment record of a content item; its name, path, file name, download count and
 * priority are all strings.
 */
package com.obnoria.luocheng.module.content.entity;

import java.io.Serializable;

public class ContentAttachEntity implements Serializable {
    public String attachmentName;
    public String attachmentPath;
    public String contentId;
    public String downloadCount;
    public String filename;
    public String id;
    public String priority;
}
