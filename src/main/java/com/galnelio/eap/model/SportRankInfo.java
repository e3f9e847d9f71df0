/*
 * Serves both as the ranking query and as one row of its answer: type, start and end fill the
 * request map, while the other fields hold a row's rank, name, photo, office, menu, participation
 * and count.
 */
package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;
import java.util.HashMap;

/**
 * One ranking row, and the query for the ranking (type "0" people, "1" departments; start and
 * end as yyyy-MM-dd).
 */
public class SportRankInfo {

    /**
     * Query fields; they stay null on rows built by the three-argument constructor.
     */
    private String type;
    private String start;
    private String end;
    /**
     * Row fields, kept as strings, so a rank or count must be parsed before it is compared as a
     * number.
     */
    private String paiming;
    private String name;
    private String photo;
    private String office;
    private String menu;
    private String join;
    private String count;

    /**
     * Empty query or row, filled through the setters.
     */
    public SportRankInfo() {
    }

    /**
     * The user's own row: rank, step count and participation.
     */
    public SportRankInfo(String paiming, String count, String join) {
        this.paiming = paiming;
        this.count = count;
        this.join = join;
    }

    /**
     * Any unset query field goes into the map as a null value, which HashMap accepts, so set type,
     * start and end before calling; the user id falls back to an empty string when none is stored.
     */
    public HashMap<String, String> toGetSportRank() throws Exception {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("eapUserId", MyApplication.userSharePre.getString("userId", ""));
        hashMap.put("type", type);
        hashMap.put("start", start);
        hashMap.put("end", end);
        return hashMap;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getPaiming() {
        return paiming;
    }

    public void setPaiming(String paiming) {
        this.paiming = paiming;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getJoin() {
        return join;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
