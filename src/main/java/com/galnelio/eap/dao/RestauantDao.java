/*
 * Calls two order-service endpoints by POST. Each body comes from a fresh default RestauantInfo's
 * toGetRestauantInfo, so the caller passes nothing in. When ParsingJsonString.parsing accepts the
 * reply, Gson binds the whole top-level JSON object onto one RestauantInfo; otherwise null is
 * returned. The two methods differ only in endpoint path.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.RestauantInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RestauantDao extends BaseDao {

    public static RestauantInfo getFalseBind() throws Exception {
        RestauantInfo info = null;
        String website = "http://orders.example/rms/api/toFalseBind.do";
        // A new, unpopulated RestauantInfo builds the body, so its content depends only on that
        // class's defaults and toGetRestauantInfo.
        String parm = new RestauantInfo().toGetRestauantInfo();
        String result = HttpGetOrPost.httpPost(website, parm);
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {

            Gson gson = new Gson();
            // The entire reply is mapped rather than a nested array; fields whose keys are absent
            // are not set by Gson.
            info = gson.fromJson(object.toString(),
                    RestauantInfo.class);
        }
        return info;
    }

    public static RestauantInfo getPhoneOrders() throws Exception {
        RestauantInfo info = null;
        String website = "http://orders.example/rms/api/phoneOrders.do";
        String parm = new RestauantInfo().toGetRestauantInfo();
        String result = HttpGetOrPost.httpPost(website, parm);
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {

            Gson gson = new Gson();
            info = gson.fromJson(object.toString(),
                    RestauantInfo.class);
        }
        return info;
    }
}
