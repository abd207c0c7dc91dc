package com.melladex.health.model;

/**
 * 短信验证码.
 */
public class SmsCotentBan extends BaseBean {

    // 验证码
    private String content;

    public String getContent() {
        return content;
    }
}
