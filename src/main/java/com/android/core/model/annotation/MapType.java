/*
 * Runtime field annotation naming a map's value class, its key class and its map class. The key
 * defaults to String and the map to HashMap, so only value is required.
 */
package com.android.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;

/**
 * 注解：Map类型
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MapType {

    Class key() default String.class;

    Class value();

    Class map() default HashMap.class;
}
