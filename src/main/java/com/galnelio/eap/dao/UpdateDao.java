/*
 * Checks for an app update with a GET to the version endpoint plus the query from
 * UpdateInfo.toGetUpdate. If ParsingJsonString.parsing accepts the reply, it returns a new
 * UpdateInfo holding the download URL, remark text and version name; otherwise it returns null.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.model.UpdateInfo;
import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;

import org.json.JSONObject;

/**
 *
 * 更新数据接口
 *
 */
public class UpdateDao extends BaseDao{

    // 手机更新检查接口
    public static UpdateInfo getUpdateCheck(UpdateInfo updateInfo) throws Exception {
        UpdateInfo info = null;

        String website = "https://service.example/eap/api/version/versioncheck" + updateInfo.toGetUpdate();
        String result = HttpGetOrPost.httpGet(website);
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            // A new object is returned, and the argument only builds the query. optString turns
            // any missing key into an empty string.
            info = new UpdateInfo();
            /*
             * 版本更新提示信息和下载地址
             */
            info.patchUrl = object.optString("url");
            info.versionRemark = object.optString("content");
            // The version name is taken from the msg key.
            info.versionName = object.optString("msg");
        }

        return info;
    }
}
