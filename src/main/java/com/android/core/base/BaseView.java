/*
 * UI feedback a presenter can call on its page; AbsBaseActivity and AbsBaseFragment both implement
 * it.
 */
package com.android.core.base;

/**
 * 视图接口：页面（Activity/Fragment）对业务层暴露的提示方法
 */
public interface BaseView {

    public void showProgress(String message);

    public void hideProgress();

    public void showMessage(String message);

    public void showErrorMessage(String title, String message);
}
