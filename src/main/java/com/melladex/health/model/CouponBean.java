/*
 * Describes a coupon both as issued and as held by a user; a held coupon points to its issued
 * coupon through coupon, so the class nests one level. cut is the reduction applied once a total
 * reaches limit. For example, with cut 10 and limit 100, a total of 120 qualifies and 80 does not.
 */
package com.melladex.health.model;

/**
 * 优惠券.
 */
public class CouponBean extends BaseBean {

    private int id;
    // 用户领到的优惠券所对应的券
    private CouponBean coupon;
    private TechnicianBean technician;
    // 减免金额
    private double cut;
    // 满多少可用, 0 = 无门槛
    private double limit;
    private int status;
    // yyyy-MM-dd HH:mm:ss
    private String endTime;
    // 领取后有效天数
    private int day;
    // 剩余数量
    private int num;

    public int getId() {
        return id;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public TechnicianBean getTechnician() {
        return technician;
    }

    public double getCut() {
        return cut;
    }

    public double getLimit() {
        return limit;
    }

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
