package com.galnelio.eap.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the stored login: userId, userName, avatar, mobile, password, loginName, isLogin, and the
 * home page's hasAdvice / hasCanting flags.
 */
public class MyApplication extends Application {

    public static SharedPreferences userSharePre;

    @Override
    public void onCreate() {
        super.onCreate();
        userSharePre = getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
