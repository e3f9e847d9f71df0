/*
 * Static shared state: a mutable status, the current error message text, and the version-check
 * endpoint name.
 */
package com.base.balibrary.dao;

/**
 * @description 基础类
 */
public abstract class BaseDao {

    public static String status = "";

    public static String strError = "无数据";

    public static final String URL_UPDATE_CHECK = "version.check_version";

}
