/*
 * Describes one consultant as strings: id, appointment count, profile text, photo, availability
 * and contact fields. Two builders produce request parameter maps. One asks for the consultant
 * list for the stored user and reads no field. The other books an appointment by combining the
 * stored user id with this object's id and appointmentTime, so both fields must be set on the
 * instance first. The remaining accessors are plain.
 */
package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;

import java.io.Serializable;
import java.util.HashMap;

public class CounselorInfo implements Serializable {

    private String id;//1id专家id
    private String ordercount;//1预约量
    private String nickname;//昵称
    private String consultantname;//1名称(姓名)
    private String consultantresume;//1简历
    private String consultantsummary;//1简介
    private String consultantprofilephoto;//1个人图像（用户头像）
    private String consultantweekday;//1星期
    private String consultantdate;//1专家在线日期
    private String consultantevaluate;//1专家评价
    private String mobile;//用户手机
    private String sourcesystem;//系统来源0,Android手机。1,Android平板,2Iphone,3Ipad
    private String ischarge;//是否免费0：免费点战币之后为1：已经收费
    private String weixincode;//1微信号
    private String consultantField;//心理专家 擅长领域
    /**
     * The chosen time to book. toGetSaveAppointment sends it under the same key name, so it must
     * be set first.
     */
    private String appointmentTime;//预约时间
    //-----------------------------------

    public HashMap<String,String> toGetCounselorList()throws Exception{
        // Fills the list request's only key, eapUserId, with the userId read from
        // MyApplication.userSharePre with an empty-string default. The booking map below sends the
        // same value as userid, so the two keys differ in name and case. Example: a stored 42
        // gives {eapUserId=42}.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("eapUserId", MyApplication.userSharePre.getString("userId", ""));
        return hashMap;
    }

    /**
     * Builds the booking parameters: userid from stored preferences, consultantid from this
     * consultant's id, and appointmentTime from the field of the same name. Example: stored user
     * 42, id 7 and time 2 give {userid=42, consultantid=7, appointmentTime=2}. Because HashMap
     * allows null values, an unset field maps to null.
     */
    public HashMap<String,String> toGetSaveAppointment() throws Exception {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("userid",MyApplication.userSharePre.getString("userId", ""));
        hashMap.put("consultantid",id);
        hashMap.put("appointmentTime",appointmentTime);
        return hashMap;
    }

    //-----------------------------------
    public String getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }

    public String getConsultantField() {
        return consultantField;
    }

    public void setConsultantField(String consultantField) {
        this.consultantField = consultantField;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getConsultantname() {
        return consultantname;
    }

    public void setConsultantname(String consultantname) {
        this.consultantname = consultantname;
    }

    public String getConsultantresume() {
        return consultantresume;
    }

    public void setConsultantresume(String consultantresume) {
        this.consultantresume = consultantresume;
    }

    public String getConsultantsummary() {
        return consultantsummary;
    }

    public void setConsultantsummary(String consultantsummary) {
        this.consultantsummary = consultantsummary;
    }

    public String getConsultantprofilephoto() {
        return consultantprofilephoto;
    }

    public void setConsultantprofilephoto(String consultantprofilephoto) {
        this.consultantprofilephoto = consultantprofilephoto;
    }

    public String getConsultantweekday() {
        return consultantweekday;
    }

    public void setConsultantweekday(String consultantweekday) {
        this.consultantweekday = consultantweekday;
    }

    public String getConsultantdate() {
        return consultantdate;
    }

    public void setConsultantdate(String consultantdate) {
        this.consultantdate = consultantdate;
    }

    public String getConsultantevaluate() {
        return consultantevaluate;
    }

    public void setConsultantevaluate(String consultantevaluate) {
        this.consultantevaluate = consultantevaluate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSourcesystem() {
        return sourcesystem;
    }

    public void setSourcesystem(String sourcesystem) {
        this.sourcesystem = sourcesystem;
    }

    public String getIscharge() {
        return ischarge;
    }

    public void setIscharge(String ischarge) {
        this.ischarge = ischarge;
    }

    public String getWeixincode() {
        return weixincode;
    }

    public void setWeixincode(String weixincode) {
        this.weixincode = weixincode;
    }
}
