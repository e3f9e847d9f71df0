/*
 * Runs appointment requests as blocking POST calls, with each form body built by an
 * AppointmentInfo helper. Every response first passes ParsingJsonString.parsing; a rejected
 * response yields null. The list call maps each "Appointments" element with Gson. Cancel and rate
 * return only a "success" marker.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.AppointmentInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppointmentDao extends BaseDao {

    //获取预约列表
    public static List<AppointmentInfo> getAppointmentList(AppointmentInfo appointmentInfo) throws Exception {
        String s = HttpGetOrPost.httpPost(BASE_URL + URL_APPOINMENT, appointmentInfo.toGetAppointmentList());
        JSONObject jsonObject = new JSONObject(s);

        // Null means the server rejected the request, while an accepted response with an empty
        // array gives an empty list.
        if (!ParsingJsonString.parsing(jsonObject)) {

            return null;
        }

        Gson gson = new Gson();
        List<AppointmentInfo> list = new ArrayList<>();

        for (int i = 0; i < jsonObject.getJSONArray("Appointments").length(); i++) {
            AppointmentInfo appointmentInfo1 = gson.fromJson(jsonObject.getJSONArray("Appointments").getJSONObject(i).toString(), AppointmentInfo.class);
            list.add(appointmentInfo1);
        }
        return list;
    }

    //取消预约
    public static String getAppointmentDelete(AppointmentInfo appointmentInfo) throws Exception {
        // The cancel and rate calls return no data, only null or "success".
        String s = HttpGetOrPost.httpPost(BASE_URL + URL_APPOINMENT_DELETE, appointmentInfo.toGetAppointmentDelete());
        JSONObject jsonObject = new JSONObject(s);

        if (!ParsingJsonString.parsing(jsonObject)) {
            return null;
        }
        return "success";
    }

    //预约评价
    public static String getAppointmentDiscuss(AppointmentInfo appointmentInfo) throws Exception {
        String s = HttpGetOrPost.httpPost(BASE_URL + URL_APPOINMENT_DISCUSS, appointmentInfo.toGetAppointmentDiscuss());
        JSONObject jsonObject = new JSONObject(s);

        if (!ParsingJsonString.parsing(jsonObject)) {
            return null;
        }
        return "success";
    }
}
