/*
 * Share data of a content item: title, share link, and the user's collect and ups flags.
 */
package com.obnoria.luocheng.module.content.entity;

public class ShareContentEntity {
    public String userCollectFlag;
    public String shareUrl;
    public String userUpsFlag;
    public String title;
}
