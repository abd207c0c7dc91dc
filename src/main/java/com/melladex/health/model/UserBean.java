/*
 * Maps the logged-in user to the ORMLite table user, with id as the primary key (id = true), so
 * two beans with the same id stand for one row. Fields hold profile data, balance and invite
 * figures, and one withdrawal account for each of three kinds, chosen by withdrawType. Only header
 * and login_state have setters here. ORMLite fills the other fields when a row is read.
 */
package com.melladex.health.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登陆用户. 存在本地表 user 中 (UserDBUtils), 也是评论、排行里的用户.
 */
@DatabaseTable(tableName = "user")
public class UserBean extends BaseBean {

    // 用户id, 服务端给出
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String phone;
    @DatabaseField
    private String nickName;
    // 头像
    @DatabaseField
    private String header;
    // "男" / "女"
    @DatabaseField
    private String sex;
    // 邀请码
    @DatabaseField
    private String inviteCode;
    @DatabaseField
    private int cityId;
    @DatabaseField
    private String cityName;
    // 账户余额
    @DatabaseField
    private float balance;
    // 邀请奖励金额
    @DatabaseField
    private double inviteMon;
    // 邀请人数
    @DatabaseField
    private int inviteNum;
    // 1 = 接收推送
    @DatabaseField
    private int isPush;
    // 提现方式: 1 银行卡, 2 支付宝, 3 微信, 0 尚未设置 (AccountEditActivity 保存)
    @DatabaseField
    private int withdrawType;
    // 银行卡提现账户
    @DatabaseField
    private String bankName;
    /**
     * Branch, holder name, holder phone and card number complete the bank-card account that
     * applies when withdrawType is 1.
     */
    @DatabaseField
    private String branchBank;
    @DatabaseField
    private String ownerName;
    @DatabaseField
    private String ownerPhone;
    @DatabaseField
    private String cardNum;
    // 支付宝提现账户
    @DatabaseField
    private String aliNum;
    /**
     * Account holder name, paired with aliNum for withdrawType 2.
     */
    @DatabaseField
    private String aliName;
    // 微信提现账户
    @DatabaseField
    private String wxAccount;
    /**
     * wxAccount, wxName and wxPhone form the WeChat withdrawal account for withdrawType 3. They
     * are separate from wxNum below.
     */
    @DatabaseField
    private String wxName;
    @DatabaseField
    private String wxPhone;
    // 绑定的微信号 / QQ号
    @DatabaseField
    private String wxNum;
    @DatabaseField
    private String qqNum;
    // 登陆状态, 本地保存时写入
    @DatabaseField
    private boolean login_state;

    /**
     * The primary key of the user table, as given by the server.
     */
    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Changes only the in-memory value. The row in the user table keeps the old avatar until the
     * bean is written again.
     */
    public void setHeader(String header) {
        this.header = header;
    }

    public String getSex() {
        return sex;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public float getBalance() {
        return balance;
    }

    public double getInviteMon() {
        return inviteMon;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    /**
     * Returns the raw int flag. Only 1 means push is on, so test against 1 rather than against
     * non-zero.
     */
    public int getIsPush() {
        return isPush;
    }

    /**
     * 0 means no account has been set yet. Read the bank, Alipay or WeChat fields only for 1, 2 or
     * 3.
     */
    public int getWithdrawType() {
        return withdrawType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchBank() {
        return branchBank;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getAliNum() {
        return aliNum;
    }

    public String getAliName() {
        return aliName;
    }

    public String getWxAccount() {
        return wxAccount;
    }

    public String getWxName() {
        return wxName;
    }

    public String getWxPhone() {
        return wxPhone;
    }

    public String getWxNum() {
        return wxNum;
    }

    public String getQqNum() {
        return qqNum;
    }

    public boolean isLogin_state() {
        return login_state;
    }

    /**
     * Flipping the flag in memory does not change the stored row until the bean is saved back.
     */
    public void setLogin_state(boolean login_state) {
        this.login_state = login_state;
    }
}
