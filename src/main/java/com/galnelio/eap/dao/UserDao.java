/*
 * Handles login and password change with GET requests whose query strings come from UserInfo
 * helpers. Login maps the whole accepted reply onto a new UserInfo with Gson. Password change
 * reports success as the string "success" and a rejected reply as null. Both rely on
 * ParsingJsonString.parsing to judge the reply, and request or JSON exceptions reach the caller.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.UserInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 *
 * 用户信息获取数据接口
 *
 */
public class UserDao extends BaseDao {

    // 获取登录信息
    public static UserInfo getDoLogin(UserInfo userInfo)throws Exception{
        UserInfo info = null;

        // The text from toGetLogin travels in the URL query because the request is a GET.
        String website = "https://service.example/eap/act/service/mlogin" + userInfo.toGetLogin();

        String result = HttpGetOrPost.httpGet(website);

        JSONObject object = new JSONObject(result);

        if (ParsingJsonString.parsing(object)) {

            Gson gson = new Gson();
            info = gson.fromJson(object.toString(),
                    UserInfo.class);

        }
        return info;
    }

    // 密码修改接口
    public static String getResetPassword(UserInfo userInfo) throws Exception {

        String website = "https://service.example/eap/eaprs/source/userResourceChangePW" + userInfo.toGetPassword();
        String result = HttpGetOrPost.httpGet(website);

        JSONObject object = new JSONObject(result);

        if (ParsingJsonString.parsing(object)) {

            // Only the check matters here; nothing else in the reply is read.
            return "success";
        }
        // Callers test for null to detect a rejected change.
        return null;
    }
}
