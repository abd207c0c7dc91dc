/*
 * Holds one view from attachView until detachView. getView returns null after the page detaches
 * it, so check isViewAttached before using it.
 */
package com.android.core.base;

/**
 * 业务基类：持有视图，页面销毁时解除
 *
 * @param <V> 视图类型
 */
public class BasePresenter<V> {

    private V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }
}
