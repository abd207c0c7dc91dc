/*
 * Parses an OkHttp response body into T with Gson, using the ParameterizedType stored by setType,
 * so setType must be called before convertSuccess.
 */
package com.melladex.health.view.activity.cache;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 把响应体按 setType 给出的泛型类型用 Gson 解析（NewsCallback 使用）
 */
public class NewsConvert<T> {

    private ParameterizedType type;

    public static <T> NewsConvert<T> create() {
        return new NewsConvert<>();
    }

    public void setType(ParameterizedType type) {
        this.type = type;
    }

    public T convertSuccess(Response response) throws Exception {
        return new Gson().fromJson(response.body().charStream(), type);
    }
}
