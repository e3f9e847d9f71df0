/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.model.DataBean;

public interface MiaoConnectBleListener {
    void onBleStatusChange(int status, String msg);
    void onBleDeviceMsg(int code, String msg);
    <T extends DataBean> void onBleDataResponse(DataTypeEnum dataTypeEnum, T bleDataBean);
    void onBleDataErr();
}
