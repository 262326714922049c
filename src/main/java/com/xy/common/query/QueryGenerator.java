package com.xy.common.query;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.xy.common.exception.BaseException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * 查询条件生成器
 * 把查询对象的字段与请求参数合并为QueryWrapper的过滤条件，分页参数不在其中
 */
public class QueryGenerator {

    private static final String BEGIN = "_begin";
    private static final String END = "_end";

    /**
     * Every non-static field of searchObj's class and superclasses that holds neither null nor ""
     * adds eq(column, value); a request parameter field_begin adds ge and field_end adds le with its
     * first value. Any other parameter adds nothing. The column is the field name in underscore form.
     */
    public static <T> QueryWrapper<T> initQueryWrapper(T searchObj, Map<String, String[]> parameterMap) {
        QueryWrapper<T> queryWrapper = new QueryWrapper<T>();
        for (Class<?> clazz = searchObj.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = field.getName();
                String column = StringUtils.camelToUnderline(name);
                Object value = getValue(field, searchObj);
                if (value != null && !"".equals(value)) {
                    queryWrapper.eq(column, value);
                }
                String begin = firstValue(parameterMap.get(name + BEGIN));
                if (begin != null) {
                    queryWrapper.ge(column, begin);
                }
                String end = firstValue(parameterMap.get(name + END));
                if (end != null) {
                    queryWrapper.le(column, end);
                }
            }
        }
        return queryWrapper;
    }

    private static Object getValue(Field field, Object obj) {
        try {
            field.setAccessible(true);
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new BaseException(e.getMessage(), e);
        }
    }

    /**
     * The first value of a request parameter, or null when it is missing or empty.
     */
    private static String firstValue(String[] values) {
        if (values == null || values.length == 0 || values[0] == null || values[0].isEmpty()) {
            return null;
        }
        return values[0];
    }
}
