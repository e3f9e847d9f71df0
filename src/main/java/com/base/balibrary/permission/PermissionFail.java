/*
 * Method annotation kept at run time, so reflection can read its requestCode and match the method
 * to a request code.
 */
package com.base.balibrary.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限失败回调意义
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    abstract int requestCode();
}
