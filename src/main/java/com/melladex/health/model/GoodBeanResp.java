package com.melladex.health.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 商品列表的返回; 其中的商品可存在本地表 good 中 (GoodDBUtils).
 */
public class GoodBeanResp extends BaseBean {

    private List<DataBean> data;

    @DatabaseTable(tableName = "good")
    public static class DataBean extends BaseBean {

        // 商品id
        @DatabaseField(id = true)
        private int id;
    }
}
