package cn.jalvovio.core.lib.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

/**
 * A driver's connection events. onServicesDiscovered (of BluetoothGattCallback) comes once the
 * device's services are known, which is when the driver's own onServicesDiscovered starts its
 * exchange.
 */
public abstract class MMBleGattCallback extends BluetoothGattCallback {

    public abstract void onConnectSuccess(BluetoothGatt gatt, int status);

    /**
     * The device was not found, or the connection failed or was lost; exception may be null.
     */
    public abstract void onConnectFailure(Exception exception);
}
