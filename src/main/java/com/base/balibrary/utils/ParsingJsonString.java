package com.base.balibrary.utils;

import com.base.balibrary.dao.BaseDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @description
 *  json parse
 */
public class ParsingJsonString{

    public static final String STR_LOGIN_OUTTIME = "登陆已过期";

    /**
     * status 为 1 或 2 时返回 true，否则记录 msg 并返回 false
     * @param jsonObject
     * @return
     * @throws JSONException
     */
    public static boolean parsing(JSONObject jsonObject) throws JSONException {
        boolean isTrue = true;
        // optInt yields 0 for a missing or non-numeric status, so that counts as failure. A
        // numeric string such as "1" still passes.
        if(jsonObject.optInt("status")==1||jsonObject.optInt("status")==2)isTrue = true;
        else{
            setStrError(jsonObject.optString("msg"));
            isTrue = false;
        }
        return isTrue;
    }



    /**
     * 设置错误信息
     * @param string
     */
    public static void setStrError(String string) {
        // Shared static: each failure overwrites the previous message.
        BaseDao.strError = string;

    }
}
