/*
 * One selectable item. Items can nest through categorys into a tree and can carry goods, a price
 * range for filtering, and three flags for list and time-slot selection. Setters exist for id,
 * name, description, prices and flags, so an option can also be built in code rather than only
 * filled from data.
 */
package com.melladex.health.model;

import java.util.List;

/**
 * 分类, 也用作排序项、退款原因、发单范围等可选项.
 */
public class Category extends BaseBean {

    private int id;
    private String name;
    private String image;
    private String icon;
    private String descr;
    // 下级分类
    private List<Category> categorys;
    // 分类下推荐的商品
    private List<GoodsBean> goods;
    // 价格筛选
    private double minPrice;
    /**
     * Pairs with minPrice as the upper bound of a price filter; either can be set when an option
     * is built locally.
     */
    private double maxPrice;
    // 列表中选中
    private boolean checked;
    // 时间选择: 点中的时段; 前一时段已选
    private boolean fous;
    private boolean left_isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public List<Category> getCategorys() {
        return categorys;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFous() {
        return fous;
    }

    public void setFous(boolean fous) {
        this.fous = fous;
    }

    public boolean isLeft_isChecked() {
        return left_isChecked;
    }

    public void setLeft_isChecked(boolean left_isChecked) {
        this.left_isChecked = left_isChecked;
    }

    /**
     * 选择器 (OptionsPickerView) 显示的文字.
     */
    @Override
    public String toString() {
        // Returns name unchanged, so a picker that shows an item's toString displays that name,
        // and shows null if name was never set.
        return name;
    }
}
