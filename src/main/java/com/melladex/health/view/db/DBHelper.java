package com.melladex.health.view.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melladex.health.model.AppParamsBean;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodBeanResp;
import com.melladex.health.model.UserBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the SQLite file health.db and creates the user, common-parameter, app-parameter and goods
 * tables.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private final String TAG = "DBHelper";

    // 数据库名字
    private static final String DATABASE_NAME = "health.db";

    // 数据库版本
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        // Raising DATABASE_VERSION makes onUpgrade run on existing installs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedb, ConnectionSource connectionSource) {
        try {

            // An exception here is swallowed, and the tables listed after the failing one are not
            // created.
            TableUtils.createTable(connectionSource, UserBean.class);
            TableUtils.createTable(connectionSource, CommonParameterBean.class);
            TableUtils.createTable(connectionSource, AppParamsBean.class);//app参数表
            TableUtils.createTable(connectionSource, GoodBeanResp.DataBean.class);
        } catch (SQLException e) {

        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedb, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {

            // An upgrade drops all four tables and recreates them empty, so every stored user,
            // parameter and goods row is lost. Passing true ignores errors for tables that do not
            // exist.
            TableUtils.dropTable(connectionSource, UserBean.class, true);
            TableUtils.dropTable(connectionSource, CommonParameterBean.class, true);
            TableUtils.dropTable(connectionSource, AppParamsBean.class, true);
            TableUtils.dropTable(connectionSource, GoodBeanResp.DataBean.class, true);

            onCreate(sqlitedb, connectionSource);
        } catch (SQLException e) {

        }

    }


}
