/*
 * Stand-in for the Umeng social SDK's platform names (com.umeng.socialize), which are not served here.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
