/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.model;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceListBean {
    private List<BindDeviceBean> data = new ArrayList<>();

    public List<BindDeviceBean> getData() {
        return data;
    }
}
