/*
 * One vote as a list row: VoteDetailEntity's scalar fields plus two status strings, without
 * options.
 */
package com.obnoria.luocheng.module.personalCenter.entity;

public class VoteEntity {
    public String id;
    public String siteId;
    public String title;
    public String description;
    public String startTime;
    public String endTime;
    public String createTime;
    public String conditionMain;
    /**
     * Times and number are strings, so comparing them needs parsing first.
     */
    public String number;
    public String sortTime;
    public String launchTime;
    public String launchState;
    public String userVoteStatus;
    public String voteStatus;
}
