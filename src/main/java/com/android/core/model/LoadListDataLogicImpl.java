/*
 * Presenter for the attached list view. It always signals completion first, then passes the
 * response body only when it is non-null, for example when Retrofit reports an error status.
 * Failures go to showErrorMessage with an empty first argument.
 */
package com.android.core.model;

import com.android.core.base.BasePresenter;

import retrofit2.Response;

/**
 * 业务实现类
 *
 */

public class LoadListDataLogicImpl<T> extends BasePresenter<LoadListDataLogic.LoadListView> implements LoadListDataLogic<T> {

    @Override
    public void onLoadComplete(Response<T> response) {
        getView().onLoadComplete();
        T t = response.body();
        if (t != null) {
            getView().onLoadCompleteData(t);
        }
    }

    @Override
    public void onFailer(String message) {
        getView().showErrorMessage("", message);
    }
}
