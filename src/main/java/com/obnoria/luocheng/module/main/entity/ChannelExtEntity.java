/*
 * Plain data holder of public String fields naming a channel, its images, link and template
 * values; it has no methods or checks.
 */
package com.obnoria.luocheng.module.main.entity;

public class ChannelExtEntity {

    public String description;
    public String keywords;
    public String titleImg;
    public String contentImg;
    public String commentControl;
    public String link;
    public String channelName;
    public String channelId;
    public String tpl_mobileChannel;
    public String tplChannel;
    public String tplContent;
    public String tplMobileContent;

}
