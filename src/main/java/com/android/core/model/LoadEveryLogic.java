/*
 * Contract for loading a single result. The logic side receives the raw Retrofit response or a
 * failure message, and the nested view receives the unwrapped value or message.
 */
package com.android.core.model;

import com.android.core.base.BaseView;

import retrofit2.Response;

/**
 * 业务逻辑处理
 *
 * @param <T>
 */

public interface LoadEveryLogic<T> {

    public void onLoadCompleteData(Response<T> response);

    public void onFailer(String message);

    public interface LoadEveryView<T> extends BaseView {
        public void onLoadComplete(T t);

        public void onLoadFailer(String message);
    }
}
