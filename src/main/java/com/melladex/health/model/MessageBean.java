/*
 * One notice with its id, title, text, creation time and read status, all exposed through getters
 * only.
 */
package com.melladex.health.model;

/**
 * 通知消息.
 */
public class MessageBean extends BaseBean {

    private int id;
    private String title;
    private String content;
    // yyyy-MM-dd HH:mm:ss
    private String createTime;
    // 0 = 未读, 1 = 已读
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
