/*
 * Holds one saved service address: contact name, sex and phone, the address chosen on the map plus
 * the house number, the coordinates, and the default flag. Only checked has a setter, since it
 * marks the chosen row in a list rather than address data.
 */
package com.melladex.health.model;

/**
 * 收货(服务)地址.
 */
public class AddressBean extends BaseBean {

    private int id;
    private String name;
    // "先生" / "女士"
    private String sex;
    private String phone;
    // 地图上选的地址
    private String address;
    // 门牌号
    private String addr;
    // 1 = 默认地址
    private int isDef;
    private double lat;
    private double lot;
    // 列表中选中
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddr() {
        return addr;
    }

    public int getIsDef() {
        return isDef;
    }

    public double getLat() {
        return lat;
    }

    public double getLot() {
        return lot;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
