/*
 * Plain data holder for a banner record; every field is a public String, so dates, sort order and
 * the delete flag stay unparsed text.
 */
package com.obnoria.luocheng.module.main.entity;

public class BannerEntity {

    public String id;
    public String name;
    public String url;
    public String content;
    public String advertisementSort;
    public String location;
    public String startTime;
    public String endTime;
    public String createBy;
    public String createDate;
    public String updateBy;
    public String updateDate;
    public String delFlag;
}
