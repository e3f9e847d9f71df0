/*
 * Stand-in for the device-cloud SDK (cn.jalvovio.lib), which can't be had here: a plain replacement
 * with the members the app calls. See MiaoHealthManager for what it does.
 */
package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.model.DataBean;
import java.util.ArrayList;

public interface MiaoQueryApiDataListener {
    <T extends DataBean> void onApiDataResponse(DataTypeEnum dataTypeEnum, ArrayList<T> apiDataBean);
    void onError(int code, String msg);
}
