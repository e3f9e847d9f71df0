/*
 * Plays the devices so the BLE drivers can run end to end. For each band it starts the driver's
 * connection, advertises the band, gives the resulting GATT the service the driver expects,
 * reports it connected, and answers every written command from the BAND table as notifications.
 * The thermometer drivers get one frame through parse with no connection, and the sleep dot driver
 * sees only an advertisement.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import cn.jalvovio.core.lib.bluetooth.IDeviceCallback;
import cn.jalvovio.core.lib.bluetooth.MMBleGattCallback;
import cn.jalvovio.core.lib.bluetooth.device.DeviceInfo;
import cn.jalvovio.core.lib.bluetooth.device.LeYuThermometerInfo;
import cn.jalvovio.core.lib.bluetooth.device.LeYuThermometerInfo2;
import cn.jalvovio.core.lib.bluetooth.device.PelrerexSdkInfo;
import cn.jalvovio.core.lib.bluetooth.device.Zeetion91SportInfoCopy;
import cn.jalvovio.core.lib.bluetooth.device.Zeetion95SportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import run.Host;
import run.Sandbox;

/**
 * Job 24: the BLE drivers through the Bluetooth core, in Robolectric. The example plays the
 * devices: it advertises them, accepts the connection, and answers the commands the drivers write
 * with the replies a band sends; it prints what the drivers report.
 */
public class BleExample {

    public static void main(String[] args) {
        Sandbox.run(Run.class, args);
    }

    /**
     * UUIDs of the service and of its write and notify characteristics, built into each band's
     * fake GATT.
     */
    static final String SERVICE = "6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E";
    static final String WRITE = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
    static final String NOTIFY = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    /**
     * Added to the notify characteristic as its descriptor; it is the standard Client
     * Characteristic Configuration descriptor through which notifications are turned on.
     */
    static final String CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    /** The band's answers: the replies to a command starting with each prefix. */
    static final String[][] BAND = {
            {"01", "01 00"},
            {"48", "48 00 27 10 00 00 00 01 86 A0 00 1F 40 00 00 00"},
            // yesterday evening: asleep at 21:55 (20 minutes deep), then 30 minutes deep, 45 light
            {"44 01", "44 F0 03", "44 00 00 00 58 00 00 01 14 20", "44 00 00 00 5A 00 00 02 1E 20",
                    "44 00 00 00 5D 00 00 02 2D 60"},
            // this morning: 60 minutes deep until 03:30, 40 light until 05:40
            {"44 00", "44 F0 02", "44 00 00 00 0A 00 00 02 3C 30", "44 00 00 00 14 00 00 02 28 70"},
            {"69", "69 01 00 48"},
    };

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        final Application app = RuntimeEnvironment.getApplication();
        final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        /**
         * Shared by all drivers; it prints only the JSON and ignores the code and success flag.
         */
        final IDeviceCallback print = (code, json, success) -> System.out.println("  reported: " + json);

        @Test
        public void run() {
            // Enabled before any driver starts, so the shadow adapter reports Bluetooth on when
            // they scan and connect.
            shadowOf(adapter).setEnabled(true);
            band(new Zeetion95SportInfo(app), "T95-0001", "D4:36:39:00:95:01");
            band(new Zeetion91SportInfoCopy(app), "T91-0001", "D4:36:39:00:91:01");
            thermometer(new LeYuThermometerInfo(app), "AA 01 0E 4C 05");
            thermometer(new LeYuThermometerInfo2(app), "AA 02 0E 56 10");
            sleepDot();
        }

        MMBleGattCallback connection(final DeviceInfo driver) {
            return new MMBleGattCallback() {
                @Override
                public void onConnectSuccess(BluetoothGatt gatt, int status) {
                    System.out.println("  connected");
                }

                @Override
                public void onConnectFailure(Exception exception) {
                    System.out.println("  connection failed");
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    driver.onServicesDiscovered(print);
                }
            };
        }

