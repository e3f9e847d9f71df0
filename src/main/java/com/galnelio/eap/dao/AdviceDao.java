/*
 * Runs device requests as blocking GET calls against BASE_URL, and network or JSON errors
 * propagate to the caller. The two list methods add the stored user id as the query and map each
 * "equipmentList" element to AdviceInfo with Gson. The bind and Miao methods build their query
 * from AdviceInfo helpers. The Miao calls report only success as "success" or failure as null.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.model.AdviceInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdviceDao extends BaseDao {
    //获取设备列表
    public static List<AdviceInfo> getAdviceList() throws Exception {
        // With no stored user id, the query ends in an empty "eapUserId=" value.
        String s = HttpGetOrPost.httpGet(BASE_URL + URL_EQUIPMENT + "?eapUserId=" + MyApplication.userSharePre.getString("userId", ""));

        JSONObject jsonObject = new JSONObject(s);
        Gson gson = new Gson();
        List<AdviceInfo> list = new ArrayList<>();

        // The status check is not applied here, and the array is fetched again on each pass. A
        // response without "equipmentList" makes getJSONArray throw, and an empty array gives an
        // empty list.
        for (int i = 0; i < jsonObject.getJSONArray("equipmentList").length(); i++) {
            AdviceInfo adviceInfo = gson.fromJson(jsonObject.getJSONArray("equipmentList").getJSONObject(i).toString(),
                    AdviceInfo.class);
            list.add(adviceInfo);
        }


        return list;
    }

    //获取我的设备列表
    public static List<AdviceInfo> getMyAdviceList() throws Exception {
        // Same parsing as getAdviceList, but it requests only the user's own devices path.
        String s = HttpGetOrPost.httpGet(BASE_URL + URL_EQUIPMENT_MY + "?eapUserId=" + MyApplication.userSharePre.getString("userId", ""));

        JSONObject jsonObject = new JSONObject(s);
        Gson gson = new Gson();
        List<AdviceInfo> list = new ArrayList<>();

        for (int i = 0; i < jsonObject.getJSONArray("equipmentList").length(); i++) {
            AdviceInfo adviceInfo = gson.fromJson(jsonObject.getJSONArray("equipmentList").getJSONObject(i).toString(),
                    AdviceInfo.class);
            list.add(adviceInfo);
        }


        return list;
    }

    //绑定设备
    public static AdviceInfo getBindAdvice(AdviceInfo adviceInfo) throws Exception {
        // toGetAdviceBind must supply the whole query string, including its leading separator,
        // because it is appended directly after the path. The full response object is mapped to
        // the returned AdviceInfo.
        String s = HttpGetOrPost.httpGet(BASE_URL + URL_EQUIPMENT_BIND + adviceInfo.toGetAdviceBind());

        JSONObject jsonObject = new JSONObject(s);

        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), AdviceInfo.class);
    }

    //绑定Miao设备
    public static String getBindMiao(AdviceInfo adviceInfo) throws Exception {
        String s = HttpGetOrPost.httpGet(BASE_URL + URL_MIAO_BIND + adviceInfo.toGetMiaoBind());

        JSONObject jsonObject = new JSONObject(s);

        // The caller has to tell a null rejection apart from a thrown exception, which means the
        // request or parsing failed.
        if (!ParsingJsonString.parsing(jsonObject)) {

            return null;
        }

        return "success";
    }

    //导入Miao设备数据
    public static String getMiaoData(AdviceInfo adviceInfo) throws Exception {
        String s = HttpGetOrPost.httpGet(BASE_URL + URL_MIAO_DATA + adviceInfo.toGetMiaoData());

        JSONObject jsonObject = new JSONObject(s);

        if (!ParsingJsonString.parsing(jsonObject)) {

            return null;
        }

        return "success";
    }
}
