/*
 * Stores common server settings as one ORMLite row in common_parameter: version check data, about
 * and share content, the support phone, protocol and withdrawal text, and the withdrawal fee rule.
 * Every column is a String with a getter only, so numeric values such as the version or fee limits
 * arrive as text and are left to the reader to parse.
 */
package com.melladex.health.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 公共参数, 存在本地表 common_parameter 中 (CommonParamsDBUtils).
 */
@DatabaseTable(tableName = "common_parameter")
public class CommonParameterBean extends BaseBean {

    /**
     * Because generatedId is set, ORMLite assigns this key when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    // 最新版本号, 如 "1.2"
    @DatabaseField
    private String appVersionNumber;
    // 更新说明
    @DatabaseField
    private String appExplain;
    // 下载地址
    @DatabaseField
    private String appDownload;
    // 关于我们
    @DatabaseField
    private String appIntroduce;
    @DatabaseField
    private String aboutImage;
    // 分享内容
    @DatabaseField
    private String apkContent;
    @DatabaseField
    private String apkImg;
    @DatabaseField
    private String apkUrl;
    // 客服电话
    @DatabaseField
    private String kefuphone;
    // 注册协议 (html)
    @DatabaseField
    private String userRegisterProtocol;
    // 提现手续费: 最低, 最高, 比例
    @DatabaseField
    private String minimumCharge;
    /**
     * Like the minimum charge, the maximum charge and the percentage are stored as text.
     */
    @DatabaseField
    private String maxCharge;
    @DatabaseField
    private String chargePercent;
    // 提现说明 (html)
    @DatabaseField
    private String withdrawIntroduce;

    public String getAppVersionNumber() {
        return appVersionNumber;
    }

    public String getAppExplain() {
        return appExplain;
    }

    public String getAppDownload() {
        return appDownload;
    }

    public String getAppIntroduce() {
        return appIntroduce;
    }

    public String getAboutImage() {
        return aboutImage;
    }

    public String getApkContent() {
        return apkContent;
    }

    public String getApkImg() {
        return apkImg;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getKefuphone() {
        return kefuphone;
    }

    public String getUserRegisterProtocol() {
        return userRegisterProtocol;
    }

    public String getMinimumCharge() {
        return minimumCharge;
    }

    public String getMaxCharge() {
        return maxCharge;
    }

    public String getChargePercent() {
        return chargePercent;
    }

    public String getWithdrawIntroduce() {
        return withdrawIntroduce;
    }
}
