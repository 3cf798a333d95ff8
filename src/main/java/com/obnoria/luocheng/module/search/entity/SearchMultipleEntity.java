/*
 * Pairs a row type code with its payload for the mixed search list; header rows carry a String and
 * the other rows a ContentListEntity.
 */
package com.obnoria.luocheng.module.search.entity;

public class SearchMultipleEntity {
    public int type;
    public Object content;

    public SearchMultipleEntity(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    public static final int COMPOSITE_TYPE = 101;
    public static final int VIDEO = 200;
    public static final int MESSAGE = 300;
    public static final int GROUP_PHOTO = 400;
}
