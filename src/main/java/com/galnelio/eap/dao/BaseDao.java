/*
 * Holds the shared server address, endpoint paths and two static status fields for the data access
 * classes. Subclasses build request URLs by concatenating BASE_URL with one of the relative paths.
 */
package com.galnelio.eap.dao;

public abstract class BaseDao {
    /**
     * Paths are concatenated with no separator, so this value has no trailing slash and every
     * relative path below begins with "/".
     */
    public static final String BASE_URL = "https://portal.example/eap";

    public static final String URL_UPDATE = "/api/version/versioncheck";
    public static final String URL_SPORT_RANK = "/api/web/active";
    public static final String URL_RESET_PASSWORD = "/eaprs/source/userResourceChangePW";
    public static final String URL_NEWSLIST = "/api/top/getMoreInformation";
    public static final String URL_MYPSTCHTEST = "/api/survey/userShijuan";
    public static final String URL_QIYEPSTCHTEST = "/api/survey/shijuanList/qiyediaocha.do";
    public static final String URL_PARTY_TEST = "/api/survey/shijuanList/dangjian";
    public static final String URL_QUWEIPSTCHTEST = "/api/survey/shijuanList/quweiceshi.do";
    public static final String URL_PARTY = "/act/service/DJWZ/layout";
    public static final String URL_PARTY_STORY = "/act/service/DYGS/layout";
    /**
     * The trailing comments on these paths name the feature in Chinese; for example, this one
     * serves the counselor list.
     */
    public static final String URL_CONSULT = "/api/consult/findConsultList";//咨询师列表
    public static final String URL_CONSULT_APPOINT = "/api/consult/saveAppointment";//预约咨询
    public static final String URL_APPOINMENT = "/api/consult/viewAppointment";//预约列表
    public static final String URL_APPOINMENT_DELETE = "/api/consult/deleteAppointment";//预约取消
    public static final String URL_APPOINMENT_DISCUSS = "/api/consult/updateAppointment";//预约评价
    public static final String URL_EQUIPMENT = "/eaprs/source/equipment";//获取设备列表
    public static final String URL_MYREPORTLIST = "/eaprs/source/myReportList";//我的健康报告列表
    public static final String URL_REPORTLIST = "/eaprs/source/eqReportList";//健康报告列表
    public static final String URL_REPORT_SPORT = "/eaprs/source/mySportDetailIndexList";//运动详情指标列表
    public static final String URL_REPORT = "/eaprs/source/getMHealthReport";//获取健康报告
    public static final String URL_REPORT_DETAIL = "/eaprs/source/getMHealthReportDetail";//获取健康详情
    public static final String URL_REPORT_SUGGEST = "/eaprs/source/getMHealthReportSuggest";//健康报告建议
    public static final String URL_MYINDEXLIST = "/eaprs/source/myIndexList";//我的指标列表
    public static final String URL_PORTALRESOURCE = "/eaprs/source/EapPortalResource";//综合数据
    public static final String URL_EQUIPMENT_MY = "/eaprs/source/myequipmentList";//获取我的设备列表
    public static final String URL_LOGIN = "/act/service/mlogin";//登录
    /**
     * Unlike the relative paths, this is a complete address on a different host, so placing
     * BASE_URL in front of it would give an unusable URL. URL_PHONE_ORDERS follows the same rule.
     */
    public static final String URL_FALSE_BIND = "http://orders.example/rms/api/toFalseBind.do";
    public static final String URL_EQUIPMENT_BIND = "/eaprs/source/bindequipment";//绑定设备
    public static final String URL_MIAO_BIND = "/eaprs/source/miaoBindEquipment";//绑定Miao设备
    public static final String URL_MIAO_DATA = "/eaprs/source/importMiaoPlusData";//导入Miao设备数据
    public static final String URL_PHONE_ORDERS = "http://orders.example/rms/api/phoneOrders.do";//购买订单
    /**
     * These are mutable statics, so a single value is shared by every subclass and caller across
     * threads. strError defaults to the text for "no data".
     */
    static public String status = "";
    public static String strError = "无数据";
}
