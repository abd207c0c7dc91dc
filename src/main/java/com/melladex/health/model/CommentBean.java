/*
 * One comment with its author, text, creation time, type and images, exposed through getters only.
 * images is one string that readers must split to get each address.
 */
package com.melladex.health.model;

/**
 * 评论.
 */
public class CommentBean extends BaseBean {

    private UserBean appUser;
    private String content;
    // yyyy-MM-dd HH:mm:ss
    private String createTime;
    // 1 = 满意
    private int type;
    // 图片地址, 以 ";" 分隔
    private String images;

    public UserBean getAppUser() {
        return appUser;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public String getImages() {
        return images;
    }
}
