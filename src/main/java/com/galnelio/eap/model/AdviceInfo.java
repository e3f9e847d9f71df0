package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;

/**
 * One piece of equipment (equipmentList), and the answer of a binding (status "1" = bound, msg).
 * The query builders insert values as they are, like ReportInfo's.
 */
public class AdviceInfo {

    private String id;
    private String name;
    private String image;
    private String attribute1;
    private String status;
    private String msg;
    private String eapEquipmentEqId;
    private String eapEquipmentEqCode;

    /**
     * Binds the scanned equipment: this equipment's id, its scanned code and mark.
     */
    public String toGetAdviceBind() throws Exception {
        return "?eapUserId=" + MyApplication.userSharePre.getString("userId", "") + "&eapEquipmentId=" + id
                + "&eapEquipmentEqCode=" + eapEquipmentEqCode + "&eapEquipmentEqId=" + eapEquipmentEqId;
    }

    /**
     * Records a cloud device (its sn and device number) for the user.
     */
    public String toGetMiaoBind() throws Exception {
        return "?eapUserId=" + MyApplication.userSharePre.getString("userId", "") + "&eapEquipmentEqId=" + eapEquipmentEqId
                + "&eapEquipmentEqCode=" + eapEquipmentEqCode;
    }

    /**
     * Imports the readings of the same cloud device.
     */
    public String toGetMiaoData() throws Exception {
        return toGetMiaoBind();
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEapEquipmentEqId() {
        return eapEquipmentEqId;
    }

    public void setEapEquipmentEqId(String eapEquipmentEqId) {
        this.eapEquipmentEqId = eapEquipmentEqId;
    }

    public String getEapEquipmentEqCode() {
        return eapEquipmentEqCode;
    }

    public void setEapEquipmentEqCode(String eapEquipmentEqCode) {
        this.eapEquipmentEqCode = eapEquipmentEqCode;
    }
}
