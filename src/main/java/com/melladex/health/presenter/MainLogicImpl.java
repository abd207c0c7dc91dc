package com.melladex.health.presenter;

import com.android.core.base.BasePresenter;
import com.android.core.base.BaseView;

/**
 * 首页业务：只持有页面（首页的数据由页面直接请求）
 */
public class MainLogicImpl extends BasePresenter<BaseView> {
}
