/*
 * Pairs an int row type code, 1 through 7, with an untyped content object so one list can mix
 * differently shaped home-screen rows. Each code has a companion _SIZE constant.
 */
package com.obnoria.luocheng.module.main.entity;

public class HomeMultipleEntity {
    //顶部轮播图
    public static final int BANNAR=1;
    public static final int BANNAR_SIZE=120;
    public static final int MODULE=2;
    public static final int MODULE_SIZE=24;
    //中部轮播图
    public static final int MID_AD=3;
    public static final int MID_AD_SIZE=120;
    public static final int RECOMMEND=4;
    public static final int RECOMMEND_SIZE=120;
    public static final int RECOMMEND_ITEM=5;
    public static final int RECOMMEND_ITEM_SIZE=120;
    //诗词item
    public static final int POETRY_ITEM=6;
    public static final int POETRY_ITEM_SIZE=40;
    //服务中心item
    public static final int SERVICE_CENTER_ITEM=7;
    public static final int SERVICE_CENTER_ITEM_SIZE=30;
    public int type;
    /**
     * Untyped payload: readers must cast it according to type, since the constructor checks
     * neither value.
     */
    public Object content;

    public HomeMultipleEntity(int type, Object content) {
        this.type = type;
        this.content = content;
    }
}
