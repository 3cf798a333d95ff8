/*
 * Serializable text body of a content item, with a main text and three further text fields.
 */
package com.obnoria.luocheng.module.content.entity;

import java.io.Serializable;

public class ContentTxtEntity implements Serializable {
    public String contentId;
    public String id;
    public String txt;
    public String txt1;
    public String txt2;
    public String txt3;
}
