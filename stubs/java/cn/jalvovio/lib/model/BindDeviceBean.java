/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.model;

/**
 * A device of the catalogue (device_sn) bound to the user as one unit (device_no).
 */
public class BindDeviceBean {
    private String device_sn;
    private String device_no;

    public BindDeviceBean(String device_sn, String device_no) {
        this.device_sn = device_sn;
        this.device_no = device_no;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getDevice_no() {
        return device_no;
    }
}
