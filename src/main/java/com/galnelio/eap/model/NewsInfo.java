package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;
import java.util.HashMap;

/**
 * One article. tag and isTag are set by NewsDao for the home list (the first article of each
 * category carries the tag header); categroy names the category a news list asks for.
 */
public class NewsInfo {

    private String title;
    private String image;
    private String createDate;
    private String shareURL;
    private String categroy;
    private String tag;
    private boolean isTag;

    /**
     * Parameters of the category list: the stored userId and this category's code.
     */
    public HashMap<String, String> toGetArticleList() throws Exception {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("eapUserId", MyApplication.userSharePre.getString("userId", ""));
        hashMap.put("categroy", categroy);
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

    public String getCategroy() {
        return categroy;
    }

    public void setCategroy(String categroy) {
        this.categroy = categroy;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean getIsTag() {
        return isTag;
    }

    public void setIsTag(boolean isTag) {
        this.isTag = isTag;
    }
}
