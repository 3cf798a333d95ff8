/*
 * Pairs an int type code with an untyped content object, so one list can hold rows of different
 * shapes; the constants are the codes, spaced by hundreds.
 */
package com.obnoria.luocheng.module.main.entity;

public class ConsultMultipleEntity {

    //顶部轮播图
    public static final int BANNER=100;
    //中部轮播图
    public static final int BANNER_MID=200;
    //中部单张图片
    public static final int CENTER_SINGLE_PIC=300;
    //左边图片右边文字视频
    public static final int LEFT_PIC_VIDEO=400;
    //品质推荐三张图
    public static final int THREE_PICS=500;
    //政务公开顶部三张图
    public static final int TOP_PICS=600;
    //推荐专题
    public static final int SPECIAL_RECOMMEND=700;

    public int type;
    /**
     * Untyped: readers must cast it according to type.
     */
    public Object content;

    public ConsultMultipleEntity(int type, Object content) {
        this.type = type;
        this.content = content;
    }
}
