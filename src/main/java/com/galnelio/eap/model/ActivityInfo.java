/*
 * A plain bean holding a title, an image and a share URL, read and written only through their
 * getters and setters. Each field stays null until its setter is called.
 */
package com.galnelio.eap.model;

/**
 * One activity of the home carousel, from the portal data's activityArticleList.
 */
public class ActivityInfo {

    private String title;
    private String image;
    private String shareURL;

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

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
