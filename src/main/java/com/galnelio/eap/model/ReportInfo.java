/*
 * Carries one report as strings: summary fields, health report text, exercise figures and five
 * generic attribute slots, plus two child lists that start empty. Six builders return URL query
 * strings that begin with a question mark. They read the stored userId from
 * MyApplication.userSharePre and, depending on the request, the fields eapMyEquipmentId, id or
 * target_id. Set those fields before calling the matching builder. Values are joined by plain
 * string concatenation, so an unset field appears as the text null.
 */
package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo {

    private String id;

    private String name;
    /**
     * Both lists start empty, so the getters return a usable list, and the setters may replace
     * them.
     */
    private List<ReportIndexInfo> indexInfoList = new ArrayList<ReportIndexInfo>();
    private List<ReportStatusInfo> statusInfoList = new ArrayList<ReportStatusInfo>();

    //-----------------------------------------------
    private String score;   //体测得分
    private String myscore; //总成绩

    /**
     * Used by toGetMyReportList as the eapEquipmentId value.
     */
    private String eapMyEquipmentId;
    private String healthreportresume;
    private String healthreportsummary;
    private String healthreportvendor;
    private String healthreporttype;
    private String healthreportsuggest;
    private String updateDate;
    private String eqType;
    private String improvement_num;

    //my_exer_info
    private String total_score;
    /**
     * Appended by toGetPhysicalDetail after report_id.
     */
    private String target_id;
    private String calorie;
    private String weight;
    private String time;
    private String times;
    private String distance;

    /**
     * Five generic string slots whose meaning this class does not fix. Each has its own getter and
     * setter.
     */
    private String attribute1;
    private String attribute2;
    private String attribute3;
    private String attribute4;
    private String attribute5;


    /**
     * Query with the stored userId and eapMyEquipmentId. Example: userId 42 and equipment 7 give
     * ?eapUserId=42&eapEquipmentId=7. With the equipment id unset it gives
     * ?eapUserId=42&eapEquipmentId=null.
     */
    public String toGetMyReportList()throws Exception{
        String re = "?eapUserId=" + MyApplication.userSharePre.getString("userId", "") + "&eapEquipmentId=" + eapMyEquipmentId;
        return re;
    }

    /**
     * Same as above without the eapEquipmentId pair: userId 42 gives ?eapUserId=42.
     */
    public String toGetMyReportListByUser()throws Exception{
        String re = "?eapUserId=" + MyApplication.userSharePre.getString("userId", "");
        return re;
    }

    /**
     * Query keyed by this report's id: id 5 gives ?report_id=5. toGetPhysicalSuggest builds the
     * identical string.
     */
    public String toGetPhysical() throws Exception {
        String re = "?report_id=" + id;
        return re;
    }

    /**
     * Adds target_id after report_id: id 5 and target 3 give ?report_id=5&target_id=3. Both fields
     * must be set first.
     */
    public String toGetPhysicalDetail() throws Exception {
        String re = "?report_id=" + id + "&target_id=" + target_id;
        return re;
    }

    /**
     * Same string as toGetPhysical, built separately, so changing one does not change the other.
     */
    public String toGetPhysicalSuggest() throws Exception {
        String re = "?report_id=" + id;
        return re;
    }

    public String toGetSport() throws Exception {
        // Pairs the stored userId with this report's id under myReportId: userId 42 and id 5 give
        // ?eapUserId=42&myReportId=5.
        String re = "?eapUserId=" + MyApplication.userSharePre.getString("userId", "") + "&myReportId=" + id;
        return re;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public String getEqType() {
        return eqType;
    }

    public void setEqType(String eqType) {
        this.eqType = eqType;
    }

    public String getEapMyEquipmentId() {
        return eapMyEquipmentId;
    }

    public void setEapMyEquipmentId(String eapMyEquipmentId) {
        this.eapMyEquipmentId = eapMyEquipmentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMyscore() {
        return myscore;
    }

    public void setMyscore(String myscore) {
        this.myscore = myscore;
    }

    public String getHealthreportresume() {
        return healthreportresume;
    }

    public void setHealthreportresume(String healthreportresume) {
        this.healthreportresume = healthreportresume;
    }

    public String getHealthreportsummary() {
        return healthreportsummary;
    }

    public void setHealthreportsummary(String healthreportsummary) {
        this.healthreportsummary = healthreportsummary;
    }

    public String getHealthreportvendor() {
        return healthreportvendor;
    }

    public void setHealthreportvendor(String healthreportvendor) {
        this.healthreportvendor = healthreportvendor;
    }

    public String getHealthreporttype() {
        return healthreporttype;
    }

    public void setHealthreporttype(String healthreporttype) {
        this.healthreporttype = healthreporttype;
    }

    public String getHealthreportsuggest() {
        return healthreportsuggest;
    }

    public void setHealthreportsuggest(String healthreportsuggest) {
        this.healthreportsuggest = healthreportsuggest;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns the live list, not a copy, so callers' edits alter this report.
     */
    public List<ReportIndexInfo> getIndexInfoList() {
        return indexInfoList;
    }

    public void setIndexInfoList(List<ReportIndexInfo> indexInfoList) {
        this.indexInfoList = indexInfoList;
    }

    public List<ReportStatusInfo> getStatusInfoList() {
        return statusInfoList;
    }

    public void setStatusInfoList(List<ReportStatusInfo> statusInfoList) {
        this.statusInfoList = statusInfoList;
    }

    public String getImprovement_num() {
        return improvement_num;
    }

    public void setImprovement_num(String improvement_num) {
        this.improvement_num = improvement_num;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public String getAttribute5() {
        return attribute5;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }


}
