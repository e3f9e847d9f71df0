package run;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.base.balibrary.viewpager.lib.CycleViewPager;
import com.galnelio.eap.activity.FirstShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric from its launcher activity and prints each screen
 * it reaches. Arguments: [login name, password [, taps...]]. With a login it types them on the
 * login screen and taps login; each further tap names a view id of the screen shown or of a dialog
 * over it (its click is performed; Android's own ids by their short names, such as button1),
 * "ID=TEXT" types TEXT into the field ID, "item:N" taps row N of its list, "tab:N" picks tab N of
 * the main screen, "back" presses the back key, "scan:TEXT" shows the scanner's camera a QR code of
 * TEXT, "date:YYYY-MM-DD" sets the date picker of the dialog shown and presses OK, "carousel:N"
 * taps picture N of the home carousel, "link:TEXT" taps the link TEXT on the web page shown, and
 * "relaunch" closes the app's screens and starts the launcher activity again.
 */
public class StartApp {

    public static void main(String[] arguments) {
        Sandbox.run(Launch.class, arguments);
    }

    /** on a common phone's screen (360 x 800 dp) */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h800dp")
    public static class Launch {

        /** how long (main-thread clock) nothing new must happen for a screen to have settled */
        private static final long QUIET = 2500;
        /** a second back key comes as quickly as a user presses it */
        private static final long QUIET_AFTER_BACK = 500;

        private Activity screen;
        /** the screens under the one shown, to come back to when it closes */
        private final Deque<Activity> below = new ArrayDeque<>();
        private final String[] args = Sandbox.args();

        @Test
        public void start() throws Exception {
            launch();
            if (args.length >= 2 && screen.findViewById(id("userIdEt")) != null) {
                System.out.println("> log in as " + args[0]);
                ((EditText) screen.findViewById(id("userIdEt"))).setText(args[0]);
                ((EditText) screen.findViewById(id("userPwdEt"))).setText(args[1]);
                Host.click(screen.findViewById(id("loginBtn")));
                settle(8000, QUIET);
            }
            for (int i = 2; i < args.length; i++) {
                String tap = args[i];
                System.out.println("> tap " + tap);
                if (tap.startsWith("tab:") && screen.findViewById(android.R.id.tabhost) != null) {
                    ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(Integer.parseInt(tap.substring(4)));
                } else if (tap.equals("back")) {
                    back();
                    settle(3000, QUIET_AFTER_BACK);
                    continue;
                } else if (tap.equals("relaunch")) {
                    Host.close(screen);
                    while (!below.isEmpty()) {
                        Host.close(below.pop());
                    }
                    ShadowToast.reset();
                    launch();
                    continue;
                } else if (tap.startsWith("scan:")) {
                    if (!Host.showQrCode(screen, tap.substring(5))) {
                        System.out.println("  no camera open on this screen");
                    }
                } else if (tap.startsWith("item:")) {
                    tapItem(Integer.parseInt(tap.substring(5)));
                } else if (tap.startsWith("date:")) {
                    pickDate(tap.substring(5));
                } else if (tap.startsWith("carousel:")) {
                    tapCarousel(Integer.parseInt(tap.substring(9)));
                } else if (tap.startsWith("link:")) {
                    tapLink(tap.substring(5));
                } else if (tap.matches("\\w+=.*")) {
                    View field = find(tap.substring(0, tap.indexOf('=')));
                    if (field instanceof EditText) {
                        ((EditText) field).setText(tap.substring(tap.indexOf('=') + 1));
                    } else {
                        System.out.println("  no field " + tap.substring(0, tap.indexOf('=')) + " on this screen");
                    }
                } else if (find(tap) != null) {
                    Host.click(find(tap));
                } else {
                    System.out.println("  no view " + tap + " on this screen");
                    continue;
                }
                settle(3000, QUIET);
            }
        }

        /** Starts the launcher activity and lets the splash move on (it waits three seconds). */
        private void launch() {
            screen = Host.launch(FirstShowActivity.class);
            show();
            Host.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    step();
                    return !(screen instanceof FirstShowActivity);
                }
            }, 8000);
            settle(8000, QUIET);
        }

        /**
         * Lets the app work until the screen shown has settled: nothing new has happened for quiet ms
         * of the main thread's clock and none of the app's requests is running; at most ms (real
         * time) after the last new screen or permission answer. Then prints the screen shown.
         */
        private void settle(final long ms, final long quiet) {
            final long[] last = {System.currentTimeMillis(), SystemClock.uptimeMillis()};
            Host.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    boolean happened = step();
                    if (happened) {
                        last[0] = System.currentTimeMillis();
                    }
                    if (happened || Host.busy()) {
                        last[1] = SystemClock.uptimeMillis();
                    }
                    return SystemClock.uptimeMillis() - last[1] >= quiet || System.currentTimeMillis() - last[0] >= ms;
                }
            }, 600000);
            show();
        }

        /**
         * The host's part, done once: a permission request is answered "allow", a screen the app
         * starts is opened over the one shown (which is stopped) and printed, and a finished screen
         * closes, showing the one below again (with its result, when it was started for one).
         * Answers whether anything of this happened.
         */
        private boolean step() {
            boolean happened = false;
            if (Host.answerPermissions(screen, true)) {
                System.out.println("  host: permission request " + Arrays.toString(
                        shadowOf(screen).getLastRequestedPermission().requestedPermissions) + " -> allowed");
                happened = true;
            }
            Activity next = Host.next(screen);
            if (next != null) {
                if (screen.isFinishing()) {
                    Host.close(screen);
                } else {
                    Host.cover(screen);
                    below.push(screen);
                }
                screen = next;
                show();
                happened = true;
            }
            while (screen.isFinishing() && !below.isEmpty()) {
                Activity finished = screen;
                screen = below.pop();
                Host.back(finished, screen);
                show();
                happened = true;
            }
            return happened;
        }

        /** Presses back as the device's back key does: down and up, to the dialog shown or the screen. */
        private void back() {
            Dialog dialog = Host.dialogOver(screen);
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (dialog != null) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    screen.dispatchKeyEvent(key);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The view with the id name on the dialog shown, or else on the screen; null when none. */
        private View find(String name) {
            Dialog dialog = Host.dialogOver(screen);
            if (dialog != null && dialog.findViewById(id(name)) != null) {
                return dialog.findViewById(id(name));
            }
            return screen.findViewById(id(name));
        }

        /** Sets the date picker of the dialog shown to yyyy-MM-dd and presses the dialog's OK. */
        private void pickDate(String date) {
            Dialog dialog = Host.dialogOver(screen);
            DatePicker picker = dialog == null ? null : (DatePicker) Host.first(dialog.getWindow().getDecorView(), DatePicker.class);
            if (!(dialog instanceof AlertDialog) || picker == null) {
                System.out.println("  no date picker on this screen");
                return;
            }
            String[] parts = date.split("-");
            picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            Host.click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        }

        /** Taps picture n of the carousel (CycleViewPager) on the screen. */
        private void tapCarousel(int n) throws Exception {
            CycleViewPager carousel = screen instanceof FragmentActivity
                    ? carousel(((FragmentActivity) screen).getSupportFragmentManager()) : null;
            Field field = CycleViewPager.class.getDeclaredField("views");
            field.setAccessible(true);
            List<?> pictures = carousel == null ? null : (List<?>) field.get(carousel);
            // a cycling carousel has a copy of the last picture in front
            int page = carousel != null && carousel.isCycle() && pictures.size() > 2 ? n + 1 : n;
            if (pictures == null || n < 0 || page >= pictures.size()) {
                System.out.println("  no picture " + n + " on this screen");
                return;
            }
            Host.click((View) pictures.get(page));
        }

        private static CycleViewPager carousel(FragmentManager fragments) {
            for (Fragment fragment : fragments.getFragments()) {
                if (fragment instanceof CycleViewPager && fragment.isVisible()) {
                    return (CycleViewPager) fragment;
                }
                CycleViewPager inside = fragment == null || !fragment.isAdded() ? null : carousel(fragment.getChildFragmentManager());
                if (inside != null) {
                    return inside;
                }
            }
            return null;
        }

        /** Taps the link with the text on the page shown: its URL goes to the page's WebViewClient. */
        private void tapLink(String text) {
            WebView page = (WebView) Host.first(screen.getWindow().getDecorView(), WebView.class);
            ShadowWebView.LoadDataWithBaseURL loaded = page == null ? null : shadowOf(page).getLastLoadDataWithBaseURL();
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>")
                    .matcher(loaded == null ? "" : loaded.data);
            if (!link.find()) {
                System.out.println("  no link " + text + " on this screen");
                return;
            }
            String url = link.group(1).replace("&amp;", "&");
            if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url)) {
                page.loadUrl(url);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** Taps row n of the first list on the dialog shown, or else on the screen. */
        private void tapItem(int n) {
            Dialog dialog = Host.dialogOver(screen);
            View list = Host.first(dialog != null ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView(),
                    ListView.class, RecyclerView.class);
            if (list instanceof ListView && n < ((ListView) list).getCount()) {
                shadowOf((ListView) list).performItemClick(n);
            } else if (list instanceof RecyclerView && ((RecyclerView) list).findViewHolderForAdapterPosition(n) != null) {
                Host.click(((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView);
            } else {
                System.out.println("  no row " + n + " on this screen");
            }
        }

        private String shown = "";

        /** Prints the screen, unless it shows the same as when it was printed last. */
        private void show() {
            String now = Host.describe(screen);
            if (!now.equals(shown)) {
                System.out.print(now);
            }
            shown = now;
        }

        /** The app's id of that name, or else Android's own (button1 for a dialog's positive button). */
        private static int id(String name) {
            Resources resources = RuntimeEnvironment.getApplication().getResources();
            int id = resources.getIdentifier(name, "id", "com.galnelio.eap");
            return id != 0 ? id : resources.getIdentifier(name, "id", "android");
        }
    }
}
