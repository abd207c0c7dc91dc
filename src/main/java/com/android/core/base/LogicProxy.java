/*
 * Creates the object named by a contract's @Implement through its no-argument constructor. The
 * page is attached as its view only when the object is a BasePresenter.
 */
package com.android.core.base;

import com.android.core.model.annotation.Implement;

/**
 * 根据契约类上的 @Implement 注解实例化业务实现类，并绑定视图
 */
class LogicProxy {

    @SuppressWarnings("unchecked")
    static <T> T create(Class<?> contract, BaseView view) {
        Implement implement = contract.getAnnotation(Implement.class);
        if (implement == null) {
            throw new IllegalArgumentException(contract.getName() + " has no @Implement");
        }
        try {
            // newInstance needs an accessible no-argument constructor. If it cannot be used, the
            // checked exceptions below are rethrown as IllegalStateException.
            Object logic = implement.value().newInstance();
            if (logic instanceof BasePresenter) {
                ((BasePresenter) logic).attachView(view);
            }
            return (T) logic;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
