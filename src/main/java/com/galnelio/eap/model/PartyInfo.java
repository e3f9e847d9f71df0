/*
 * Holds one party-building item as plain title, image, date and share-link strings, and builds the
 * request parameters for fetching the party list.
 */
package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;
import java.util.HashMap;

/**
 * One party-building article or test.
 */
public class PartyInfo {

    private String title;
    private String image;
    private String createDate;
    private String shareURL;

    /**
     * The query carries only the user id read from userSharePre, so unlike the news list it names
     * no category; with no stored userId the value sent is an empty string.
     */
    public HashMap<String, String> toGetPartyList() throws Exception {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("eapUserId", MyApplication.userSharePre.getString("userId", ""));
        return hashMap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
