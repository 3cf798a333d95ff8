/*
 * Serializable detail part of an entry: title, content, file source, reply and contact fields, all
 * strings.
 */
package com.obnoria.luocheng.module.personalCenter.entity;

import java.io.Serializable;

public class DiscloseExEntity implements Serializable {
    public String id;
    public String title;
    public String content;
    public String fileSrc;
    public String reply;
    public String qq;
    public String email;
    public String phone;
}
