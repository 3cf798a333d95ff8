package com.obnoria.luocheng.module.main.entity;

/**
 * Plain data holder of four String fields describing a video entry.
 */
public class VideoPanelEntity {

    public String id;
    public String name;
    public String httpIp;
    public String videoType;

}
