/*
 * Runs counselor requests as blocking POST calls, with bodies built by CounselorInfo helpers and
 * errors propagated as exceptions. The list call checks the response with
 * ParsingJsonString.parsing and then maps each "consultants" element with Gson. Booking returns
 * "success" or null.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.CounselorInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CounselorDao extends BaseDao {

    //获取咨询师列表
    public static List<CounselorInfo> getCounselorList(CounselorInfo counselorInfo) throws Exception {
        String s = HttpGetOrPost.httpPost(BASE_URL + URL_CONSULT, counselorInfo.toGetCounselorList());
        JSONObject jsonObject = new JSONObject(s);

        // Null marks a rejected response; an accepted one without counselors gives an empty list.
        if (!ParsingJsonString.parsing(jsonObject)) {

            return null;
        }

        Gson gson = new Gson();
        List<CounselorInfo> list = new ArrayList<>();

        // A missing "consultants" key throws even after the status check passes.
        for (int i = 0; i < jsonObject.getJSONArray("consultants").length(); i++) {
            CounselorInfo counselorInfo1 = gson.fromJson(jsonObject.getJSONArray("consultants").getJSONObject(i).toString(),
                    CounselorInfo.class);
            list.add(counselorInfo1);
        }


        return list;
    }

    //预约咨询
    public static String getSaveAppointment(CounselorInfo counselorInfo) throws Exception {
        // Booking goes to the appointment-saving path but takes its body from CounselorInfo.
        String s = HttpGetOrPost.httpPost(BASE_URL + URL_CONSULT_APPOINT, counselorInfo.toGetSaveAppointment());

        JSONObject jsonObject = new JSONObject(s);

        if (!ParsingJsonString.parsing(jsonObject)) {
            return null;
        }
        return "success";
    }

}
