/*
 * Stand-in for the sleep-dot device SDK (com.pelrerex.sdk, shipped obfuscated), which can't be had
 * here: the members PelrerexSdkInfo calls, under their short names. See b/a.java for what it does.
 */
package com.pelrerex.sdk.core.sleepdot.domain;

/**
 * One night's analysis: minutes of deep and light sleep and in bed, and the times (seconds since
 * 1970) of falling asleep and waking up.
 */
public class Analysis {
    private int deep;
    private int light;
    private int duration;
    private int fallAsleep;
    private int wakeUp;

    public Analysis(int deep, int light, int duration, int fallAsleep, int wakeUp) {
        this.deep = deep;
        this.light = light;
        this.duration = duration;
        this.fallAsleep = fallAsleep;
        this.wakeUp = wakeUp;
    }

    public int getDeepSleepAllTime() {
        return deep;
    }

    public int getLightSleepAllTime() {
        return light;
    }

    public int getDuration() {
        return duration;
    }

    public int getFallsleepTimeStamp() {
        return fallAsleep;
    }

    public int getWakeupTimeStamp() {
        return wakeUp;
    }
}
