/*
 * One option of a vote, linked back by voteId; totalCount and sortNum are strings, not numbers.
 */
package com.obnoria.luocheng.module.personalCenter.entity;

public class VoteOptionEntity {
    public String id;
    public String voteId;
    public String vipVoteStatus;
    public String content;
    public String totalCount;
    public String sortNum;
    public String createTime;
}
