/*
 * Hands login results from the data layer to the attached login view. A response body goes to
 * onLoadComplete and a failure message to onLoadFailer.
 */
package com.melladex.health.presenter;

import com.android.core.base.BasePresenter;
import com.android.core.model.LoadEveryLogic;
import com.melladex.health.model.repo.Classify;

import retrofit2.Response;

/**
 * 登录页业务：把结果交给页面的 onLoadComplete / onLoadFailer
 */
public class LoginLogicImpl extends BasePresenter<LoadEveryLogic.LoadEveryView<Classify>>
        implements LoadEveryLogic<Classify> {

    @Override
    public void onLoadCompleteData(Response<Classify> response) {
        // A result that arrives after the view has detached is dropped.
        if (isViewAttached()) {
            // Passes only the body. Retrofit returns a null body for a non-2xx response, so the
            // view must accept null.
            getView().onLoadComplete(response.body());
        }
    }

    @Override
    public void onFailer(String message) {
        if (isViewAttached()) {
            getView().onLoadFailer(message);
        }
    }
}
