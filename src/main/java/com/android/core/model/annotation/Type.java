package com.android.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解：实例化类型名称
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Type {
    /**
     * 字段类型
     *
     * @return
     */
    Class value();

    /**
     * 字段默认值
     *
     * @return
     */
    String def_value() default "";
}
