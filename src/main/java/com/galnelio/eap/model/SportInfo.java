package com.galnelio.eap.model;

/**
 * Sport figures: today's calorie, time (seconds) and distance (metres) on the home page, and one
 * index row (code, meterscore, unit) of a sport report.
 */
public class SportInfo {

    private String calorie;
    private String time;
    private String distance;
    private String code;
    private String meterscore;
    private String unit;

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMeterscore() {
        return meterscore;
    }

    public void setMeterscore(String meterscore) {
        this.meterscore = meterscore;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
