/*
 * Feeds hex reply strings to the band and sleep-dot drivers under Robolectric and checks the JSON
 * each driver reports back. Every driver gets the shared collector through onServicesDiscovered
 * before any reply is parsed, and the collector appends each report to the reported list. Sleep
 * reports and scan results arrive later than the parse calls, so those tests poll with
 * Host.waitFor and then read the list in arrival order. The sleep-dot tests enable the shadow
 * adapter and use advertise to hand scan results to whatever LE scans the driver has started.
 */
package cn.jalvovio.core.lib.bluetooth.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import cn.jalvovio.core.lib.bluetooth.IDeviceCallback;
import cn.jalvovio.core.lib.bluetooth.MMBleGattCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import run.Host;

/** Job 24's rules: the band's replies, the sleep totals, the sleep dot's scan and history. */
@RunWith(RobolectricTestRunner.class)
public class BleDriverTest {
    /**
     * The Robolectric application context, handed to every driver constructor.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each method, so the list starts empty in every test;
     * within a test it grows in the order the drivers report.
     */
    private final List<JSONObject> reported = new ArrayList<>();
    /**
     * The code and success flags are ignored; a report that is not valid JSON is wrapped in an
     * unchecked exception, because the lambda cannot throw the checked parse exception.
     */
    private final IDeviceCallback collect = (code, json, success) -> {
        try {
            reported.add(new JSONObject(json));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    };

    @Test
    public void sportReplyDecodesStepsDistanceAndCalories() throws Exception {
        Zeetion95SportInfo band = new Zeetion95SportInfo(app);
        // The driver reports through the callback given here, so it has to be registered before
        // the first parse call.
        band.onServicesDiscovered(collect);
        // steps 01 86 A0 = 100000, calories 00 30 39 = 12345 -> 12.3, distance 02 00 00 = 131072
        band.parse(4, "48 01 86 A0 00 00 00 00 30 39 02 00 00 00 00 00");
        // deviceType separates the kinds of report: 1 here for a sport reply, 2 for the sleep
        // totals in the next test.
        assertEquals(1, reported.get(0).getInt("deviceType"));
        assertEquals(100000, reported.get(0).getInt("step"));
        assertEquals(131072, reported.get(0).getInt("dist"));
        // The calorie value comes back as a string with one decimal place, so 12345 appears as
        // "12.3".
        assertEquals("12.3", reported.get(0).getString("calorie"));
    }

    @Test
    public void sleepSequenceAddsUpDeepLightAndTotal() throws Exception {
        Zeetion95SportInfo band = new Zeetion95SportInfo(app);
        band.onServicesDiscovered(collect);
        band.parse(4, "44 F0 03");
        band.parse(4, "44 00 00 00 58 00 00 01 14 20");   // asleep: 20 minutes, counted deep
        band.parse(4, "44 00 00 00 5A 00 00 02 1E 20");   // 30 deep
        band.parse(4, "44 00 00 00 10 00 00 02 1E 20");   // before 18:00 on the first day: left out
        band.parse(4, "44 F0 02");
        band.parse(4, "44 00 00 00 0A 00 00 02 3C 60");   // 60 light
        band.parse(4, "44 00 00 00 30 00 00 02 3C 60");   // 12:00 on the second day: left out
        // The sleep totals are reported asynchronously, not from inside parse, so the test waits
        // up to 5 s for the first report.
        assertTrue(Host.waitFor(() -> !reported.isEmpty(), 5000));
        JSONObject sleep = reported.get(0);
        assertEquals(2, sleep.getInt("deviceType"));
        // The totals are in seconds: deep is 20 + 30 = 50 minutes = 3000 s, light is 60 minutes =
        // 3600 s, and duration is their sum, 110 minutes = 6600 s. The two left-out records add
        // nothing.
        assertEquals(50 * 60, sleep.getInt("deepSleep"));
        assertEquals(60 * 60, sleep.getInt("lightSleep"));
        assertEquals(110 * 60, sleep.getInt("duration"));
        // Releases the driver's connection after the report so nothing is left pending into the
        // next test.
        band.closeBluetoothGatt();
    }

    @Test
    public void aReconnectionDatesItsOwnNight() throws Exception {
        // Both band drivers are run through the same sequence, and each must date its sessions the
        // same way.
        for (DeviceInfo band : new DeviceInfo[]{new Zeetion95SportInfo(app), new Zeetion91SportInfoCopy(app)}) {
            // Clearing the list per driver keeps indexes 0 and 1 pointing at this driver's two
            // sessions.
            reported.clear();
            for (String slot : new String[]{"58", "5C"}) {
                // Each pass starts a new session with a fresh onServicesDiscovered, as after a
                // reconnection.
                band.onServicesDiscovered(collect);
                band.parse(4, "44 F0 01");
                band.parse(4, "44 00 00 00 " + slot + " 00 00 01 14 20");   // asleep
                band.parse(4, "44 F0 01");
                band.parse(4, "44 00 00 00 0A 00 00 02 3C 60");
                // The list is not cleared between the two sessions, so the first waits for one
                // report and the second for two.
                int reports = slot.equals("58") ? 1 : 2;
                assertTrue(Host.waitFor(() -> reported.size() == reports, 5000));
            }
            // slot 0x5C ends an hour after slot 0x58
            assertEquals(3600000, Long.parseLong(reported.get(1).getString("start_at")) - Long.parseLong(reported.get(0).getString("start_at")));
            band.closeBluetoothGatt();
        }
    }

    @Test
    public void hexTextBecomesBytes() {
        // Bytes above 0x7F come back as signed Java bytes: FF is -1 and 80 is -128.
        assertArrayEquals(new byte[]{0x1A, -1, 0x03}, new Zeetion95SportInfo(app).StringToByteArray("1A FF 03"));
        assertArrayEquals(new byte[]{0x0A, 0x7F, -128}, new LeYuThermometerInfo(app).StringToByteArray("0A 7F 80"));
    }

    @Test
    public void advertisingWalkFindsTheManufacturerName() throws Exception {
        // getBleDeviceName is not public, so the test reaches it through reflection.
        Method name = PelrerexSdkInfo.class.getDeclaredMethod("getBleDeviceName", int.class, byte[].class);
        name.setAccessible(true);
        PelrerexSdkInfo dot = new PelrerexSdkInfo(app);
        byte[] record = new byte[31];
        // The record is a list of length-type-data entries: 2,1,6 is a flags entry, and
        // 5,0xFF,'ABCD' is a manufacturer-data entry whose length 5 covers the type byte plus four
        // name bytes. The rest of the 31 bytes stays zero.
        System.arraycopy(new byte[]{2, 1, 6, 5, (byte) 0xFF, 'A', 'B', 'C', 'D'}, 0, record, 0, 9);
        assertEquals("ABCD", name.invoke(dot, 0xFF, record));
        // The record has no entry of type 0x09, so the lookup gives null.
        assertEquals(null, name.invoke(dot, 0x09, record));
    }

    /**
     * Builds a connection callback that sets failed[0] on a connect failure and gives the dot the
     * collector once services are found. The one-element array lets the anonymous class write the
     * flag.
     */
    MMBleGattCallback connection(PelrerexSdkInfo dot, boolean[] failed) {
        return new MMBleGattCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
            }

            @Override
            public void onConnectFailure(Exception exception) {
                failed[0] = true;
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                dot.onServicesDiscovered(collect);
            }
        };
    }

    @Test
    public void sleepDotReportsItsNewestNightAndAScanWithoutItFails() throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The dot finds its device by an LE scan, which runs only with the adapter enabled.
        shadowOf(adapter).setEnabled(true);
        PelrerexSdkInfo dot = new PelrerexSdkInfo(app);
        dot.setDevice("B5", "C8:FD:19:00:B5:01");
        boolean[] failed = {false};
        // connectDevice starts the scan; the advertise calls below are what answer it.
        dot.connectDevice(connection(dot, failed), null);
        advertise(adapter, "C8:FD:19:00:B5:01");
        advertise(adapter, "C8:FD:19:00:B5:01"); // seen twice in its scan: logged in once
        assertTrue(Host.waitFor(() -> !reported.isEmpty(), 5000));
        // Runs 200 ms more so that a second, duplicate report would have time to appear before the
        // count is checked.
        Host.run(200);
        assertEquals(1, reported.size());
        // the stand-in's newest night (yesterday): 120 deep, 260 light, 440 in bed
        assertEquals(120 * 60, reported.get(0).getInt("deepSleep"));
        assertEquals(260 * 60, reported.get(0).getInt("lightSleep"));
        // The 60 minutes are the 440 in bed minus 120 deep and 260 light.
        assertEquals(60 * 60, reported.get(0).getInt("takeOff"));
        dot.closeBluetoothGatt();

        PelrerexSdkInfo other = new PelrerexSdkInfo(app);
        other.setDevice("B5", "C8:FD:19:00:B5:99");
        // This address is never advertised, so the scan for it cannot succeed.
        other.connectDevice(connection(other, failed), null);
        Host.run(100);
        // After 100 ms the scan is still running and no failure has been reported yet.
        assertTrue(!failed[0]);
        // Advancing the main looper by 9 s lets the scan's time-out fire and report the connect
        // failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(failed[0]);

        // the dot lost before its history is read: the failure is reported
        PelrerexSdkInfo lost = new PelrerexSdkInfo(app);
        lost.setDevice("B5", "C8:FD:19:00:B5:01");
        boolean[] historyFailed = {false};
        lost.connectDevice(new MMBleGattCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
            }

            @Override
            public void onConnectFailure(Exception exception) {
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // Closing the connection as soon as services are found ends it before the history
                // is read, and the callback's success flag must then come back false.
                lost.onServicesDiscovered((code, json, success) -> historyFailed[0] = !success);
                lost.closeBluetoothGatt();
            }
        }, null);
        advertise(adapter, "C8:FD:19:00:B5:01");
        assertTrue(Host.waitFor(() -> historyFailed[0], 5000));
    }

    /** The sleep dot at mac advertises its name to the scans running. */
    static void advertise(BluetoothAdapter adapter, String mac) {
        byte[] record = new byte[31];
        // One manufacturer-data entry: length 3 covers type 0xFF plus 'B','5', the same name the
        // tests pass to setDevice.
        System.arraycopy(new byte[]{3, (byte) 0xFF, 'B', '5'}, 0, record, 0, 4);
        // Iterates over a copy, because a callback that stops its scan would change the shadow's
        // list during the loop.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(adapter.getRemoteDevice(mac), -50, record);
        }
    }
}
