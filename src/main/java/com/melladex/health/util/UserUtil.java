/*
 * Answers questions about the locally stored user and the installed app, and switches JPush on or
 * off from those answers. The login checks read the user row through UserDBUtils on every call, so
 * they reflect whatever was last saved. inintJiPush combines that check with the user's push
 * switch, so it has to run again after a login, a logout or a change of the switch.
 * compareVersionName and versionPart compare version names segment by segment.
 */
package com.melladex.health.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melladex.health.model.UserBean;
import com.melladex.health.view.db.UserDBUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 当前用户相关
 */
public class UserUtil {

    /**
     * The same sequence number goes to setAlias and deleteAlias, so both operations report under
     * one id in JPush's callbacks.
     */
    private static final int ALIAS_SEQUENCE = 1;

    /**
     * 本地保存的用户处于登录状态
     */
    public static boolean isLogin(Context context) {
        UserBean user = new UserDBUtils(context).getDbUserData();
        // Both the saved flag and a positive id are required, so a row that has the flag set but
        // no id counts as logged out.
        return user.isLogin_state() && user.getId() > 0;
    }

    /**
     * 已登录且绑定了手机号
     */
    public static boolean isPhone(Context context) {
        UserBean user = new UserDBUtils(context).getDbUserData();
        return isLogin(context) && !StringUtil.isNullOrEmpty(user.getPhone());
    }

    /**
     * 应用版本名（manifest 的 versionName）
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null, so callers can display or compare the
            // result without a null check.
            return "";
        }
    }

    /**
     * 比较两个版本名（如 "1.2.10"）：逐段按整数比较，缺的段为 0，段中数字后的文字不计。a 旧于 b 时小于 0，相同为 0，
     * 新于 b 时大于 0
     */
    public static int compareVersionName(String a, String b) {
        // Example: comparing "1.2.10" with "1.10" runs over three segments. Segment 0 is 1 against
        // 1 and segment 1 is 2 against 10, so the result is negative and 1.2.10 is the older
        // version.
        String[] partsA = a.split("\\."), partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int diff = Integer.compare(versionPart(partsA, i), versionPart(partsB, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Keeps only the leading digits of the trimmed segment: "0-beta" gives 0, and "rc1" gives
        // an empty string and so 0. A digit run too long for an int makes parseInt throw
        // NumberFormatException.
        String digits = i < parts.length ? parts[i].trim().replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 按登录状态和用户的消息通知开关（isPush，设置页保存到服务器和本地用户）设置推送：登录且开启时以用户 id
     * 为别名接收推送，否则停止推送
     */
    public static void inintJiPush(Context context) {
        UserBean user = new UserDBUtils(context).getDbUserData();
        if (isLogin(context) && user.getIsPush() == 1) {
            // resumePush comes before setAlias so that a client stopped earlier is receiving again
            // when the alias is bound.
            JPushInterface.resumePush(context);
            JPushInterface.setAlias(context, ALIAS_SEQUENCE, "" + user.getId());
        } else {
            JPushInterface.deleteAlias(context, ALIAS_SEQUENCE);
            JPushInterface.stopPush(context);
        }
    }
}
