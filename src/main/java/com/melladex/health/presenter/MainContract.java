package com.melladex.health.presenter;

import com.android.core.model.annotation.Implement;

/**
 * 首页的业务契约，实现为 MainLogicImpl
 */
@Implement(MainLogicImpl.class)
public interface MainContract {
}
