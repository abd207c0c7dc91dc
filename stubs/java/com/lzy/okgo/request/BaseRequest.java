/*
 * Stand-in for OkGo's (com.lzy.okgo 2.x) request base, which is not served here.
 * Only what the project calls: the headers a callback adds before the request goes out.
 */
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest {

    private final Map<String, String> headers = new LinkedHashMap<>();

    /** Sets a header to send with this request (a later value for the same key replaces it). */
    public BaseRequest headers(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
