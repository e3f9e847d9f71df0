/*
 * Reads health-check reports with GET requests whose query text comes from ReportInfo helpers
 * appended straight to the endpoint path. Two kinds of success test are used. The list and sport
 * methods rely on ParsingJsonString.parsing. The report, detail and suggestion methods instead
 * require a top-level status string equal to "200" and then read everything from the nested data
 * object. Each call maps array elements onto model classes with one Gson and fills extra fields by
 * setter. A reply that fails its test gives null, and request and JSON exceptions propagate.
 */
package com.galnelio.eap.dao;

import com.base.balibrary.utils.HttpGetOrPost;
import com.base.balibrary.utils.ParsingJsonString;
import com.galnelio.eap.model.ReportDetailInfo;
import com.galnelio.eap.model.ReportDetailSecondInfo;
import com.galnelio.eap.model.ReportDetailThirdInfo;
import com.galnelio.eap.model.ReportIndexInfo;
import com.galnelio.eap.model.ReportInfo;
import com.galnelio.eap.model.ReportStatusInfo;
import com.galnelio.eap.model.ReportSuggestInfo;
import com.galnelio.eap.model.ReportSuggestList;
import com.galnelio.eap.model.SportInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *常规检测数据接口
 *
 *
 */
public class ReportDao extends BaseDao {

    // 常规检测结果报告列表
    public static List<ReportInfo> getMyReportList(ReportInfo reportInfo) throws Exception {
        List<ReportInfo> list = null;

        // The query text is appended directly after the path with no separator added, so whatever
        // toGetMyReportList returns, including any leading delimiter, forms the rest of the URL.
        String website = "https://service.example/eap/eaprs/source/eqReportList" + reportInfo.toGetMyReportList();
        String result = HttpGetOrPost.httpGet(website);
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            Gson gson = new Gson();
            list = new ArrayList<ReportInfo>();
            for (int i = 0; i < object.getJSONArray("myReportList").length(); i++) {
                ReportInfo info = gson.fromJson(object.getJSONArray("myReportList")
                                .getJSONObject(i).toString(),
                        ReportInfo.class);
                // eqType is read from the top level of the reply and copied into every entry. If
                // that key is absent, getString throws and the whole call fails.
                info.setEqType(object.getString("eqType"));
                list.add(info);
            }
        }

