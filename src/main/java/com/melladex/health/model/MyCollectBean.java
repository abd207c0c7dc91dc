/*
 * A collected item, holding a reference to a good and one to a technician.
 */
package com.melladex.health.model;

/**
 * 收藏 (商品或技师).
 */
public class MyCollectBean extends BaseBean {

    private GoodsBean good;
    private TechnicianBean technician;

    public GoodsBean getGood() {
        return good;
    }

    public TechnicianBean getTechnician() {
        return technician;
    }
}
