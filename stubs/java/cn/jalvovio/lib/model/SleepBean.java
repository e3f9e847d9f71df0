/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.model;

/**
 * A night's sleep; the app takes it but reads none of its figures.
 */
public class SleepBean extends DataBean {
}
