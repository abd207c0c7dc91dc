/*
 * One technician's quote on a free order: the quote id, the technician, the price and the service
 * time in minutes. TechnicianBean has setters for copies of these values.
 */
package com.melladex.health.model;

/**
 * 自由发单里技师的一次报价 (抢单).
 */
public class TecOrderBean extends BaseBean {

    private int id;
    private TechnicianBean technician;
    // 报价
    private double money;
    // 服务用时(分钟)
    private int serviceTime;

    public int getId() {
        return id;
    }

    public TechnicianBean getTechnician() {
        return technician;
    }

    public double getMoney() {
        return money;
    }

    public int getServiceTime() {
        return serviceTime;
    }
}
