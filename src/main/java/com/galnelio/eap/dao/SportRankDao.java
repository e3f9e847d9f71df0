/*
 * Fetches the activity ranking by POSTing the body from SportRankInfo.toGetSportRank. When
 * ParsingJsonString.parsing accepts the reply, it returns a list of SportRankInfo. For type "0"
 * the list starts with an extra entry built from the top-level paiming and count values. One
 * Gson-mapped entry per element of the "date" array follows.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.SportRankInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 *  运动排行获取接口
 *
 *
 */
public class SportRankDao extends BaseDao {

    public static List<SportRankInfo> getSportRanking(SportRankInfo sportRankInfo)throws Exception {
        List<SportRankInfo> list = null;

        String website = "https://service.example/eap/api/web/active";
        String result = HttpGetOrPost.httpPost(website, sportRankInfo.toGetSportRank());
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            list = new ArrayList<SportRankInfo>();
            Gson gson = new Gson();

            // getType() must return a non-null value because equals is called on it. For any type
            // other than "0", the list holds only the array entries.
            if(sportRankInfo.getType().equals("0")){
                SportRankInfo info2 = new SportRankInfo(
                        object.optString("paiming"),
                        object.optString("count"),
                        object.optString("count"));
                list.add(info2);
            }

            // Every accepted reply must contain date, or getJSONArray throws.
            for (int i = 0; i < object.getJSONArray("date").length(); i++) {
                SportRankInfo info = gson.fromJson(object.getJSONArray("date")
                                .getJSONObject(i).toString(),
                        SportRankInfo.class);
                list.add(info);
            }
        }
        return list;
    }
}
