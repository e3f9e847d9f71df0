package cn.jalvovio.core.lib.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Told what a driver's connection scan found: its device, or nothing before the scan ended.
 */
public interface IScanCallback {
    void onDeviceFound(BluetoothDevice device);

    void onScanTimeout();
}