        return list;
    }

    public static List<ReportInfo> getMyReportListByUser(ReportInfo reportInfo) throws Exception {
        List<ReportInfo> list = null;

        String website = "https://service.example/eap/eaprs/source/myReportList" + reportInfo.toGetMyReportListByUser();
        String result = HttpGetOrPost.httpGet(website);
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            Gson gson = new Gson();
            list = new ArrayList<>();
            for (int i = 0; i < object.getJSONArray("myHealthReportList").length(); i++) {
                ReportInfo info = gson.fromJson(object.getJSONArray("myHealthReportList")
                                .getJSONObject(i).toString(),
                        ReportInfo.class);
                // Instead of reading eqType from the reply, every entry is stamped with the fixed
                // string "12".
                info.setEqType("12");
                list.add(info);
            }
        }

        return list;
    }

    // 获取身体总分和报告列表
    public static ReportInfo getReport(ReportInfo reportInfo) throws Exception {
        ReportInfo info = null;
        String website = "https://service.example/eap/eaprs/source/getMHealthReport" + reportInfo.toGetPhysical();
        String result = HttpGetOrPost.httpGet(website);
        JSONObject object = new JSONObject(result);
        // getString throws JSONException when status is missing, and any value other than "200"
        // leaves info null.
        if (object.getString("status").equals("200")) {

            info = new ReportInfo();

            // total_score and improvement_num are required strings under data; getString throws if
            // either is missing.
            info.setTotal_score(object.getJSONObject("data").getString("total_score"));
            info.setImprovement_num(object.getJSONObject("data").getString("improvement_num"));

            Gson gson = new Gson();

            // health_index entries become ReportIndexInfo and health_status entries become
            // ReportStatusInfo. Each list is set on the result even when it is empty.
            List<ReportIndexInfo> indexInfoList = new ArrayList<ReportIndexInfo>();
            for (int i = 0; i < object.getJSONObject("data").getJSONArray("health_index").length(); i++) {
                ReportIndexInfo indexInfo = gson.fromJson(object.getJSONObject("data").getJSONArray("health_index")
                                .getJSONObject(i).toString(),
                        ReportIndexInfo.class);
                indexInfoList.add(indexInfo);

            }
            info.setIndexInfoList(indexInfoList);

            List<ReportStatusInfo> statusInfoList = new ArrayList<ReportStatusInfo>();
            for (int i = 0; i < object.getJSONObject("data").getJSONArray("health_status").length(); i++) {
                ReportStatusInfo indexInfo = gson.fromJson(object.getJSONObject("data").getJSONArray("health_status")
                                .getJSONObject(i).toString(),
                        ReportStatusInfo.class);
                statusInfoList.add(indexInfo);
            }
            info.setStatusInfoList(statusInfoList);
        }
        return info;
    }

    /**
     *
     * getReportDetail(获取报告详情)
     *
     */
    public static ReportDetailInfo getReportDetail(ReportInfo reportInfo) throws Exception {

        ReportDetailInfo reportInfos = null;

        String website = "https://service.example/eap/eaprs/source/getMHealthReportDetail" + reportInfo.toGetPhysicalDetail();
        String result = HttpGetOrPost.httpGet(website);
        JSONObject object = new JSONObject(result);
        // Same status test as getReport: only a status of "200" builds a result, and anything else
        // returns null.
        if (object.getString("status").equals("200")) {

            reportInfos = new ReportDetailInfo();
            Gson gson = new Gson();
            List<ReportSuggestInfo> suggestInfoList = new ArrayList<ReportSuggestInfo>();
            // The suggestion list is built and set first, before the nested levels.
            for (int i = 0; i < object.getJSONObject("data").getJSONArray("suggest_list").length(); i++) {
                ReportSuggestInfo suggestInfo = gson.fromJson(object.getJSONObject("data").getJSONArray("suggest_list")
                                .getJSONObject(i).toString(),
                        ReportSuggestInfo.class);
                suggestInfoList.add(suggestInfo);

            }
            reportInfos.setSuggestList(suggestInfoList);

            List<ReportDetailSecondInfo> list2 = new ArrayList<ReportDetailSecondInfo>();
            // Two-level walk: each second_list element is bound with Gson, then its own three_list
            // array is bound element by element and attached with setList. For example, two second
            // items holding 3 and 0 third items give list2 of size 2, whose inner lists hold 3 and
            // 0 entries.
            for (int i = 0; i < object.getJSONObject("data").getJSONArray("second_list").length(); i++) {
                ReportDetailSecondInfo secondInfo = gson.fromJson(object.getJSONObject("data").getJSONArray("second_list")
                                .getJSONObject(i).toString(),
                        ReportDetailSecondInfo.class);
                List<ReportDetailThirdInfo> list3 = new ArrayList<ReportDetailThirdInfo>();
                for (int j = 0; j < object.getJSONObject("data").getJSONArray("second_list")
                        .getJSONObject(i).getJSONArray("three_list").length(); j++) {
                    ReportDetailThirdInfo thirdInfo = gson.fromJson(object.getJSONObject("data").getJSONArray("second_list")
                                    .getJSONObject(i).getJSONArray("three_list")
                                    .getJSONObject(j).toString(),
                            ReportDetailThirdInfo.class);
                    list3.add(thirdInfo);
                }
                secondInfo.setList(list3);
                list2.add(secondInfo);
            }
            reportInfos.setList(list2);

        }
        return reportInfos;
    }

    public static ReportSuggestList getReportSuggest(ReportInfo reportInfo) throws Exception {
        ReportSuggestList list = null;

        String website = "https://service.example/eap/eaprs/source/getMHealthReportSuggest" + reportInfo.toGetPhysicalSuggest();
        String result = HttpGetOrPost.httpGet(website);
        JSONObject object = new JSONObject(result);
        if (object.getString("status").equals("200")) {

            list = new ReportSuggestList();

            Gson gson = new Gson();
            List<ReportSuggestInfo> lists = new ArrayList<ReportSuggestInfo>();
            for (int i = 0; i < object.getJSONObject("data").getJSONArray("suggest_list").length(); i++) {
                ReportSuggestInfo info = gson.fromJson(object.getJSONObject("data").getJSONArray("suggest_list")
                                .getJSONObject(i).toString(),
                        ReportSuggestInfo.class);
                lists.add(info);

            }
            list.setList(lists);
            // advice uses optString, so a missing value becomes an empty string rather than an
            // error, unlike the required suggest_list array.
            list.setAdvice(object.getJSONObject("data").optString("advice"));
        }
        return list;
    }

    public static List<SportInfo> getSportDetail(ReportInfo reportInfo) throws Exception {
        List<SportInfo> list = null;

        String website = "https://service.example/eap/eaprs/source/mySportDetailIndexList" + reportInfo.toGetSport();
        String result = HttpGetOrPost.httpGet(website);
        JSONObject object = new JSONObject(result);
        if (ParsingJsonString.parsing(object)) {
            Gson gson = new Gson();
            list = new ArrayList<>();
            // Sport entries come from mySportDetailIndexList at the top level of the reply, not
            // from a data object.
            for (int i = 0; i < object.getJSONArray("mySportDetailIndexList").length(); i++) {
                SportInfo info = gson.fromJson(object.getJSONArray("mySportDetailIndexList")
                                .getJSONObject(i).toString(),
                        SportInfo.class);
                list.add(info);
            }
        }

        return list;
    }

}
