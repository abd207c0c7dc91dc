/*
 * One carousel slide: its image, plus a skipType that selects the tap target. The web page address
 * or the item id supplies that target.
 */
package com.melladex.health.model;

/**
 * 轮播图 (首页, 启动页).
 */
public class LunBoBean extends BaseBean {

    private String image;
    // 点击后跳转的类型
    private int skipType;
    // 网页地址
    private String url;
    // 商品或技师id
    private int itemId;

    public String getImage() {
        return image;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getUrl() {
        return url;
    }

    public int getItemId() {
        return itemId;
    }
}
