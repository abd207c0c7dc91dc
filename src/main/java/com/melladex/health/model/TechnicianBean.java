/*
 * Describes a technician: profile fields, rating and counts, current and check-in coordinates, and
 * three quote fields. Only the three quote fields (money, serviceTime and tecOrderId) have
 * setters, so they can be copied in from a TecOrderBean for a list of bidders. Every other field
 * is read-only.
 */
package com.melladex.health.model;

/**
 * 技师.
 */
public class TechnicianBean extends BaseBean {

    private int id;
    private String nickName;
    // 头像
    private String header;
    // "男" / "女"
    private String sex;
    private String telePhone;
    // 一级分类名称
    private String onCategory;
    // 评分, 0 - 5
    private float star;
    // 粉丝(收藏)数
    private int collNum;
    // 评论数
    private int commNum;
    // 所在位置
    private double latitute;
    private double longitute;
    // 签到位置
    private double checkLatitute;
    private double checkLongitute;
    // 报价, 从 TecOrderBean 抄来
    private double money;
    // 服务用时(分钟), 从 TecOrderBean 抄来
    private int serviceTime;
    // 报价单id, 从 TecOrderBean 抄来
    private int tecOrderId;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeader() {
        return header;
    }

    public String getSex() {
        return sex;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public String getOnCategory() {
        return onCategory;
    }

    public float getStar() {
        return star;
    }

    public int getCollNum() {
        return collNum;
    }

    public int getCommNum() {
        return commNum;
    }

    public double getLatitute() {
        return latitute;
    }

    public double getLongitute() {
        return longitute;
    }

    public double getCheckLatitute() {
        return checkLatitute;
    }

    public double getCheckLongitute() {
        return checkLongitute;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Stays 0 when no quote id has been set, because an unset int field defaults to 0.
     */
    public int getTecOrderId() {
        return tecOrderId;
    }

    public void setTecOrderId(int tecOrderId) {
        this.tecOrderId = tecOrderId;
    }
}
