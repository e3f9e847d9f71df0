/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.model;

public class BloodPressureBean extends DataBean {
    private int high_press;
    private int low_press;
    private int heart_rate;

    public int getHigh_press() {
        return high_press;
    }

    public int getLow_press() {
        return low_press;
    }

    public int getHeart_rate() {
        return heart_rate;
    }
}
