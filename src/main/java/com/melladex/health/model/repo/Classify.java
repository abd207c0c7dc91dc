package com.melladex.health.model.repo;

import com.melladex.health.model.BaseBean;

/**
 * 登录页业务结果的类型参数（LoadEveryView&lt;Classify&gt;）
 */
public class Classify extends BaseBean {
}
