package cn.jalvovio.core.lib.bluetooth;

/**
 * The scan callback a driver hands to DeviceInfo.connectDevice; the drivers' connection scans
 * report nothing through it.
 */
public interface IScanCallback {
}
