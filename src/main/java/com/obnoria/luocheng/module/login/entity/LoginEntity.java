/*
 * Holds the user record that the login request returns, as public string fields plus one nested
 * LevelEntity. LoginViewModel reads its id into SPUtils and passes the whole object to LoginHelp.
 */
package com.obnoria.luocheng.module.login.entity;

public class LoginEntity {

    public String id;
    public String pic;
    public String sex;
    public String lastIp;
    public String lastDate;
    public String name;
    public String telphone;
    public String idCard;
    public String password;
    public String vipIevel_id;
    public String points;
    public String cash;
    public String email;
    public String address;
    public String status;
    public String subordinateNum;
    /**
     * Nested level record, which may be null when printed.
     */
    public LevelEntity level;

    @Override
    public String toString() {
        // Builds a single-line dump in which every string field is wrapped in single quotes. level
        // is appended through its own toString, which LevelEntity doesn't override, so it prints
        // the default object form or "null".
        return "LoginEntity{" +
                "id='" + id + '\'' +
                ", pic='" + pic + '\'' +
                ", sex='" + sex + '\'' +
                ", lastIp='" + lastIp + '\'' +
                ", lastDate='" + lastDate + '\'' +
                ", name='" + name + '\'' +
                ", telphone='" + telphone + '\'' +
                ", idCard='" + idCard + '\'' +
                ", password='" + password + '\'' +
                ", vipIevel_id='" + vipIevel_id + '\'' +
                ", points='" + points + '\'' +
                ", cash='" + cash + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", status='" + status + '\'' +
                ", subordinateNum='" + subordinateNum + '\'' +
                ", level=" + level +
                '}';
    }
}
