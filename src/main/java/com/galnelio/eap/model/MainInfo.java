/*
 * A plain holder for the home page: three flags stored as strings, the carousel activities, the
 * article list, a single sport summary and the three meal texts. Every field is null until its
 * setter runs. The setters store the given lists and object as they are, so later changes to a
 * passed list show up here.
 */
package com.galnelio.eap.model;

import java.util.List;

/**
 * The home page's portal data, as NewsDao.getMainList assembles it.
 */
public class MainInfo {

    /**
     * The three flags are kept as the received strings, so a caller must compare them as strings,
     * not as booleans.
     */
    private String resturantFlag;
    private String onlineFlag;
    private String equipmentFlag;
    private List<ActivityInfo> activityList;
    private List<NewsInfo> articleList;
    /**
     * A single SportInfo, not a list, unlike the activity and article fields.
     */
    private SportInfo sportInfo;
    private String breakfast;
    private String lunch;
    private String dinner;

    public String getResturantFlag() {
        return resturantFlag;
    }

    public void setResturantFlag(String resturantFlag) {
        this.resturantFlag = resturantFlag;
    }

    public String getOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(String onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public String getEquipmentFlag() {
        return equipmentFlag;
    }

    public void setEquipmentFlag(String equipmentFlag) {
        this.equipmentFlag = equipmentFlag;
    }

    public List<ActivityInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityInfo> activityList) {
        this.activityList = activityList;
    }

    public List<NewsInfo> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<NewsInfo> articleList) {
        this.articleList = articleList;
    }

    public SportInfo getSportInfo() {
        return sportInfo;
    }

    public void setSportInfo(SportInfo sportInfo) {
        this.sportInfo = sportInfo;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }
}
