/*
 * Runtime field annotation naming a collection's element class and the collection class to build.
 * The collection class is LinkedList when list is omitted.
 */
package com.android.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.LinkedList;

/**
 * 注解：集合类型
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ListType {

    Class value();

    Class list() default LinkedList.class;
}
