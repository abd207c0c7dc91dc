/*
 * One invitation ranking row, pairing a user with the text shown next to them.
 */
package com.melladex.health.model;

/**
 * 邀请排行.
 */
public class RankBean extends BaseBean {

    private UserBean appUser;
    // 邀请人数或奖励金额, 原样显示
    private String counts;

    public UserBean getAppUser() {
        return appUser;
    }

    public String getCounts() {
        return counts;
    }
}
