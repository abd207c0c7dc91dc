/*
 * Stand-in for OkGo's (com.lzy.okgo 2.x) callback base, which is not served here.
 * Only what the project calls: onBefore, run before the request goes out (e.g. to add headers), and
 * convertSuccess, which turns the OkHttp response into the callback's type.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;
}
