/*
 * Persists the user record through an ORMLite DAO kept in a static field and shared by every
 * instance after the first. One save path writes the login flag into the bean and another writes
 * the avatar value, and either can empty the table beforehand. Both then insert or update the bean
 * by its id. Loading returns the first stored user, or a new empty UserBean when there is none or
 * the query fails.
 */
package com.melladex.health.view.db;

import android.content.Context;

import com.melladex.health.model.UserBean;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class UserDBUtils {
    /**
     * Static and created once. Later constructors see it set and skip building a helper.
     */
    public static Dao<UserBean, Integer> dao = null;
    private DBHelper dbHelper;

    public UserDBUtils(Context context) {
        if (dao == null) {
            dbHelper = new DBHelper(context);
            try {
                dao = dbHelper.getDao(UserBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    // 更新或者添加用户信息
    public Dao.CreateOrUpdateStatus userCreateUpdate(boolean isClear, UserBean user, boolean is_login) {
        Dao.CreateOrUpdateStatus cos = null;
        try {
            // When isClear is true all users are deleted, so the saved bean becomes the only row.
            if (isClear) {

                DeleteBuilder<UserBean, Integer> deleteBuilder = dao
                        .deleteBuilder();

                deleteBuilder.delete();

            }
            // 设置登陆状态
            user.setLogin_state(is_login);

            // Insert or update is chosen by the bean's id. The status stays null if an exception
            // was caught.
            cos = dao.createOrUpdate(user);
            List<UserBean> list = dao.queryForAll();
            if (list != null) {
                list.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cos;
    }

    // 更新用户头像
    public Dao.CreateOrUpdateStatus userCreateUpdateImg(boolean isClear, UserBean user, String img) {
        Dao.CreateOrUpdateStatus cos = null;
        try {
            // Clears the table the same way as userCreateUpdate. Pass false to keep other rows.
            if (isClear) {

                DeleteBuilder<UserBean, Integer> deleteBuilder = dao
                        .deleteBuilder();

                deleteBuilder.delete();

            }
            // The avatar value is set on the caller's object and saved with all of its other
            // fields as they currently are.
            user.setHeader(img);

            cos = dao.createOrUpdate(user);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cos;
    }

    // 获取用户信息
    public UserBean getDbUserData() {
        // The default empty bean is what callers get when no row exists or the query throws.
        UserBean user = new UserBean();

        try {
            List<UserBean> list = dao.queryForAll();
            if (list != null && list.size() > 0) {
                user = list.get(0);

            }

        } catch (SQLException e) {


        }

        return user;
    }

    public void release() {
        // Also clears this instance's helper reference. The static dao stays usable.
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }
}
