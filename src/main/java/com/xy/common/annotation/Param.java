/*
 * Runtime-retained annotation holding a parameter code and a parameter name, both defaulting to
 * empty strings.
 */
package com.xy.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记参数字段，paraCode为参数编码，paraName为参数名称
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Param {
    String paraCode() default "";
    String paraName() default "";
}
