/*
 * Drives the device consultation screens end to end under Robolectric, for the test account that
 * holds device data. Each test logs in through TestApp and opens the advice screen, then goes
 * through one of three routes to the status and detail screens: the QR scanner, the Bluetooth
 * search dialog or a token authorisation page. The static helpers chain together: advice opens the
 * screen, scan and detection pick a row, and scanAndPick and authorise finish a binding; each
 * returns the activity the next step works on. List contents and backend replies are polled
 * through Host.waitFor with timeouts rather than read once. pressureClass bypasses the devices by
 * writing a reading straight into the detail activity's private fields.
 */
package com.galnelio.eap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalvovio.lib.model.BloodPressureBean;

import com.galnelio.eap.activity.AdviceActivity;
import com.galnelio.eap.activity.AdviceCourseActivity;
import com.galnelio.eap.activity.AdviceDetailActivity;
import com.galnelio.eap.activity.AdviceMyActivity;
import com.galnelio.eap.activity.AdviceStatusActivity;
import com.galnelio.eap.activity.CaptureAdviceActivity;
import com.galnelio.eap.activity.DeviceWebViewActivity;
import com.galnelio.eap.activity.MainActivity;
import com.galnelio.eap.activity.PhysicalActivity;
import com.galnelio.eap.activity.ReportListActivity;
import com.galnelio.eap.activity.TestWebViewActivity;
import com.galnelio.eap.custom.DeviceSearchDialog;
import com.galnelio.eap.dao.AdviceDao;
import com.galnelio.eap.model.AdviceInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import run.Host;

