/*
 * Keeps the app-parameter record in the local database through an ORMLite DAO held in a static
 * field. The first instance that builds the DAO from a DBHelper shares it with every later
 * instance. A write can first empty the whole table and then inserts or updates one bean. A read
 * returns the first row of a full-table query. Database errors are caught and printed or logged,
 * so callers get null instead of an exception.
 */
package com.melladex.health.view.db;

import android.content.Context;
import android.database.SQLException;

import com.melladex.health.model.AppParamsBean;
import com.melladex.health.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class AppParamsDBUtils {
    /**
     * Shared by all instances. It stays null if getDao failed, and then the next constructor tries
     * again.
     */
    public static Dao<AppParamsBean, Integer> dao = null;
    private DBHelper dbHelper;

    public AppParamsDBUtils(Context context) {
        // Only the first successful construction makes a helper. Later instances skip this block
        // and keep dbHelper null.
        if (dao == null) {
            dbHelper = new DBHelper(context);
            try {
                dao = dbHelper.getDao(AppParamsBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    // 更新或者添加应用参数
    public Dao.CreateOrUpdateStatus appParamCreateUpdate(boolean isClear, AppParamsBean appParams) {
        Dao.CreateOrUpdateStatus cos = null;
        try {
            // With isClear true every row is deleted first, so the table ends up holding only this
            // bean. With false, the bean is inserted or updated by its id next to the existing
            // rows.
            if (isClear) {

                DeleteBuilder<AppParamsBean, Integer> deleteBuilder = dao
                        .deleteBuilder();

                deleteBuilder.delete();

            }
            // The status says whether a row was created or updated. It stays null if any step
            // above throws.
            cos = dao.createOrUpdate(appParams);

            // The re-read only feeds a debug log of the row count.
            List<AppParamsBean> list = dao.queryForAll();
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

    // 获取应用参数
    public AppParamsBean getDbData() {
        // Returns the first row of an unordered full-table query, or null when the table is empty
        // or the query fails.
        AppParamsBean appParams = null;

        try {
            List<AppParamsBean> list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                appParams = list.get(0);

            }

        } catch (SQLException e) {
            LogUtil.showPrint("getDbUserDataSQLException");
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return appParams;
    }
}
