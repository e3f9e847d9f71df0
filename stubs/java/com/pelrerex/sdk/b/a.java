/*
 * Stand-in for the sleep-dot device SDK (com.pelrerex.sdk, shipped obfuscated), which can't be had
 * here: the members PelrerexSdkInfo calls, under their short names. The sleep dot is a device: this
 * plays it. Login succeeds for any MAC it is given; collection settings and stop succeed once
 * logged in; the recorded nights and the battery come from its data file (sleepdot.json beside
 * this class), the nights dated relative to today. Answers come on the main thread, as the SDK's.
 */
package com.pelrerex.sdk.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrerex.sdk.core.sleepdot.domain.Analysis;
import com.pelrerex.sdk.core.sleepdot.domain.HistoryData;
import com.pelrerex.sdk.core.sleepdot.domain.LoginBean;
import com.pelrerex.sdk.device.d;
import com.pelrerex.sdk.manager.c;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class a {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final JsonObject data;
    private String mac;

    private a() {
        data = JsonParser.parseReader(new InputStreamReader(a.class.getResourceAsStream("sleepdot.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The helper for the app. */
    public static a a(Context context) {
        return new a();
    }

    private <T> void answer(final d<T> callback, final boolean success, final T result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onDataCallback(new c<T>(success, result));
            }
        });
    }

    /** Logs in to the dot (name as it advertises, its MAC, the user, weight, timeout ms). */
    public void a(String name, String mac, String user, int weight, int timeout, d<LoginBean> callback) {
        boolean known = mac != null && !mac.isEmpty();
        this.mac = known ? mac : null;
        answer(callback, known, known ? new LoginBean() : null);
    }

    /** Automatic collection every day from hour:minute for duration minutes. */
    public void a(int hour, int minute, int duration, int timeout, d callback) {
        answer(callback, mac != null && hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && duration > 0, null);
    }

    /** Stops the collection running now. */
    public void b(int timeout, d callback) {
        answer(callback, mac != null, null);
    }

    /** The nights recorded from startTime to endTime (seconds since 1970). */
    public void a(int startTime, int endTime, d callback) {
        List<HistoryData> nights = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("nights")) {
            JsonObject night = e.getAsJsonObject();
            int fallAsleep = time(night.get("daysAgo").getAsInt(), night.get("fallAsleep").getAsString());
            int wakeUp = fallAsleep + night.get("duration").getAsInt() * 60;
            if (fallAsleep >= startTime && fallAsleep <= endTime) {
                nights.add(new HistoryData(fallAsleep, new Analysis(night.get("deep").getAsInt(),
                        night.get("light").getAsInt(), night.get("duration").getAsInt(), fallAsleep, wakeUp)));
            }
        }
        answer(callback, mac != null, mac != null ? nights : null);
    }

    /** The battery, in percent. */
    public void a(int timeout, d<Byte> callback) {
        answer(callback, mac != null, mac != null ? data.get("battery").getAsByte() : null);
    }

    /** Logs out and lets go of the dot. */
    public void a() {
        mac = null;
    }

    /** hh:mm of the evening daysAgo days back, in seconds since 1970. */
    private static int time(int daysAgo, String clock) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(clock.substring(3)));
        calendar.set(Calendar.SECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }
}
