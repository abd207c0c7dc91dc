package com.melladex.health.presenter;

import com.android.core.model.annotation.Implement;

/**
 * 登录页的业务契约，实现为 LoginLogicImpl
 */
@Implement(LoginLogicImpl.class)
public interface LoginContract {
}
