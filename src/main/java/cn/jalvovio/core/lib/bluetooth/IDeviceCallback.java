package cn.jalvovio.core.lib.bluetooth;

/**
 * Receives what a device driver decoded: a JSON text with its "deviceType".
 */
public interface IDeviceCallback {
    void onParseCallback(int code, String json, boolean success);
}
