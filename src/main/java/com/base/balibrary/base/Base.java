/*
 * Serializable holder of public fields for a message text, a status string, several integer values
 * and a coordinate pair kept as strings.
 */
package com.base.balibrary.base;

import java.io.Serializable;

/**
 * @description 基础基础类
 */
public class Base implements Serializable {

    public String info;// 提示信息
    public String status;// 状态
    public int r;
    public int queryStatus;
    public int now_page;
    public String longitude;
    public String latitude;
}
