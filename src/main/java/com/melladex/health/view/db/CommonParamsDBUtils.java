/*
 * Stores and reads the common-parameter record through an ORMLite DAO kept in a static field, so
 * every instance reuses the DAO made by the first one. Saving can wipe the table before it inserts
 * or updates the given bean, and a debug log then reports how many rows remain. Reading takes the
 * first row of the whole table. SQL failures from Android or JDBC are caught, so the save returns
 * a null status and the read returns null.
 */
package com.melladex.health.view.db;

import android.content.Context;
import android.database.SQLException;

import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class CommonParamsDBUtils {
    /**
     * Static, so it outlives any instance. Its dbHelper is only set on the instance that created
     * it.
     */
    public static Dao<CommonParameterBean, Integer> dao = null;
    private DBHelper dbHelper;

    public CommonParamsDBUtils(Context context) {
        // Skipped once dao exists. A failed getDao leaves dao null, and the next construction
        // retries.
        if (dao == null) {
            dbHelper = new DBHelper(context);
            try {
                dao = dbHelper.getDao(CommonParameterBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    // 更新或者添加公共参数
    public Dao.CreateOrUpdateStatus commonParmeterCreateUpdate(boolean isClear, CommonParameterBean commonParams) {
        Dao.CreateOrUpdateStatus cos = null;
        try {
            // isClear deletes every row first. Without it, createOrUpdate matches on the bean's id
            // and may add a second row.
            if (isClear) {

                DeleteBuilder<CommonParameterBean, Integer> deleteBuilder = dao
                        .deleteBuilder();

                deleteBuilder.delete();

            }
            // Returns how the row changed. A null return means an exception was caught before this
            // completed.
            cos = dao.createOrUpdate(commonParams);

            // Queried only to log the count. The result is not returned.
            List<CommonParameterBean> list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                LogUtil.showPrint("list.size0" + list.size());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return cos;
    }

    // 获取公共参数
    public CommonParameterBean getDbData() {
        // Stays null when there are no rows or the query throws. With several rows, whichever the
        // query lists first is returned.
        CommonParameterBean commonParams = null;

        try {
            List<CommonParameterBean> list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                commonParams = list.get(0);

            }

        } catch (SQLException e) {
            LogUtil.showPrint("getDbUserDataSQLException");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return commonParams;
    }
}
