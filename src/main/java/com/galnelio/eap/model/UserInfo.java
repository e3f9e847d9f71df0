/*
 * Holds one user's account and profile values as plain fields and turns a few of them into URL
 * query strings for requests. toGetLogin and toGetPassword each URL-encode their values as UTF-8
 * and return a string that starts with '?', ready to append to a request path. toGetPassword reads
 * the current user id from MyApplication.userSharePre under the key loginName rather than from
 * eapUserId, so that preference must have been stored earlier.
 */
package com.galnelio.eap.model;

import com.galnelio.eap.base.MyApplication;

import java.net.URLEncoder;

public class UserInfo {

	/**
	 * Sent as the eapUserId parameter by toGetLogin only; toGetPassword ignores this field.
	 */
	private String eapUserId;
	private String mobilePhone;
	private String eapUpswd;
	/**
	 * Stays 0 until setStatus is called, since it is a primitive int.
	 */
	private int status;
	private String msg;
	private String eapUserLoginName;
	private String eapUNewPw;
	private String eapUserEmail;
	private String eapUserWeixinCode;
	private String eapUserQqCode;
	private String eapUserTaoCode;
	private String eapUserNo;
	private String eapUserName;
	private String eapUserNickName;
	private String eapUserGender;
	private String eapUserIdNum;
	private String eapUserRemarks;
	private String eapUserPhoto;
	private String eapUserMobilePhoneNumber;
	private String eapUserOfficePhoneNumber;
	/**
	 * Nothing in this class reads attrbute1 through attrbute5 except their own accessors.
	 */
	private String attrbute1;
	private String attrbute2;
	private String attrbute3;
	private String attrbute4;
	private String attrbute5;

	/**
	 * Both eapUserId and eapUpswd must be set first, because URLEncoder.encode throws
	 * NullPointerException on null. Example: id "a b" and password "x&y" give
	 * ?eapUserId=a+b&eapUpswd=x%26y, and the encoding stops the ampersand inside the value from
	 * splitting the parameter.
	 */
	public String toGetLogin() throws Exception {
		String params = "?eapUserId=" + URLEncoder.encode(eapUserId, "UTF-8") + "&" + "eapUpswd="
				+ URLEncoder.encode(eapUpswd, "UTF-8");
		return params;
	}

	/**
	 * eapUpswd and eapUNewPw must be set beforehand, because either one being null makes encode
	 * throw. When no loginName preference exists, the default empty string is sent, giving
	 * ?eapUserId=&eapUpswd=..., so the request still goes out with an empty id.
	 */
	public String toGetPassword() throws Exception {
		String params = "?eapUserId="
				+ URLEncoder.encode(MyApplication.userSharePre.getString("loginName", ""), "UTF-8") + "&"
				+ "eapUpswd=" + URLEncoder.encode(eapUpswd, "UTF-8") + "&" + "eapUNewPw=" + URLEncoder.encode(eapUNewPw, "UTF-8");
		return params;
	}

	/**
	 * The accessors below store and return values as given, with no validation or trimming.
	 */
	public String getEapUserId() {
		return eapUserId;
	}

	public void setEapUserId(String eapUserId) {
		this.eapUserId = eapUserId;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getEapUpswd() {
		return eapUpswd;
	}

	public void setEapUpswd(String eapUpswd) {
		this.eapUpswd = eapUpswd;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getEapUserLoginName() {
		return eapUserLoginName;
	}

	public void setEapUserLoginName(String eapUserLoginName) {
		this.eapUserLoginName = eapUserLoginName;
	}

	/**
	 * The new password, used only by toGetPassword, which sends it as eapUNewPw.
	 */
	public String getEapUNewPw() {
		return eapUNewPw;
	}

	public void setEapUNewPw(String eapUNewPw) {
		this.eapUNewPw = eapUNewPw;
	}

	public String getEapUserEmail() {
		return eapUserEmail;
	}

	public void setEapUserEmail(String eapUserEmail) {
		this.eapUserEmail = eapUserEmail;
	}

	public String getEapUserWeixinCode() {
		return eapUserWeixinCode;
	}

	public void setEapUserWeixinCode(String eapUserWeixinCode) {
		this.eapUserWeixinCode = eapUserWeixinCode;
	}

	public String getEapUserQqCode() {
		return eapUserQqCode;
	}

	public void setEapUserQqCode(String eapUserQqCode) {
		this.eapUserQqCode = eapUserQqCode;
	}

	public String getEapUserTaoCode() {
		return eapUserTaoCode;
	}

	public void setEapUserTaoCode(String eapUserTaoCode) {
		this.eapUserTaoCode = eapUserTaoCode;
	}

	public String getEapUserNo() {
		return eapUserNo;
	}

	public void setEapUserNo(String eapUserNo) {
		this.eapUserNo = eapUserNo;
	}

	public String getEapUserName() {
		return eapUserName;
	}

	public void setEapUserName(String eapUserName) {
		this.eapUserName = eapUserName;
	}

	public String getEapUserNickName() {
		return eapUserNickName;
	}

	public void setEapUserNickName(String eapUserNickName) {
		this.eapUserNickName = eapUserNickName;
	}

	public String getEapUserGender() {
		return eapUserGender;
	}

	public void setEapUserGender(String eapUserGender) {
		this.eapUserGender = eapUserGender;
	}

	public String getEapUserIdNum() {
		return eapUserIdNum;
	}

	public void setEapUserIdNum(String eapUserIdNum) {
		this.eapUserIdNum = eapUserIdNum;
	}

	public String getEapUserRemarks() {
		return eapUserRemarks;
	}

	public void setEapUserRemarks(String eapUserRemarks) {
		this.eapUserRemarks = eapUserRemarks;
	}

	public String getEapUserPhoto() {
		return eapUserPhoto;
	}

	public void setEapUserPhoto(String eapUserPhoto) {
		this.eapUserPhoto = eapUserPhoto;
	}

	public String getEapUserMobilePhoneNumber() {
		return eapUserMobilePhoneNumber;
	}

	public void setEapUserMobilePhoneNumber(String eapUserMobilePhoneNumber) {
		this.eapUserMobilePhoneNumber = eapUserMobilePhoneNumber;
	}

	public String getEapUserOfficePhoneNumber() {
		return eapUserOfficePhoneNumber;
	}

	public void setEapUserOfficePhoneNumber(String eapUserOfficePhoneNumber) {
		this.eapUserOfficePhoneNumber = eapUserOfficePhoneNumber;
	}

	public String getAttrbute1() {
		return attrbute1;
	}

	public void setAttrbute1(String attrbute1) {
		this.attrbute1 = attrbute1;
	}

	public String getAttrbute2() {
		return attrbute2;
	}

	public void setAttrbute2(String attrbute2) {
		this.attrbute2 = attrbute2;
	}

	public String getAttrbute3() {
		return attrbute3;
	}

	public void setAttrbute3(String attrbute3) {
		this.attrbute3 = attrbute3;
	}

	public String getAttrbute4() {
		return attrbute4;
	}

	public void setAttrbute4(String attrbute4) {
		this.attrbute4 = attrbute4;
	}

	public String getAttrbute5() {
		return attrbute5;
	}

	/**
	 * This is the last plain accessor; the class defines no equals, hashCode or toString, so
	 * instances compare by identity.
	 */
	public void setAttrbute5(String attrbute5) {
		this.attrbute5 = attrbute5;
	}

}
