package com.obnoria.luocheng.module.main.entity;

/**
 * Plain data holder for a user record; every field, including points, cash and status, is a public
 * String with no validation.
 */
public class UserInfo {

    public String id;
    public String name;
    public String password;
    public String sex;
    public String address;
    public String email;
    public String telphone;
    public String pic;
    public String points;
    public String vipIevel_id;
    public String status;
    public String idCard;
    public String cash;
    public String lastIp;
    public String lastDate;

}
