/*
 * Reflection helpers that reduce a Type to its Class and test whether a class is a primitive,
 * String, Void or boxed primitive.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    /**
     * 获取Type的原始类。
     *
     * @param type 要分析的类型
     * @return 原始类
     */
    public static Class<?> toRawClass(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            // Unwraps parameterized types through their raw type; for example, List<String> yields
            // List.class.
            return toRawClass(((ParameterizedType) type).getRawType());
        } else {
            // Wildcards, type variables and generic array types all end here with an exception.
            throw new IllegalArgumentException("TODO");
        }
    }
    /**
     * 判断是否是基本类型。
     */
    public static boolean isSimpleType(Class<?> clz) {
        // void.class passes through isPrimitive and Void.class is listed; any other class, such as
        // BigDecimal, returns false.
        return clz.isPrimitive()
                || clz.equals(String.class)
                || clz.equals(Integer.class)
                || clz.equals(Long.class)
                || clz.equals(Double.class)
                || clz.equals(Float.class)
                || clz.equals(Boolean.class)
                || clz.equals(Short.class)
                || clz.equals(Character.class)
                || clz.equals(Byte.class)
                || clz.equals(Void.class);
    }
}
