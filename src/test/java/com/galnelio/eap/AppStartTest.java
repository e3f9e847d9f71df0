/*
 * Drives the app's start-up under Robolectric: the splash screen, then either the login screen or
 * the main screen, followed by the main screen's tabs, update check and exit. Host launches
 * activities, waits on conditions and follows the activity each screen starts, while TestApp's
 * helpers fill in the login form and open the main screen. The stored login lives in
 * MyApplication.userSharePre, so tests write it before launching the splash and read the profile
 * from it afterwards. Answers such as the user id u1001 and the offered version 2.0 come from the
 * server the app calls.
 */
package com.galnelio.eap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.galnelio.eap.activity.FirstShowActivity;
import com.galnelio.eap.activity.LoginActivity;
import com.galnelio.eap.activity.MainActivity;
import com.galnelio.eap.base.MyApplication;
import com.galnelio.eap.event.MessageEvent;
import com.galnelio.eap.fragment.ConsultFragment;
import com.galnelio.eap.fragment.MainFragment;
import com.galnelio.eap.fragment.MineFragment;
import com.galnelio.eap.fragment.PsychtestFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import run.Host;

/** Jobs 1-3: splash, login, main screen, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestApp {

    /**
     * Waits up to 10 s for the splash to finish by itself, then returns the activity it started.
     */
    static Activity afterSplash(Activity splash) {
        assertTrue(Host.waitFor(splash::isFinishing, 10000));
        return Host.next(splash);
    }

    /**
     * Reaches the login screen through the splash, submits the given name and password, and
     * returns the login activity.
     */
    static Activity loginFromTheSplash(String name, String password) {
        return TestApp.submit(afterSplash(Host.launch(FirstShowActivity.class)), name, password);
    }

    @Test
    public void splashWithoutStoredLoginOpensLogin() {
        assertTrue(afterSplash(Host.launch(FirstShowActivity.class)) instanceof LoginActivity);
    }

    @Test
    public void splashWithStoredLoginLogsInSilently() {
        // commit writes the preferences synchronously, so the splash reads them when it starts.
        MyApplication.userSharePre.edit().putBoolean("isLogin", true).putString("loginName", "zhangwei")
                .putString("password", "123456").commit();
        Activity next = afterSplash(Host.launch(FirstShowActivity.class));
        assertTrue(next instanceof MainActivity);
        // The silent login stores the profile from the server's answer just as the login form
        // does.
        assertEquals("u1001", MyApplication.userSharePre.getString("userId", ""));
        assertEquals("张伟", MyApplication.userSharePre.getString("userName", ""));
    }

    @Test
    public void splashWithoutNetworkWarnsAndOpensTheStoredLogin() {
        // Only the isLogin flag is stored here, with no name or password.
        MyApplication.userSharePre.edit().putBoolean("isLogin", true).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = Host.launch(FirstShowActivity.class);
        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // Even without a network, a stored login still leads to the main screen.
        assertTrue(afterSplash(splash) instanceof MainActivity);
    }

    @Test
    public void loginStoresTheProfileAndOpensTheMainScreen() {
        Activity login = loginFromTheSplash("zhangwei", "123456");
        assertTrue(Host.next(login) instanceof MainActivity);
        assertEquals("u1001", MyApplication.userSharePre.getString("userId", ""));
        assertEquals("13800000001", MyApplication.userSharePre.getString("mobile", ""));
        assertEquals("zhangwei", MyApplication.userSharePre.getString("loginName", ""));
        assertEquals("123456", MyApplication.userSharePre.getString("password", ""));
        assertTrue(MyApplication.userSharePre.getBoolean("isLogin", false));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() {
        // An empty password is refused before any request, with the toast asking for both fields.
        Activity login = loginFromTheSplash("zhangwei", "");
        assertEquals("请输入登录名及密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.userPwdEt)).setText("wrong");
        Host.click(login.findViewById(R.id.loginBtn));
        assertTrue(Host.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A wrong password keeps the login screen open and stores no login.
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.userSharePre.getBoolean("isLogin", false));
    }

    @Test
    public void loginAndRegisterTabsToggle() {
        Activity login = afterSplash(Host.launch(FirstShowActivity.class));
        // Tapping the register tab shows the register form and hides the login form; the login tab
        // reverses it.
        Host.click(login.findViewById(R.id.registerRt));
        assertEquals(View.VISIBLE, login.findViewById(R.id.registerView).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.loginView).getVisibility());
        Host.click(login.findViewById(R.id.loginRt));
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginView).getVisibility());
    }

    @Test
    public void mainScreenHasFourTabsEachShowingItsPage() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Tab indexes 0 to 3 map, in order, to these fragment classes.
        Class<?>[] pages = {MainFragment.class, PsychtestFragment.class, ConsultFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabHost.setCurrentTab(i);
            // Runs 50 ms so the fragment switch for the new tab is committed before it is looked
            // up.
            Host.run(50);
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
        }
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() {
        MainActivity main = TestApp.main("zhangwei", "123456"); // its permission request allowed
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the installed version on the first line and the offered version 2.0 on
        // the second.
        assertEquals("当前版本：1.0\n2.0", ((TextView) dialog.findViewById(R.id.versionNameTx)).getText().toString());
        Host.click(dialog.findViewById(R.id.dgupdateTx));
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor download = dm.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        // The download URI is the one given in the server's update answer.
        assertEquals("http://service.example/eap/download/eap_2.0.apk", download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));

        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        // The shadow request lets the test set the download's final status before sending the
        // completion broadcast.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(dm)).getRequest(id));
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // a failed download opens no installer
        request.setStatus(DownloadManager.STATUS_FAILED);
        main.sendBroadcast(complete);
        Host.run(100);
        // No started activity means no installer was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(complete);
        Host.run(100);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer opens the downloaded file, whose name carries the version and
        // MyActivity.updateTime.
        assertTrue(install.getData().toString().endsWith("/eap/eap_v2.0_" + com.galnelio.eap.base.MyActivity.updateTime + ".apk"));
    }

    @Test
    public void noUpdateDialogForTheCurrentVersion() throws Exception {
        // Setting the installed versionName to 2.0, the version the server offers, leaves nothing
        // to update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.0";
        TestApp.main("zhangwei", "123456");
        // Gives the update check 1.5 s to run before confirming that it opened no dialog.
        Host.run(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceExitsAndLogoutEventClosesIt() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        // The first back press only shows the toast; the second, right after it, finishes the
        // screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        Activity other = afterSplash(Host.launch(FirstShowActivity.class)); // the login is stored now
        assertTrue(other instanceof MainActivity);
        // A MessageEvent carrying "SettingActivity" on the default EventBus makes the main screen
        // finish.
        EventBus.getDefault().post(new MessageEvent("SettingActivity"));
        assertTrue(other.isFinishing());
    }
}
