/*
 * Holds one GATT connection and its state. connect closes any earlier connection and wraps the
 * caller's callback so that connectionState follows each reported state. Every UUID-addressed
 * operation goes through the characteristic or descriptor lookup, which needs isConnected first.
 * Scanning is separate from this: startLeScan starts a scan only when the adapter is on and then
 * lets the PeriodScanCallback arm its timeout, and stopLeScan cancels that timeout before it stops
 * the adapter's scan.
 */
package cn.jalvovio.core.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import cn.jalvovio.core.lib.bluetooth.log.BleLog;
import cn.jalvovio.core.lib.bluetooth.scan.PeriodScanCallback;

import java.util.UUID;

/**
 * One Bluetooth LE connection over Android's BluetoothAdapter and BluetoothGatt: scanning,
 * connecting, and the GATT operations by service and characteristic UUID. Each operation answers
 * false when there is no connection or the device lacks the service or characteristic.
 */
public class MMBluetooth {
    private static final String TAG = "MMBluetooth";

    /**
     * The application context, so that holding this object for the life of a connection does not
     * keep an activity alive.
     */
    private final Context context;
    /**
     * Null when the system gives no BluetoothManager; both scan methods check for this.
     */
    private final BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    /**
     * Set to CONNECTING by connect, then to each state the system reports, and back to
     * DISCONNECTED by closeBluetoothGatt. isConnected needs STATE_CONNECTED here as well as a
     * non-null gatt.
     */
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    public MMBluetooth(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    /**
     * Scans for LE devices until the callback's period ends; false when Bluetooth is off.
     */
    public boolean startLeScan(PeriodScanCallback callback) {
        if (adapter == null || !adapter.isEnabled()) {
            BleLog.e(TAG, "Bluetooth is off");
            return false;
        }
        // The timeout is armed only when the adapter accepted the scan, so a refused scan never
        // calls onScanTimeout later.
        boolean started = adapter.startLeScan(callback);
        if (started) {
            callback.notifyScanStarted(this);
        }
        return started;
    }

    public void stopLeScan(PeriodScanCallback callback) {
        // The pending timeout is cancelled first, so a scan stopped early, for example on finding
        // its device, does not also report a timeout.
        callback.removeHandlerMsg();
        if (adapter != null) {
            adapter.stopLeScan(callback);
        }
    }

    /**
     * Connects to the device; the callback hears of the connection state and the device's data
     * (this keeps the state for isConnected).
     */
    public BluetoothGatt connect(BluetoothDevice device, final BluetoothGattCallback callback) {
        // Any earlier connection is disconnected and closed first, so this object never holds two
        // connections.
        closeBluetoothGatt();
        connectionState = BluetoothProfile.STATE_CONNECTING;
        // autoConnect is false, so the connection is tried at once. Only the five events below
        // reach the caller's callback, and write confirmations are not among them.
        gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // The state is recorded before it is forwarded, so a caller reacting to the change
                // sees isConnected agree with it.
                connectionState = newState;
                callback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                callback.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                callback.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                callback.onCharacteristicChanged(g, c);
            }

            @Override
            public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                callback.onDescriptorRead(g, d, status);
            }
        });
        return gatt;
    }

    public boolean isConnected() {
        return gatt != null && connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public void closeBluetoothGatt() {
        if (gatt != null) {
            // Disconnect, then close, to release the system's connection. The null that follows
            // makes every later operation fail at isConnected until connect is called again.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
    }

    /**
     * This lookup is shared by every operation. It returns null when there is no connection, when
     * the device lacks the service, or when the service lacks the characteristic, and each case is
     * logged. UUID.fromString throws IllegalArgumentException for a malformed UUID string instead
     * of returning null.
     */
    private BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
        if (!isConnected()) {
            BleLog.e(TAG, "not connected");
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        BluetoothGattCharacteristic characteristic = service == null ? null
                : service.getCharacteristic(UUID.fromString(characteristicUuid));
        if (characteristic == null) {
            BleLog.e(TAG, "no characteristic " + characteristicUuid + " in service " + serviceUuid);
        }
        return characteristic;
    }

    /**
     * Null when the characteristic lookup fails or when the characteristic has no such descriptor;
     * only the first case is logged.
     */
    private BluetoothGattDescriptor descriptor(String serviceUuid, String characteristicUuid, String descriptorUuid) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        return characteristic == null ? null : characteristic.getDescriptor(UUID.fromString(descriptorUuid));
    }

    /**
     * Asks for the characteristic's notifications; they arrive in onCharacteristicChanged.
     */
    public boolean enableNotificationOfCharacteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        // This only turns on local delivery. Nothing is written to the device, so a device that
        // waits for its configuration descriptor needs enableNotificationOfDescriptor.
        return characteristic != null && gatt.setCharacteristicNotification(characteristic, true);
    }

    /**
     * Asks for notifications and writes the enable value into the notification descriptor
     * (client characteristic configuration) so the device starts sending them.
     */
    public boolean enableNotificationOfDescriptor(String serviceUuid, String characteristicUuid, String descriptorUuid) {
        BluetoothGattDescriptor descriptor = descriptor(serviceUuid, characteristicUuid, descriptorUuid);
        // Local delivery is enabled on the descriptor's own characteristic before the write, so
        // notifications the device sends once it is enabled are passed on.
        if (descriptor == null || !gatt.setCharacteristicNotification(descriptor.getCharacteristic(), true)) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // True only means the write was queued; no confirmation is forwarded to the caller.
        return gatt.writeDescriptor(descriptor);
    }

    public boolean readCharacteristic(String serviceUuid, String characteristicUuid) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        // True only means the read started. The value arrives in onCharacteristicRead, and
        // DeviceInfo hands it to parse.
        return characteristic != null && gatt.readCharacteristic(characteristic);
    }

    public boolean readDescriptor(String serviceUuid, String characteristicUuid, String descriptorUuid) {
        BluetoothGattDescriptor descriptor = descriptor(serviceUuid, characteristicUuid, descriptorUuid);
        return descriptor != null && gatt.readDescriptor(descriptor);
    }

    public boolean writeCharacteristic(String serviceUuid, String characteristicUuid, byte[] data) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        // The data is set on the characteristic object and then written. false also comes back
        // while another GATT operation is still pending, so operations must be issued one at a
        // time.
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    public boolean writeDescriptor(String serviceUuid, String characteristicUuid, String descriptorUuid, byte[] data) {
        BluetoothGattDescriptor descriptor = descriptor(serviceUuid, characteristicUuid, descriptorUuid);
        if (descriptor == null) {
            return false;
        }
        // As with characteristics, the value is set on the descriptor object before the write is
        // queued.
        descriptor.setValue(data);
        return gatt.writeDescriptor(descriptor);
    }
}
