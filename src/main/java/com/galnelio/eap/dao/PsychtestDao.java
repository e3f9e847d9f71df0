/*
 * Loads survey and test lists for the psychology section. Each static method POSTs a body built
 * from the given PsychtestInfo and turns the reply into a JSONObject. If ParsingJsonString.parsing
 * accepts it, every element of one array is mapped onto PsychtestInfo with a single Gson instance.
 * The two catalogue methods share the body from toGetShijuanList and read "shijuanList", while the
 * per-user method sends toGetUserShijuan and reads "userShijuans". A rejected reply gives null, an
 * accepted reply with an empty array gives an empty list, and request and parse exceptions reach
 * the caller.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.PsychtestInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 心理测试数据接口
 *
 * 企业调查、趣味测试、我的评估
 *
 */
public class PsychtestDao extends BaseDao {

    // 获取企业调查列表
    public static List<PsychtestInfo> getPsychtestQiyeList(PsychtestInfo info) throws Exception {
        // Null signals a rejected reply, distinct from an empty result.
        List<PsychtestInfo> list = null;

        String website = "https://service.example/eap/api/survey/shijuanList/qiyediaocha.do";
        String result = HttpGetOrPost.httpPost(website, info.toGetShijuanList());
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            // One Gson is reused for every element of the array.
            Gson gson = new Gson();
            list = new ArrayList<>();
            // A missing shijuanList key makes getJSONArray throw JSONException even though the
            // check passed.
            for (int i = 0; i < object.getJSONArray("shijuanList").length(); i++) {
                // Elements are bound onto fields by key name, and keys with no matching field are
                // skipped by Gson.
                PsychtestInfo overallinfo = gson.fromJson(object.getJSONArray("shijuanList")
                                .getJSONObject(i).toString(),
                        PsychtestInfo.class);
                list.add(overallinfo);
            }
        }

        return list;
    }

    // 获取趣味测试列表
    public static List<PsychtestInfo> getPsychtestQuweiList(PsychtestInfo info) throws Exception {
        List<PsychtestInfo> list = null;

        // Identical to the enterprise survey method apart from the endpoint.
        String website = "https://service.example/eap/api/survey/shijuanList/quweiceshi.do";
        String result = HttpGetOrPost.httpPost(website, info.toGetShijuanList());
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            Gson gson = new Gson();
            list = new ArrayList<>();
            for (int i = 0; i < object.getJSONArray("shijuanList").length(); i++) {
                PsychtestInfo overallinfo = gson.fromJson(object.getJSONArray("shijuanList")
                                .getJSONObject(i).toString(),
                        PsychtestInfo.class);
                list.add(overallinfo);
            }
        }

        return list;
    }

    // 获取我的评估列表
    public static List<PsychtestInfo> getPsychtestMyList(PsychtestInfo info) throws Exception {
        List<PsychtestInfo> list = null;

        String website = "https://service.example/eap/api/survey/userShijuan";
        // The body comes from toGetUserShijuan instead of toGetShijuanList.
        String result = HttpGetOrPost.httpPost(website, info.toGetUserShijuan());
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            Gson gson = new Gson();
            list = new ArrayList<>();
            // The user's results come back under userShijuans, not shijuanList.
            for (int i = 0; i < object.getJSONArray("userShijuans").length(); i++) {
                PsychtestInfo overallinfo = gson.fromJson(object.getJSONArray("userShijuans")
                                .getJSONObject(i).toString(),
                        PsychtestInfo.class);
                list.add(overallinfo);
            }
        }

        return list;
    }
}
