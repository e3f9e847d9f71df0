/*
 * Fetches three party-building content lists from the remote service. Each static method POSTs the
 * body from the given PartyInfo's toGetPartyList and parses the reply as a JSON object. Only when
 * ParsingJsonString.parsing accepts that object does it build a list of PartyInfo. The two article
 * methods map each element of the "articles" array with Gson, while the test method copies three
 * differently named keys by hand. Calls share no state: a rejected reply yields null rather than
 * an empty list, and exceptions thrown while requesting or parsing reach the caller.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.PartyInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 接口
 *
 */
public class PartyDao extends BaseDao {

    // 获取党建类型资讯列表
    public static List<PartyInfo> getPartyList(PartyInfo params) throws Exception {
        // Stays null unless the reply passes the check, so callers must tell null (rejected reply)
        // apart from an empty list (accepted reply with no articles).
        List<PartyInfo> list = null;

        String website = "https://service.example/eap/act/service/DJWZ/layout";
        String result = HttpGetOrPost.httpPost(website, params.toGetPartyList());
        // The org.json constructor throws JSONException if the reply text is not a JSON object.
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            list = new ArrayList<>();
            // The array is looked up again on every pass, and a missing "articles" key makes
            // getJSONArray throw even after the check passed.
            for (int i = 0; i < object.getJSONArray("articles").length(); i++) {
                Gson gson = new Gson();
                // Each element is turned back into a string so Gson can bind its keys by name onto
                // PartyInfo fields; keys with no matching field are ignored.
                PartyInfo partyInfo = gson.fromJson(object.getJSONArray("articles")
                                .getJSONObject(i).toString(),
                        PartyInfo.class);
                list.add(partyInfo);
            }
        }

        return list;
    }

    // 获取党建测试列表
    public static List<PartyInfo> getPartyTest(PartyInfo params) throws Exception {
        List<PartyInfo> list = null;

        String website = "https://service.example/eap/api/survey/shijuanList/dangjian";
        // Sends the same body as the article list, built by toGetPartyList.
        String result = HttpGetOrPost.httpPost(website, params.toGetPartyList());
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            list = new ArrayList<>();
            for (int i = 0; i < object.getJSONArray("shijuanList").length(); i++) {
                Gson gson = new Gson();
                PartyInfo partyInfo = new PartyInfo();
                // Test entries use other key names, so they are copied by hand: mingcheng becomes
                // the title, url the share URL and createtime the creation date. optString gives
                // an empty string for a missing key instead of throwing.
                partyInfo.setTitle(object.getJSONArray("shijuanList")
                        .getJSONObject(i).optString("mingcheng"));
                partyInfo.setShareURL(object.getJSONArray("shijuanList")
                        .getJSONObject(i).optString("url"));
                partyInfo.setCreateDate(object.getJSONArray("shijuanList")
                        .getJSONObject(i).optString("createtime"));
                list.add(partyInfo);
            }
        }

        return list;
    }

    // 获取故事资讯列表
    public static List<PartyInfo> getPartyStory(PartyInfo params) throws Exception {
        List<PartyInfo> list = null;

        // Same flow as getPartyList; only the endpoint path differs.
        String website = "https://service.example/eap/act/service/DYGS/layout";
        String result = HttpGetOrPost.httpPost(website, params.toGetPartyList());
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            list = new ArrayList<>();
            for (int i = 0; i < object.getJSONArray("articles").length(); i++) {
                Gson gson = new Gson();
                PartyInfo partyInfo = gson.fromJson(object.getJSONArray("articles")
                                .getJSONObject(i).toString(),
                        PartyInfo.class);
                list.add(partyInfo);
            }
        }

        return list;
    }
}
