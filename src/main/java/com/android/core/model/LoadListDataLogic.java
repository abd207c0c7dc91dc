/*
 * Contract for list loading. The view is told that loading finished separately from getting data,
 * so it hears completion even without data.
 */
package com.android.core.model;

import com.android.core.base.BaseView;

import retrofit2.Response;

/**
 * 业务逻辑处理
 *
 * @param <T>
 */

public interface LoadListDataLogic<T> {

    public void onLoadComplete(Response<T> response);

    public void onFailer(String message);

    public interface LoadListView<T> extends BaseView {
        public void onLoadComplete();
        public void onLoadCompleteData(T t);
    }
}
