/*
 * Holds one test entry as strings: descriptive fields, cover and url, participation count, score
 * and location. Two builders each return a one-key map carrying the stored userId. One uses the
 * key eapUserId for the test list, the other uses userId for tests tied to the user. Neither
 * builder reads any field, so a fresh instance can build either request. Unlike the appointment
 * and consultant models, this class is not Serializable.
 */
package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;

import java.util.HashMap;

public class PsychtestInfo {
    //详细信息
    private String id;	//1id
    private String mingcheng;	//1名称
    private String jianjie;	//1简介
    private String fenlei;	//1分类
    private String shichang;	//1市场
    private String fengmian;	//1封面地址
    private String alowcount;	//1参与量
    private String url;	//1地址
    private String chengji;	//1成绩
    /**
     * The field, getter and setter all use the spelling createttime, so any name-based mapping
     * must use that spelling too.
     */
    private String createttime;	//1添加时间
    //--------------------------------
    private String provincename;	//1省
    private String cityName;	//1市

    //--------------------------------
    /**获取量表列表*/
    public HashMap<String,String> toGetShijuanList() throws Exception {
        // Parameters for the test list: eapUserId set to the stored userId, with an empty string
        // by default. Example: a stored 42 gives {eapUserId=42}.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("eapUserId", MyApplication.userSharePre.getString("userId",""));
        return hashMap;
    }

    public HashMap<String,String> toGetUserShijuan() throws Exception {
        // Same value as above but under the key userId with a capital I, so the two maps are not
        // interchangeable.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("userId",MyApplication.userSharePre.getString("userId",""));
        return hashMap;
    }

    //--------------------------------

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getFengmian() {
        return fengmian;
    }

    public void setFengmian(String fengmian) {
        this.fengmian = fengmian;
    }

    public String getAlowcount() {
        return alowcount;
    }

    public void setAlowcount(String alowcount) {
        this.alowcount = alowcount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChengji() {
        return chengji;
    }

    public void setChengji(String chengji) {
        this.chengji = chengji;
    }

    public String getCreatettime() {
        return createttime;
    }

    public void setCreatettime(String createttime) {
        this.createttime = createttime;
    }
}
