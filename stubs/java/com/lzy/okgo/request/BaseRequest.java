/*
 * Stand-in for OkGo's (com.lzy.okgo 2.x) request base, which is not served here.
 * Only what the project calls: headers, which a callback adds before the request goes out. No
 * request goes out through OkGo here, so the header is not kept.
 */
package com.lzy.okgo.request;

public class BaseRequest {

    public BaseRequest headers(String key, String value) {
        return this;
    }
}