        /** The device advertises itself: every running scan sees it. */
        void advertise(BluetoothDevice device, byte[] scanRecord) {
            // Iterates a copy, so a callback that stops its scan while being told of the device
            // does not change the list mid-loop.
            for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                scan.onLeScan(device, -60, scanRecord);
            }
        }

        void band(DeviceInfo driver, String name, String mac) {
            System.out.println(driver.getClass().getSimpleName() + ": band " + name);
            // Started before advertising, since advertise only reaches scans already running.
            driver.connectDevice(connection(driver), null);
            BluetoothDevice band = adapter.getRemoteDevice(mac);
            shadowOf(band).setName(name);
            advertise(band, new byte[0]);
            // The first GATT opened on the band is the one the driver created on seeing it; get(0)
            // throws if the driver never connected.
            BluetoothGatt gatt = shadowOf(band).getBluetoothGatts().get(0);
            BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(WRITE),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(NOTIFY),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(CONFIG), BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            // The service is made discoverable and notifications on the notify characteristic
            // allowed before the connection is reported, so discovery after the connect finds
            // them.
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(notify);
            shadowOf(band).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

            // answer each command the driver writes, until it has nothing more to ask
            byte[][] last = {null};
            // Waits up to 6000 ms for a write; the check compares arrays by reference, not by
            // content. The loop ends once no new write arrives in time.
            while (Host.waitFor(() -> shadowOf(gatt).getLatestWrittenBytes() != last[0], 6000)) {
                last[0] = shadowOf(gatt).getLatestWrittenBytes();
                // The BAND prefixes are compared with this hex text by startsWith, so they must
                // match its spelling.
                String command = DeviceInfo.hex(last[0]);
                System.out.println("  band got " + command);
                // Every entry whose prefix matches is answered, not only the first, and a command
                // matching none gets no reply; for a command starting 44 01 the four strings after
                // the prefix go out in order.
                for (String[] answer : BAND) {
                    if (command.startsWith(answer[0])) {
                        for (String reply : Arrays.asList(answer).subList(1, answer.length)) {
                            notify.setValue(bytes(reply));
                            // Each reply goes straight to the driver's GATT callback, as a band
                            // notification would.
                            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
                        }
                    }
                }
            }
            // Gives the driver 2500 ms to finish with the last replies before its connection is
            // closed.
            Host.run(2500);
            driver.closeBluetoothGatt();
        }

        void thermometer(DeviceInfo driver, String frame) {
            System.out.println(driver.getClass().getSimpleName() + ": thermometer sends " + frame);
            driver.onServicesDiscovered(print);
            driver.parse(4, frame);
        }

        void sleepDot() {
            String mac = "C8:FD:19:00:B5:01";
            System.out.println("PelrerexSdkInfo: sleep dot " + mac);
            PelrerexSdkInfo driver = new PelrerexSdkInfo(app);
            driver.setDevice("B5", mac);
            driver.connectDevice(connection(driver), null);
            // advertising data: flags, then manufacturer data (0xFF) carrying its name "B5-0001"
            byte[] record = new byte[31];
            // Only the first 12 bytes are set: a 3-byte flags structure and a 9-byte manufacturer
            // structure whose length byte 08 counts the 0xFF type and the seven name bytes; the
            // rest of the 31 stays zero.
            System.arraycopy(bytes("02 01 06 08 FF 42 35 2D 30 30 30 31"), 0, record, 0, 12);
            advertise(adapter.getRemoteDevice(mac), record);
            // Leaves the driver 1000 ms to react to the advertisement; nothing answers it
            // afterwards.
            Host.run(1000);
        }
    }

    static byte[] bytes(String hex) {
        // Splits on single spaces and parses each part as base 16, so "F0" becomes the byte -16;
        // an empty string or a doubled space makes parseInt throw NumberFormatException.
        String[] parts = hex.split(" ");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }
}
