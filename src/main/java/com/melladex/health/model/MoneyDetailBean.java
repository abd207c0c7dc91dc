/*
 * One balance movement: its time, type, description, order code, amount and the balance left
 * afterwards. Only hinde has a setter, because it is list state for folding rows by month rather
 * than record data.
 */
package com.melladex.health.model;

/**
 * 余额明细.
 */
public class MoneyDetailBean extends BaseBean {

    // yyyy-MM-dd HH:mm:ss
    private String createTime;
    // 收支类型
    private int type;
    private String descr;
    // 订单编号
    private String code;
    // 金额
    private double money;
    // 剩余金额
    private double balance;
    // 列表中按月收起
    private boolean hinde;

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public String getDescr() {
        return descr;
    }

    public String getCode() {
        return code;
    }

    public double getMoney() {
        return money;
    }

    public double getBalance() {
        return balance;
    }

    public boolean isHinde() {
        return hinde;
    }

    public void setHinde(boolean hinde) {
        this.hinde = hinde;
    }
}
