/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.model.DeviceListBean;

public interface MiaoDeviceListListener {
    void onDeviceLisResponse(DeviceListBean deviceListResponse);
    void onError(int code, String msg);
}
