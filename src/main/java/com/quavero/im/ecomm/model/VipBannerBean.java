/*
 * Immutable banner entry: the constructor fixes title, an int image value and text, which are then
 * only read through getters.
 */
package com.quavero.im.ecomm.model;

/**
 * 会员权益轮播项（仅界面使用）
 */
public class VipBannerBean {
    private String title;
    private int img;
    private String txt;

    public VipBannerBean(String title, int img, String txt) {
        this.title = title;
        this.img = img;
        this.txt = txt;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public String getTxt() {
        return txt;
    }
}
