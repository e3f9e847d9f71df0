/*
 * Holds version name, remark and patch link.
 */
package com.base.balibrary.model;

/**
 * 更新版本信息类
 */
public class UpdateInfo {

    public String versionName = "";// 版本号name
    public String versionRemark = "";// 版本备注
    public String patchUrl = "";// 升级链接

    /**
     * Builds "?version=" + versionName + "&phoneType=android"; versionName is appended as is, with
     * no URL encoding.
     */
    public String toGetUpdate() throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("?version=");
        sb.append(versionName);
        sb.append("&phoneType=");
        sb.append("android");
        return sb.toString();
    }

}
