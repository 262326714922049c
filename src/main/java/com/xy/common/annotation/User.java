package com.xy.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 对实体类中的字段赋值是当前登陆用户
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface User {
}