/** Jobs 20 and 21: device consult (QR binding, device-cloud binding and data) and my devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends TestApp {

    /**
     * Reads a TextView's current text as a plain String; the cast throws ClassCastException if the
     * id names a view of another type.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to 5000 until the list has an adapter holding exactly count rows, and fails the
     * test otherwise; returning the list lets callers click a row as soon as it has filled.
     */
    static ListView list(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count, 5000));
        return list;
    }

    /**
     * Logs in, taps the home screen's advice entry and asserts that AdviceActivity opened, so
     * every device test starts from the same four-row equipment grid.
     */
    static Activity advice(String name, String password) {
        MainActivity main = TestApp.main(name, password);
        Host.click(main.findViewById(R.id.adviceTx));
        Activity advice = TestApp.next(main);
        assertTrue(advice instanceof AdviceActivity);
        return advice;
    }

    /** Picks equipment row i, taps scan, allows the camera and shows it a QR code of the text. */
    static Activity scan(Activity advice, int i, String text) {
        // The grid must hold four rows before row i is clicked; the row chosen decides which
        // course screen opens, and so which kind of code the scanner accepts.
        shadowOf(list(advice, R.id.gridView, 4)).performItemClick(i);
        Activity course = TestApp.next(advice);
        assertTrue(course instanceof AdviceCourseActivity);
        Host.click(course.findViewById(R.id.scanBtn));
        Activity scanner = TestApp.next(course);
        assertTrue(scanner instanceof CaptureAdviceActivity);
        // Grants the camera request so the scanner decodes the code instead of showing the denial
        // dialog tested further down.
        Host.answerPermissions(scanner, true);
        assertTrue(Host.showQrCode(scanner, text));
        // The wait's result is ignored here, so each caller decides whether finishing was
        // required; the returned scanner is the activity from which the next screen is looked for.
        Host.waitFor(scanner::isFinishing, 5000);
        return scanner;
    }

    @Test
    public void scannedEquipmentIsBoundAndListedInMyDevices() {
        Activity advice = advice("zhangwei", "123456");
        // Row 3 with a URL carrying both tatted_code and equipment_mark; the refusal test below
        // drops both parameters and gets a toast instead of a status screen.
        Activity scanner = scan(advice, 3, "http://portal.example/eap/eq?tatted_code=T-4001&equipment_mark=DC-01");
        Activity status = TestApp.next(scanner);
        assertTrue(status instanceof AdviceStatusActivity);
        assertEquals("设备绑定成功", text(status, R.id.statusTx));
        // After a QR binding the confirm button is gone, whereas the Bluetooth binding's status
        // screen keeps it and leads on to the detail screen.
        assertEquals(View.GONE, status.findViewById(R.id.confirmBtn).getVisibility());

        // My devices is started directly; e1 and e3 were already bound and the new unit comes
        // last, so three rows are expected and the new one is index 2.
        Activity mine = Host.start(new Intent(advice, AdviceMyActivity.class));
        // e1 and e3 were bound before
        ListView devices = list(mine, R.id.listView, 3);
        shadowOf(devices).performItemClick(2);
        Activity reports = TestApp.next(mine);
        assertTrue(reports instanceof ReportListActivity);
        // A row opened from My devices passes enter "advice" and the device id, here e4, to the
        // report list.
        assertEquals("advice", reports.getIntent().getStringExtra("enter"));
        assertEquals("e4", reports.getIntent().getStringExtra("id"));
    }

    @Test
    public void allInOneScanOpensItsPhysicalReport() {
        // For the all-in-one code the report id is the reportid parameter without its last five
        // characters: hr100198765 has eleven characters, so hr1001 reaches PhysicalActivity.
        Activity scanner = scan(advice("zhangwei", "123456"), 0, "http://portal.example/eap/ytj?reportid=hr100198765");
        Activity physical = TestApp.next(scanner);
        assertTrue(physical instanceof PhysicalActivity);
        assertEquals("hr1001", physical.getIntent().getStringExtra("reportId"));
    }

    @Test
    public void wrongOrUnknownCodesAreRefused() {
        Activity advice = advice("zhangwei", "123456");
        Activity scanner = scan(advice, 2, "http://portal.example/eap/eq");
        // A URL with no query parameters is refused on the scanner itself, with a toast and no
        // status screen.
        assertEquals("请扫描正确的设备", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        // Well-formed parameters for a code the backend does not know still open the status
        // screen, but with the failure text drawn in the tx_red colour.
        Activity unknown = scan(advice, 1, "http://portal.example/eap/eq?tatted_code=X-1&equipment_mark=X");
        Activity status = TestApp.next(unknown);
        assertEquals("设备编码不存在，绑定失败", text(status, R.id.statusTx));
        assertEquals(status.getResources().getColor(R.color.tx_red), ((TextView) status.findViewById(R.id.statusTx)).getCurrentTextColor());
        // a report id too short to carry its five-character suffix
        assertTrue(scan(advice, 0, "http://portal.example/eap/ytj?reportid=123").isFinishing());
    }

    @Test
    public void scannerWithoutNetworkOrCameraClosesOrOffersTheAppSettings() {
        Activity advice = advice("zhangwei", "123456");
        shadowOf(list(advice, R.id.gridView, 4)).performItemClick(2);
        Activity course = TestApp.next(advice);
        Host.click(course.findViewById(R.id.scanBtn));
        Activity scanner = TestApp.next(course);
        // Refusing the camera brings up an AlertDialog whose positive button is expected to open
        // the application details settings.
        Host.answerPermissions(scanner, false);
        Host.click(((AlertDialog) Host.dialogOver(scanner)).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings;
        // The refused request may also have left permission-request intents in the
        // started-activity queue; these are skipped until the first other intent, which must be
        // the settings screen.
        do {
            settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(settings.getAction()));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The same course screen is reused: this second scanner gets the camera but loses its
        // network before the code is shown, and must then close by itself within 5000.
        Host.click(course.findViewById(R.id.scanBtn));
        Activity offline = TestApp.next(course);
        Host.answerPermissions(offline, true);
        shadowOf((ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(Host.showQrCode(offline, "http://portal.example/eap/eq?tatted_code=T-3001&equipment_mark=PBJ-01"));
        assertTrue(Host.waitFor(offline::isFinishing, 5000));
    }

    @Test
    public void adviceTabWithoutItsListShowsNoDeviceRows() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        // The network is removed before the advice screen opens, so no list that needs the backend
        // can load on it.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Host.click(main.findViewById(R.id.adviceTx));
        Activity advice = TestApp.next(main);
        Host.click(advice.findViewById(R.id.jianceTx));
        // The detection tab still fills its three rows without a network, while switching to the
        // other tab leaves the grid with no adapter at all.
        list(advice, R.id.gridView, 3);
        Host.click(advice.findViewById(R.id.jianshenTx));
        assertNull(((ListView) advice.findViewById(R.id.gridView)).getAdapter());
    }

    /** The detection tab's device i: its bind page, or its status page when already bound. */
    static Activity detection(Activity advice, int i) {
        // the fitness list's reply first, so that it lands before the tab is changed
        Host.waitFor(() -> !Host.busy(), 5000);
        Host.click(advice.findViewById(R.id.jianceTx));
        // the catalogue without the three excluded brands
        shadowOf(list(advice, R.id.gridView, 3)).performItemClick(i);
        // Returns whichever screen the row opens, the bind page or the status page; the callers
        // assert which one they expect.
        return TestApp.next(advice);
    }

    static Activity scanAndPick(Activity bindPage, int unit) {
        // The scan button must raise a DeviceSearchDialog, which is expected to list exactly two
        // units before one is picked.
        Host.click(bindPage.findViewById(R.id.scanBtn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeviceSearchDialog);
        // The dialog's list is found by type, as the first ListView inside the dialog's decor
        // view.
        ListView found = (ListView) Host.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertTrue(Host.waitFor(() -> found.getAdapter().getCount() == 2, 5000));
        shadowOf(found).performItemClick(unit);
        Activity[] next = new Activity[1];
        // Waits up to 10000 for either outcome: a confirmation AlertDialog over the bind page, or
        // a newly started screen. The one-element array lets the lambda keep the screen it found,
        // and the assignment only runs when no dialog is showing, so a null return means the
        // dialog appeared.
        assertTrue(Host.waitFor(() -> Host.dialogOver(bindPage) instanceof AlertDialog || (next[0] = Host.next(bindPage)) != null, 10000));
        return next[0];
    }

    @Test
    public void bluetoothDeviceIsScannedBoundAndShowsItsReading() {
        Activity advice = advice("zhangwei", "123456");
        Activity bindPage = detection(advice, 0);
        assertTrue(bindPage instanceof DeviceWebViewActivity);
        // the second unit is bound by another user: the page asks first
        assertNull(scanAndPick(bindPage, 1));
        // Answering with the neutral button leaves the bind page open, so scanAndPick can run on
        // it again, this time for the first unit.
        Host.click(((AlertDialog) Host.dialogOver(bindPage)).getButton(DialogInterface.BUTTON_NEUTRAL));
        Activity status = scanAndPick(bindPage, 0);
        assertTrue(status instanceof AdviceStatusActivity);
        assertEquals("当前设备已绑定成功", text(status, R.id.statusTx));
        // the status screen records the binding with the backend, which then takes its data
        AdviceInfo unit = new AdviceInfo();
        // Polls the backend through AdviceDao for this serial id and Bluetooth address until the
        // answer is "success", within 5000.
        unit.setEapEquipmentEqId("bp1-sn");
        unit.setEapEquipmentEqCode("C4:7C:8D:6A:11:01");
        assertTrue(Host.waitFor(() -> "success".equals(AdviceDao.getMiaoData(unit)), 5000));
        Host.click(status.findViewById(R.id.confirmBtn));
        Activity detail = TestApp.next(status);
        assertTrue(detail instanceof AdviceDetailActivity);
        // The reading arrives asynchronously, so the detail screen is polled until its first
        // figure shows 132; only then are the class label and the pressure row checked.
        assertTrue(Host.waitFor(() -> "132".equals(text(detail, R.id.num1Tx)), 5000));
        assertEquals("正常高值", text(detail, R.id.totalTx));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.xueyaRt).getVisibility());

        // back on the list the device counts as bound: its status page opens directly
        Activity again = detection(advice("zhangwei", "123456"), 0);
        assertTrue(again instanceof AdviceStatusActivity);
        assertTrue(again.getIntent().getBooleanExtra("isAlreadyBind", false));
    }

    /** Authorises the token device i on its page and opens the data screen of the bound unit. */
    static Activity authorise(int i) {
        // Each call logs in again, so the token tests share no screens; row i of the detection tab
        // must open a bind page whose scan button starts TestWebViewActivity.
        Activity bindPage = detection(advice("zhangwei", "123456"), i);
        Host.click(bindPage.findViewById(R.id.scanBtn));
        Activity auth = TestApp.next(bindPage);
        assertTrue(auth instanceof TestWebViewActivity);
        WebView page = auth.findViewById(R.id.webView);
        // the page's "authorise" link
        Matcher link = Pattern.compile("href=\"([^\"]*result=1[^\"]*)\"").matcher(shadowOf(page).getLastLoadDataWithBaseURL().data);
        // find fails the test when the HTML given to loadDataWithBaseURL has no href containing
        // result=1; group 1 is the first such URL, without its quotes.
        assertTrue(link.find());
        // Instead of a click, the URL is handed to the page's WebViewClient through
        // shouldOverrideUrlLoading, the same call a tap on the link triggers, and the page must
        // then finish.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        assertTrue(Host.waitFor(auth::isFinishing, 5000));
        // Once the result reaches the bind page it must open the status screen, whose confirm
        // button leads to the data screen returned to the caller.
        Host.returnResult(auth, bindPage);
        Activity status = TestApp.next(bindPage);
        assertTrue(status instanceof AdviceStatusActivity);
        Host.click(status.findViewById(R.id.confirmBtn));
        return TestApp.next(status);
    }

    @Test
    public void tokenDeviceIsBoundThroughItsAuthorisationPage() {
        // Row 1 is a token device: its detail shows a count in num1Tx and a date and time in
        // totalTx, not a pressure class.
        Activity detail = authorise(1);
        assertTrue(Host.waitFor(() -> "8652".equals(text(detail, R.id.num1Tx)), 5000));
        assertEquals("2026-12-16 21:30", text(detail, R.id.totalTx));
    }

    @Test
    public void scaleShowsItsNewestWeighing() {
        Activity detail = authorise(2);
        // Row 2 is a scale: totalTx carries the weight with its unit, and the other three fields
        // show bare figures.
        assertTrue(Host.waitFor(() -> "68.5kg".equals(text(detail, R.id.totalTx)), 5000));
        assertEquals("21.3", text(detail, R.id.num1Tx));
        assertEquals("50.2", text(detail, R.id.num2Tx));
        assertEquals("2.9", text(detail, R.id.num3Tx));
    }

    /**
     * Sets the private blood field to a reading that Gson parses from a JSON literal with unquoted
     * keys, which its lenient reader accepts. It then sends message 3 to the private mHandler and
     * lets Host.run(20) process it, so totalTx is redrawn from that reading.
     */
    static String pressureClass(AdviceDetailActivity detail, String reading) throws Exception {
        // The fields are looked up by name, so renaming blood or mHandler in AdviceDetailActivity
        // makes this throw NoSuchFieldException.
        Field blood = AdviceDetailActivity.class.getDeclaredField("blood");
        blood.setAccessible(true);
        blood.set(detail, new Gson().fromJson(reading, BloodPressureBean.class));
        Field handler = AdviceDetailActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(detail)).sendEmptyMessage(3);
        Host.run(20);
        return text(detail, R.id.totalTx);
    }

    @Test
    public void bloodPressureClasses() throws Exception {
        // The detail screen is started directly with device_no set to none, with no binding flow
        // before it; every class below comes from the reading that pressureClass sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdviceDetailActivity.class).putExtra("device_no", "none");
        AdviceDetailActivity detail = (AdviceDetailActivity) Host.start(intent);
        // 85/70 and 110/70 fall into the two lowest classes, while 130/70 and 135/85 share one
        // class.
        assertEquals("低血压", pressureClass(detail, "{high_press:85,low_press:70}"));
        assertEquals("正常血压", pressureClass(detail, "{high_press:110,low_press:70}"));
        assertEquals("正常高值", pressureClass(detail, "{high_press:130,low_press:70}"));
        // Either figure can decide the class. 200/70 reaches the top class through its systolic
        // figure, and 170/115 reaches it through its diastolic figure, although 170/105 stays one
        // class lower; the higher of the two figures' classes wins.
        assertEquals("高度高血压", pressureClass(detail, "{high_press:200,low_press:70}"));
        assertEquals("高度高血压", pressureClass(detail, "{high_press:170,low_press:115}"));
        assertEquals("正常高值", pressureClass(detail, "{high_press:135,low_press:85}"));
        assertEquals("轻度高血压", pressureClass(detail, "{high_press:150,low_press:95}"));
        assertEquals("中度高血压", pressureClass(detail, "{high_press:170,low_press:105}"));
        assertEquals("高度高血压", pressureClass(detail, "{high_press:185,low_press:115}"));
    }
}
