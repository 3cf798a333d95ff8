/*
 * A vote with its options: VoteEntity's first twelve fields, without the two status fields.
 */
package com.obnoria.luocheng.module.personalCenter.entity;

import java.util.List;

public class VoteDetailEntity {
    public String id;
    public String siteId;
    public String title;
    public String description;
    public String startTime;
    public String endTime;
    public String createTime;
    public String conditionMain;
    public String number;
    public String sortTime;
    public String launchTime;
    public String launchState;
    /**
     * Each option carries its own count and sort order as strings.
     */
    public List<VoteOptionEntity> optionList;
}
