package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;

/**
 * The restaurant system's answer: the page to open for ordering or for the user's orders.
 */
public class RestauantInfo {

    private String url;

    /**
     * Form body for the restaurant system, which knows its users by mobile number.
     */
    public String toGetRestauantInfo() throws Exception {
        return "phone=" + MyApplication.userSharePre.getString("mobile", "");
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
