package run;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.galnelio.eap.activity.FirstShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in Robolectric from its launcher activity and prints each screen
 * it reaches. Arguments: [login name, password [, taps...]]. With a login it types them on the
 * login screen and taps login; each further tap names a view id of the screen shown (its click is
 * performed), "item:N" taps row N of its list, "tab:N" picks tab N of the main screen, "back"
 * presses back, "scan:TEXT" shows the scanner's camera a QR code of TEXT.
 */
public class StartApp {

    public static void main(String[] arguments) {
        Sandbox.run(Launch.class, arguments);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {

        private Activity screen;
        /** the screens under the one shown, to come back to when it closes */
        private final Deque<Activity> below = new ArrayDeque<>();
        private final String[] args = Sandbox.args();

        @Test
        public void start() {
            screen = Host.launch(FirstShowActivity.class);
            show();
            // the splash waits three seconds before it moves on
            settle(8000);
            if (args.length >= 2 && screen.findViewById(id("userIdEt")) != null) {
                System.out.println("> log in as " + args[0]);
                ((EditText) screen.findViewById(id("userIdEt"))).setText(args[0]);
                ((EditText) screen.findViewById(id("userPwdEt"))).setText(args[1]);
                Host.click(screen.findViewById(id("loginBtn")));
                settle(8000);
            }
            for (int i = 2; i < args.length; i++) {
                System.out.println("> tap " + args[i]);
                if (args[i].startsWith("tab:")) {
                    ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(Integer.parseInt(args[i].substring(4)));
                } else if (args[i].equals("back")) {
                    screen.onBackPressed();
                } else if (args[i].startsWith("scan:")) {
                    if (!Host.showQrCode(screen, args[i].substring(5))) {
                        System.out.println("  no camera open on this screen");
                    }
                } else if (args[i].startsWith("item:")) {
                    tapItem(Integer.parseInt(args[i].substring(5)));
                } else {
                    Dialog dialog = Host.dialogOver(screen);
                    View view = dialog != null && dialog.findViewById(id(args[i])) != null
                            ? dialog.findViewById(id(args[i])) : screen.findViewById(id(args[i]));
                    if (view == null) {
                        System.out.println("  no view " + args[i] + " on this screen");
                        continue;
                    }
                    Host.click(view);
                }
                settle(3000);
            }
        }

        /**
         * Lets the app work for ms, doing the host's part: a permission dialog is answered with
         * "allow", a screen the app starts is opened (and printed). Then prints the screen shown.
         */
        private void settle(long ms) {
            Host.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    if (Host.answerPermissions(screen, true)) {
                        System.out.println("  host: permission request " + Arrays.toString(
                                shadowOf(screen).getLastRequestedPermission().requestedPermissions) + " -> allowed");
                    }
                    Activity next = Host.next(screen);
                    if (next != null) {
                        if (!screen.isFinishing()) {
                            below.push(screen);
                        }
                        screen = next;
                        show();
                    }
                    while (screen.isFinishing() && !below.isEmpty()) {
                        screen = below.pop();
                        show();
                    }
                    return false;
                }
            }, ms);
            show();
        }

        /** Taps row n of the first list on the dialog shown, or else on the screen. */
        private void tapItem(int n) {
            Dialog dialog = Host.dialogOver(screen);
            View list = Host.firstList(dialog != null ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView());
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

        private static int id(String name) {
            return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.galnelio.eap");
        }
    }
}
