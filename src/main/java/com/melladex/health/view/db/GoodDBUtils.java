/*
 * Saves and loads goods entries through an ORMLite DAO stored statically, so one DAO built by the
 * first instance serves all of them. A save may clear the table and then inserts or updates one
 * entry. A load yields the first stored entry, or a fresh empty entry when nothing is stored or
 * the query fails, so the result is never null. release frees the ORMLite helper through
 * OpenHelperManager.
 */
package com.melladex.health.view.db;

import android.content.Context;

import com.melladex.health.model.GoodBeanResp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class GoodDBUtils {
    /**
     * Shared by all instances and kept until the process ends. release does not reset it.
     */
    public static Dao<GoodBeanResp.DataBean, Integer> dao = null;
    private DBHelper dbHelper;

    public GoodDBUtils(Context context) {
        // Only the constructor that finds dao null makes a helper.
        if (dao == null) {
            dbHelper = new DBHelper(context);
            try {
                dao = dbHelper.getDao(GoodBeanResp.DataBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    // 更新或者添加商品信息
    public Dao.CreateOrUpdateStatus goodCreateUpdate(boolean isClear, GoodBeanResp.DataBean goodResp) {
        Dao.CreateOrUpdateStatus cos = null;
        try {
            // Clearing deletes all goods rows, so after this call the table holds only goodResp.
            if (isClear) {

                DeleteBuilder<GoodBeanResp.DataBean, Integer> deleteBuilder = dao
                        .deleteBuilder();

                deleteBuilder.delete();

            }

            // cos stays null if the delete or the write throws.
            cos = dao.createOrUpdate(goodResp);
            List<GoodBeanResp.DataBean> list = dao.queryForAll();
            if (list != null) {
                list.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cos;
    }

    // 获取商品信息
    public GoodBeanResp.DataBean getDbGoodData() {
        // Starts as an empty bean, so an empty table or a failed query returns this instead of
        // null.
        GoodBeanResp.DataBean goodBeanResp = new GoodBeanResp.DataBean();

        try {
            List<GoodBeanResp.DataBean> list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                goodBeanResp = list.get(0);

            }

        } catch (SQLException e) {


        }
        return goodBeanResp;
    }

    public void release() {
        // Drops the reference held here as well. Instances made after dao was set already have a
        // null dbHelper.
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }
}
