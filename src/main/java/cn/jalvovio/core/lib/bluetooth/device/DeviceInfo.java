package cn.jalvovio.core.lib.bluetooth.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import cn.jalvovio.core.lib.bluetooth.IDeviceCallback;
import cn.jalvovio.core.lib.bluetooth.IScanCallback;
import cn.jalvovio.core.lib.bluetooth.MMBleGattCallback;
import cn.jalvovio.core.lib.bluetooth.MMBluetooth;
import cn.jalvovio.core.lib.bluetooth.scan.PeriodScanCallback;

/**
 * Base of the device drivers: finds and connects the device, runs the GATT operations the driver
 * names by service and characteristic UUID, and hands what the device sends to the driver's
 * parse as upper-case hex bytes separated by spaces ("48 00 27 10"). parse's type says where
 * the bytes came from: READ_CHARACTERISTIC, READ_DESCRIPTOR or NOTIFICATION.
 */
public abstract class DeviceInfo {
    public static final int READ_CHARACTERISTIC = 1;
    public static final int READ_DESCRIPTOR = 2;
    public static final int NOTIFICATION = 4;
    /** How long connectDevice looks for the device */
    public static final long SCAN_PERIOD = 10000;

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected MMBluetooth mBluetooth;
    /** Receives the driver's decoded data */
    protected IDeviceCallback mIDeviceCallback;
    private String deviceName = "";
    private String deviceMac = "";

    /**
     * bluetooth may be null: the driver then makes its own when it first needs one.
     */
    public DeviceInfo(Context context, MMBluetooth bluetooth) {
        this.context = context;
        this.mBluetooth = bluetooth;
    }

    /** The connection has its services: the driver starts its exchange with the device. */
    public abstract void onServicesDiscovered(IDeviceCallback callback);

    /** Decodes bytes the device sent; results go to the callback. */
    public abstract String parse(int type, String data);

    public abstract void enableNotificationOfCharacteristic(IDeviceCallback callback);

    public abstract void enableNotificationOfDescriptor(IDeviceCallback callback);

    public abstract void readDataFromCharacteristic(IDeviceCallback callback);

    public abstract void readDataFromDescriptor(IDeviceCallback callback);

    public abstract void writeDataToCharacteristic(IDeviceCallback callback, byte[] data);

    public abstract void writeDataToDescriptor(IDeviceCallback callback, byte[] data);

    public MMBluetooth getBluetooth() {
        if (mBluetooth == null) {
            mBluetooth = new MMBluetooth(context);
        }
        return mBluetooth;
    }

    public boolean isConnected() {
        return mBluetooth != null && mBluetooth.isConnected();
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName == null ? "" : deviceName;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac == null ? "" : deviceMac;
    }

    public void setDevice(String deviceName, String deviceMac) {
        setDeviceName(deviceName);
        setDeviceMac(deviceMac);
    }

    /**
     * Scans for this device, its MAC when one is set, else a name starting with the device name,
     * and connects to the first one seen. The callback hears of the connection, of the services
     * found (then call onServicesDiscovered) and of a failure, also when nothing was found within
     * SCAN_PERIOD or Bluetooth is off.
     */
    public void connectDevice(final MMBleGattCallback callback, final IScanCallback scanCallback) {
        final MMBluetooth bluetooth = getBluetooth();
        boolean started = bluetooth.startLeScan(new PeriodScanCallback(SCAN_PERIOD) {
            private boolean found;

            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                String name = device.getName();
                boolean match = deviceMac.isEmpty() ? name != null && !deviceName.isEmpty() && name.startsWith(deviceName)
                        : deviceMac.equalsIgnoreCase(device.getAddress());
                if (found || !match) {
                    return;
                }
                found = true;
                bluetooth.stopLeScan(this);
                bluetooth.connect(device, gattCallback(callback));
            }

            @Override
            public void onScanTimeout() {
                callback.onConnectFailure(null);
            }
        });
        if (!started) {
            callback.onConnectFailure(null);
        }
    }

    private BluetoothGattCallback gattCallback(final MMBleGattCallback callback) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onConnectSuccess(gatt, status);
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    callback.onConnectFailure(null);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                callback.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                parse(NOTIFICATION, hex(characteristic.getValue()));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                parse(READ_CHARACTERISTIC, hex(characteristic.getValue()));
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                parse(READ_DESCRIPTOR, hex(descriptor.getValue()));
            }
        };
    }

    /** Bytes as upper-case hex pairs separated by spaces: {0x48, 0x0F} gives "48 0F". */
    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            sb.append(i == 0 ? "" : " ").append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    public void closeBluetoothGatt() {
        if (mBluetooth != null) {
            mBluetooth.closeBluetoothGatt();
        }
    }

    public void enableNotificationOfCharacteristic(IDeviceCallback callback, String serviceUuid, String characteristicUuid) {
        mIDeviceCallback = callback;
        getBluetooth().enableNotificationOfCharacteristic(serviceUuid, characteristicUuid);
    }

    public void enableNotificationOfDescriptor(IDeviceCallback callback, String serviceUuid, String characteristicUuid, String descriptorUuid) {
        mIDeviceCallback = callback;
        getBluetooth().enableNotificationOfDescriptor(serviceUuid, characteristicUuid, descriptorUuid);
    }

    public void readDataFromCharacteristic(IDeviceCallback callback, String serviceUuid, String characteristicUuid) {
        mIDeviceCallback = callback;
        getBluetooth().readCharacteristic(serviceUuid, characteristicUuid);
    }

    public void readDataFromDescriptor(IDeviceCallback callback, String serviceUuid, String characteristicUuid, String descriptorUuid) {
        mIDeviceCallback = callback;
        getBluetooth().readDescriptor(serviceUuid, characteristicUuid, descriptorUuid);
    }

    public void writeDataToCharacteristic(IDeviceCallback callback, String serviceUuid, String characteristicUuid, byte[] data) {
        mIDeviceCallback = callback;
        getBluetooth().writeCharacteristic(serviceUuid, characteristicUuid, data);
    }

    public void writeDataToDescriptor(IDeviceCallback callback, String serviceUuid, String characteristicUuid, String descriptorUuid, byte[] data) {
        mIDeviceCallback = callback;
        getBluetooth().writeDescriptor(serviceUuid, characteristicUuid, descriptorUuid, data);
    }
}
