/*
 * Carries one appointment record as strings: the appointment's identity and state, the user's
 * side, and a copy of the consultant's profile. Besides plain accessors it has three builders that
 * turn the object into request parameter maps. The list builder reads only the stored user id. The
 * delete and discuss builders read orderid and message, so both fields must be set before either
 * is called. Being Serializable, an instance can be written out whole through Java serialization.
 */
package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;

import java.io.Serializable;
import java.util.HashMap;

public class AppointmentInfo implements Serializable{
    private String orderid;//预约ID
    private String createtime;//预约时间
    private String consultantid;//1心理专家id
    private String appointmenttime;//1预约时间
    private String consultantstate;//专家回复状态0，专家还未回复。1，专家已回复
    /**
     * Kept as a string code, so tests against it must compare strings such as "1", not integers.
     */
    private String appointmentstate;//用户预约状态，0表示用户预约还未开始。1表示用户正在预约中。
    // 2用户预约已完毕3，预约被取消。4,专家已抛弃。5,专家已拒绝用户预约
    private String evaluate;//用户评测
    private String nickname;//昵称
    //----------------------------
    private String consultantname;//1名称(姓名)
    private String consultantresume;//1简历
    private String consultantsummary;//1简介
    private String consultantprofilephoto;//1个人图像（用户头像）
    private String consultantweekday;//1星期
    private String consultantdate;//1专家在线日期
    private String consultantevaluate;//1专家评价
    private String mobile;//用户手机
    private String sourcesystem;//系统来源0,Android手机。1,Android平板,2Iphone,3Ipad
    /**
     * Like the other flags here, this is a string code rather than a boolean, so compare it with
     * String.equals.
     */
    private String ischarge;//是否免费0：免费点战币之后为1：已经收费
    private String weixincode;//1微信号
    /**
     * Free text sent with the delete and discuss requests. Set it through setMessage before
     * building either map.
     */
    private String message;

    /**
     * Builds the parameters for listing appointments: a single userid entry read from
     * MyApplication.userSharePre under key userId with an empty-string default, so the map always
     * has exactly one key. No field of this object is read, so even a fresh instance can build it.
     * Example: a stored userId of 42 yields {userid=42}.
     */
    public HashMap<String,String> toGetAppointmentList()throws Exception{
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("userid", MyApplication.userSharePre.getString("userId", ""));
        return hashMap;
    }

    /**
     * Builds the parameters for removing an appointment from orderid (sent as appointmentId) and
     * message. HashMap accepts null values, so an unset field gives an entry mapped to null rather
     * than a missing key. Example: orderid 15 and message busy give {appointmentId=15,
     * message=busy}.
     */
    public HashMap<String,String> toGetAppointmentDelete()throws Exception{
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("appointmentId",orderid);
        hashMap.put("message",message);
        return hashMap;
    }

    /**
     * Produces the same two keys and values as toGetAppointmentDelete. The two methods are
     * separate, so changing the keys in one leaves the other as it is.
     */
    public HashMap<String,String> toGetAppointmentDiscuss()throws Exception{
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("appointmentId",orderid);
        hashMap.put("message",message);
        return hashMap;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getConsultantid() {
        return consultantid;
    }

    public void setConsultantid(String consultantid) {
        this.consultantid = consultantid;
    }

    public String getAppointmenttime() {
        return appointmenttime;
    }

    public void setAppointmenttime(String appointmenttime) {
        this.appointmenttime = appointmenttime;
    }

    public String getConsultantstate() {
        return consultantstate;
    }

    public void setConsultantstate(String consultantstate) {
        this.consultantstate = consultantstate;
    }

    public String getAppointmentstate() {
        return appointmentstate;
    }

    public void setAppointmentstate(String appointmentstate) {
        this.appointmentstate = appointmentstate;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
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
