/*
 * Robolectric tests that log a seeded user in, switch the main screen to its fourth tab and drive
 * that tab's rows, the settings screen and the password change through clicks. Most screen changes
 * go through tap, which clicks a view and then waits, through TestApp.next, for the activity the
 * click started. Assertions then read texts, intent extras, toasts and shared preferences. Checks
 * that depend on a server reply wrap their condition in Host.waitFor with a time limit, while
 * checks of purely local behaviour assert at once. The password test replaces a user's stored
 * password, so the logins after it in that test must use the new one.
 */
package com.galnelio.eap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelio.eap.activity.AboutActivity;
import com.galnelio.eap.activity.AdviceMyActivity;
import com.galnelio.eap.activity.AppointmentListActivity;
import com.galnelio.eap.activity.ChangePwdActivity;
import com.galnelio.eap.activity.LoginActivity;
import com.galnelio.eap.activity.MainActivity;
import com.galnelio.eap.activity.PsychtestMyActivity;
import com.galnelio.eap.activity.ServiceActivity;
import com.galnelio.eap.activity.SettingActivity;
import com.galnelio.eap.activity.UserInfoActivity;
import com.galnelio.eap.activity.WebViewActivity;
import com.galnelio.eap.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import run.Host;

/** Jobs 10 and 13-16: the mine tab, settings, password change, user info, about. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends TestApp {

    /**
     * Reads a TextView's current text by id. The cast throws ClassCastException if the id names
     * another kind of view, and findViewById gives null, so a NullPointerException, if the id is
     * not in the activity's layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view with this id and returns the activity the click started; TestApp.next fails
     * the test if none starts within its ten-second wait. The first test taps several rows of the
     * main screen in turn this way.
     */
    static Activity tap(Activity from, int id) {
        Host.click(from.findViewById(id));
        return TestApp.next(from);
    }

    /**
     * TestApp.main also grants the main screen's permission request; tab index 3 is the fourth
     * tab, where the rows tested here live.
     */
    static MainActivity mine(String name, String password) {
        MainActivity main = TestApp.main(name, password);
        TestApp.tab(main, 3);
        return main;
    }

    /**
     * Most rows are checked only by the class they open; the info, tests, recipe and about screens
     * are also checked by a text or by the extras handed to them. The recipe link carries the same
     * mobile number that the header shows after the name.
     */
    @Test
    public void mineTabShowsTheUserAndOpensEachRow() {
        MainActivity main = mine("zhangwei", "123456");
        // Name and mobile share one TextView, joined by two spaces.
        assertEquals("张伟  13800000001", text(main, R.id.nameTx));
        Activity info = tap(main, R.id.iconImg);
        assertTrue(info instanceof UserInfoActivity);
        assertEquals("张伟", text(info, R.id.nicknameTx));
        assertEquals("13800000001", text(info, R.id.mobileTx));
        assertTrue(tap(main, R.id.bespokeRt) instanceof AppointmentListActivity);
        Activity tests = tap(main, R.id.testRt);
        assertTrue(tests instanceof PsychtestMyActivity);
        assertEquals("我的测试", text(tests, R.id.titleTx));
        Activity recipes = tap(main, R.id.mealRt);
        assertTrue(recipes instanceof WebViewActivity);
        assertEquals("我的食谱", recipes.getIntent().getStringExtra("title"));
        assertEquals("http://orders.example/rms/h5/myorders.html?phone=13800000001", recipes.getIntent().getStringExtra("link"));
        assertTrue(tap(main, R.id.deviceRt) instanceof AdviceMyActivity);
        assertTrue(tap(main, R.id.settingRt) instanceof SettingActivity);
        Activity about = tap(main, R.id.aboutRt);
        assertTrue(about instanceof AboutActivity);
        assertEquals("和关怀智能EAP V1.0", text(about, R.id.versionNameTx));
    }

    /**
     * For this user the recipe and device rows open ServiceActivity, not the web page and
     * AdviceMyActivity the first user gets; only the type extra tells the two rows apart.
     */
    @Test
    public void userWithoutRestaurantOrDevicesGetsTheServicePages() {
        MainActivity main = mine("lina", "654321");
        Activity meal = tap(main, R.id.mealRt);
        assertTrue(meal instanceof ServiceActivity);
        assertEquals("restance", meal.getIntent().getStringExtra("type"));
        assertEquals("sport", tap(main, R.id.deviceRt).getIntent().getStringExtra("type"));
    }

    @Test
    public void settingsCacheUpdateAndLogout() throws Exception {
        MainActivity main = mine("zhangwei", "123456");
        // A 2048-byte file in the app's cache directory makes the size on the settings screen
        // non-zero, so the KB suffix is checked on a real figure and cleaning has a file to
        // delete.
        File cached = new File(main.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Activity settings = tap(main, R.id.settingRt);
        assertTrue(text(settings, R.id.cacheSizeTx).endsWith("KB"));
        Host.click(settings.findViewById(R.id.cleanRt));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After cleaning, the size label is emptied rather than set to a zero figure.
        assertEquals("", text(settings, R.id.cacheSizeTx));
        assertFalse(cached.exists());

        // permission allowed: the update check shows the new-version dot, the row its dialog
        Host.answerPermissions(settings, true);
        // The update check answers over the network, so the dot is awaited for up to five seconds;
        // waitFor gives false on timeout and the assertion then fails.
        assertTrue(Host.waitFor(() -> settings.findViewById(R.id.newImg).getVisibility() == View.VISIBLE, 5000));
        Host.click(settings.findViewById(R.id.newRt));
        // The dialog text is the installed version after its label, a line break, then the newer
        // version name the check returned.
        assertEquals("当前版本：1.0\n2.0", ((TextView) Host.dialogOver(settings).findViewById(R.id.versionNameTx)).getText().toString());

        // Logging out finishes both the settings screen and the main screen behind it, clears the
        // login flag and the stored user id, and opens the login screen from settings.
        Host.click(settings.findViewById(R.id.exitBtn));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertFalse(MyApplication.userSharePre.getBoolean("isLogin", false));
        assertEquals("", MyApplication.userSharePre.getString("userId", ""));
        assertTrue(TestApp.next(settings) instanceof LoginActivity);
    }

    @Test
    public void noNewVersionSaysSo() {
        // Makes Robolectric report 2.0, the name the previous test saw offered as new, as the
        // installed version before settings opens, so the check finds nothing newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.0";
        Activity settings = tap(mine("zhangwei", "123456"), R.id.settingRt);
        // A second of looper time and no wait on a condition, because the dot is expected to stay
        // hidden.
        Host.run(1000);
        assertEquals(View.GONE, settings.findViewById(R.id.newImg).getVisibility());
        Host.click(settings.findViewById(R.id.newRt));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens a fresh password screen from settings on each call, fills the old password and the new
     * one twice, taps confirm and returns that screen, so the caller can check whether it
     * finished.
     */
    static Activity changePassword(Activity settings, String old, String fresh, String again) {
        Activity change = tap(settings, R.id.editPwdRt);
        assertTrue(change instanceof ChangePwdActivity);
        ((EditText) change.findViewById(R.id.oldPwdEt)).setText(old);
        ((EditText) change.findViewById(R.id.newPwdEt)).setText(fresh);
        ((EditText) change.findViewById(R.id.newPwd2Et)).setText(again);
        Host.click(change.findViewById(R.id.confirmTx));
        return change;
    }

    @Test
    public void passwordChangeChecksItsFieldsAndTakesEffect() {
        Activity settings = tap(mine("wangfang", "111111"), R.id.settingRt);
        // An empty new password and a mismatched repeat are caught on the screen itself, so their
        // toasts are asserted at once without waiting for a reply.
        changePassword(settings, "111111", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        changePassword(settings, "111111", "222222", "333333");
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        Activity wrong = changePassword(settings, "000000", "222222", "222222");
        // A wrong old password is refused only by the server's reply, hence the wait; the screen
        // stays open for another try.
        assertTrue(Host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(wrong.isFinishing());

        // The new password holds an ampersand, the separator of form fields. If it were sent
        // unencoded, the field would be cut and 22 stored instead, which the logins below tell
        // apart.
        Activity change = changePassword(settings, "111111", "22&22", "22&22");
        assertTrue(Host.waitFor(change::isFinishing, 5000));
        assertEquals("密码修改成功，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.next(change) instanceof LoginActivity);
        // login returns the login screen; one that is not finishing means the login was refused,
        // here because the old password was replaced.
        assertFalse(TestApp.login("wangfang", "111111").isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // the password is the one typed, "&" included
        assertFalse(TestApp.login("wangfang", "22").isFinishing());
        assertTrue(TestApp.login("wangfang", "22&22").isFinishing());
    }
}
