package com.obnoria.luocheng.module.messaggero.entity;

/**
 * All fields are kept as strings. id is what opens the content list.
 */
public class PreiodicatEntity {

    public String channelId;
    public String createDate;
    public String id;
    public String name;
    public String pic;
    public String releaseDate;
}
