package com.melladex.health.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 商品列表的返回; 其中的商品 (DataBean) 可存在本地表 good 中 (GoodDBUtils).
 */
public class GoodBeanResp extends BaseBean {

    @DatabaseTable(tableName = "good")
    public static class DataBean extends BaseBean {

        // 商品id
        @DatabaseField(id = true)
        private int id;
    }
}
