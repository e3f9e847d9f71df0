/*
 * Loads news and the home-page aggregate as blocking requests, and every response must pass
 * ParsingJsonString.parsing. getNewsList maps the "data" array to NewsInfo. getMainList builds a
 * MainInfo from several parts of one response: flags, activities, three tagged article categories
 * merged into one list, today's sport index and an optional meal plan.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.model.ActivityInfo;
import com.galnelio.eap.model.MainInfo;
import com.galnelio.eap.model.NewsInfo;
import com.galnelio.eap.model.SportInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsDao extends BaseDao {
    //获取资讯列表
    public static List<NewsInfo> getNewsList(NewsInfo newsInfo) throws Exception {
        String s = HttpGetOrPost.httpPost(BASE_URL + URL_NEWSLIST, newsInfo.toGetArticleList());
        JSONObject jsonObject = new JSONObject(s);


        if (!ParsingJsonString.parsing(jsonObject)) {

            return null;
        }
        List<NewsInfo> list = new ArrayList<>();
        // A new Gson is created on every pass; each array element is mapped on its own.
        for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
            Gson gson = new Gson();
            NewsInfo newsInfo1 = gson.fromJson(jsonObject.getJSONArray("data").getJSONObject(i).toString(), NewsInfo.class);
            list.add(newsInfo1);
        }
        return list;
    }

    //首页获取综合信息
    public static MainInfo getMainList() throws Exception {
        // The stored user id is the only query value. An absent id sends an empty one.
        String s = HttpGetOrPost.httpGet(BASE_URL + URL_PORTALRESOURCE + "?eapUserId=" + MyApplication.userSharePre.getString("userId", ""));

        JSONObject jsonObject = new JSONObject(s);

        if (!ParsingJsonString.parsing(jsonObject)) {

            return null;
        }


        MainInfo mainInfo = new MainInfo();
        // optString returns an empty string for a missing flag instead of throwing. The keys
        // differ in case, so "EquipmentFlag" must keep its capital letter.
        mainInfo.setResturantFlag(jsonObject.optString("resturantFlag"));
        mainInfo.setOnlineFlag(jsonObject.optString("onlineFlag"));
        mainInfo.setEquipmentFlag(jsonObject.optString("EquipmentFlag"));

        Gson gson = new Gson();
        List<ActivityInfo> list1 = new ArrayList<>();
        for (int i = 0; i < jsonObject.getJSONArray("activityArticleList").length(); i++) {
            ActivityInfo activityInfo = gson.fromJson(jsonObject.getJSONArray("activityArticleList").getJSONObject(i).toString(), ActivityInfo.class);
            list1.add(activityInfo);
        }
        mainInfo.setActivityList(list1);

        // the first article of each category carries the category tag
        List<NewsInfo> list = new ArrayList<>();
        // The categories are appended in a fixed order: company, then mental health, then stress
        // relief. For 2 company items and 3 health items, the isTag flags read true, false, true,
        // false, false.
        for (int i = 0; i < jsonObject.getJSONArray("companyArticleList").length(); i++) {
            NewsInfo newsInfo = gson.fromJson(jsonObject.getJSONArray("companyArticleList").getJSONObject(i).toString(), NewsInfo.class);
            newsInfo.setTag("公司动态");
            if (i == 0) {
                newsInfo.setIsTag(true);
            } else {
                newsInfo.setIsTag(false);
            }
            list.add(newsInfo);
        }
        for (int i = 0; i < jsonObject.getJSONArray("psychologicallyHealthyArticleList").length(); i++) {
            NewsInfo newsInfo = gson.fromJson(jsonObject.getJSONArray("psychologicallyHealthyArticleList").getJSONObject(i).toString(), NewsInfo.class);
            newsInfo.setTag("心理健康");
            if (i == 0) {
                newsInfo.setIsTag(true);
            } else {
                newsInfo.setIsTag(false);
            }
            list.add(newsInfo);
        }
        for (int i = 0; i < jsonObject.getJSONArray("decompressArticleList").length(); i++) {
            NewsInfo newsInfo = gson.fromJson(jsonObject.getJSONArray("decompressArticleList").getJSONObject(i).toString(), NewsInfo.class);
            newsInfo.setTag("自我减压");
            if (i == 0) {
                newsInfo.setIsTag(true);
            } else {
                newsInfo.setIsTag(false);
            }
            list.add(newsInfo);
        }
        mainInfo.setArticleList(list);

        // This object is required, and its absence throws. The cookbook below is optional.
        mainInfo.setSportInfo(gson.fromJson(jsonObject.getJSONObject("myTodaySportIndex").toString(), SportInfo.class));
        // Each meal string joins the item names, each followed by a space; for example, two items
        // give "egg milk ". With no cookbook, all three meals become empty strings.
        if (jsonObject.has("myTodayCookBook")) {
            String strBreakfast = "";
            // Inside a cookbook that is present, each of the three meal arrays is required. A
            // missing one throws, and the whole call fails.
            for (int i = 0; i < jsonObject.getJSONObject("myTodayCookBook").getJSONArray("todayBreakfastList").length(); i++) {
                strBreakfast += jsonObject.getJSONObject("myTodayCookBook").getJSONArray("todayBreakfastList").getJSONObject(i).optString("name") + " ";
            }
            mainInfo.setBreakfast(strBreakfast);
            String strLunch = "";
            for (int i = 0; i < jsonObject.getJSONObject("myTodayCookBook").getJSONArray("todayLunchList").length(); i++) {
                strLunch += jsonObject.getJSONObject("myTodayCookBook").getJSONArray("todayLunchList").getJSONObject(i).optString("name") + " ";
            }
            mainInfo.setLunch(strLunch);
            String strDinner = "";
            for (int i = 0; i < jsonObject.getJSONObject("myTodayCookBook").getJSONArray("todayDinnerList").length(); i++) {
                strDinner += jsonObject.getJSONObject("myTodayCookBook").getJSONArray("todayDinnerList").getJSONObject(i).optString("name") + " ";
            }
            mainInfo.setDinner(strDinner);
        } else {
            mainInfo.setBreakfast("");
            mainInfo.setLunch("");
            mainInfo.setDinner("");
        }
        return mainInfo;
    }


}
