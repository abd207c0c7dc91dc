/*
 * One city with its id, name, pinyin and open flag; only pinyin has a setter, so it can be filled
 * in after the bean is built.
 */
package com.melladex.health.model;

/**
 * 城市.
 */
public class RegionBean extends BaseBean {

    private int id;
    private String name;
    private String pinyin;
    // 1 = 已开通
    private int open;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getOpen() {
        return open;
    }
}
