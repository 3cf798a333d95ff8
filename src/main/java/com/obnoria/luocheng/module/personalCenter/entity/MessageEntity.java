/*
 * Plain string record of one message; readFlag is text, not a boolean.
 */
package com.obnoria.luocheng.module.personalCenter.entity;

public class MessageEntity {
    public String id;
    public String type;
    public String vipId;
    public String message;
    public String readFlag;
    public String createTime;
}
