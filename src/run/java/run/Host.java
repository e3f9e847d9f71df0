package run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, done in Robolectric the way Android does it for the app: starts an activity
 * from the launcher, starts the activities the app asks for, answers permission requests, and runs
 * the main thread while the app's background requests finish. Used by the start command and the
 * tests; it taps nothing by itself.
 */
public class Host {

    /**
     * Starts the launcher activity as the launcher does, on a device that gives this app (target
     * SDK 28) legacy external storage, as Android does for apps targeting SDK 28 or lower.
     */
    public static <T extends Activity> T launch(Class<T> activity) {
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), activity.getName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts an activity with the given intent, as startActivity would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app's activity the given one asked for last, or answers null when it asked for
     * none. Intents for other apps (dialer, installer, settings) are printed: the system would
     * hand them to those apps, which are not here.
     */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // the system's permission dialog: answered through answerPermissions
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent != null && intent.getComponent() == null) {
            System.out.println("  host: " + intent.getAction() + " " + intent.getData() + " goes to another app");
            return null;
        }
        return intent == null ? null : start(intent);
    }

    /** Hands a finished activity's result back to the activity that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        ShadowActivity result = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /**
     * Taps a view, then lets the main thread run what the tap posted (ButterKnife's click
     * listeners ignore taps until their posted re-enable has run).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, for at most ms (background work goes on). */
    public static boolean waitFor(Callable<Boolean> condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread for ms of real time. */
    public static void run(long ms) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        }, ms);
    }

    private static ShadowActivity.PermissionsRequest answered;

    /**
     * Answers the activity's last permission request, granting or refusing all it asked; false
     * when there is no request not yet answered.
     */
    public static boolean answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        Application app = RuntimeEnvironment.getApplication();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // the system's permission dialog is closed now
        Intent dialog = shadowOf(app).peekNextStartedActivity();
        if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
            shadowOf(app).getNextStartedActivity();
        }
        return true;
    }

    /** The texts of the visible TextViews (buttons and fields too) under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof WebView) {
            texts.add("[page " + ((WebView) view).getUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The dialog showing over the activity, or null. */
    public static Dialog dialogOver(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    /** What the screen shows: the activity, its texts, a dialog over it and the last toast. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("screen: ").append(activity.getClass().getSimpleName())
                .append(activity.isFinishing() ? " (finished)" : "").append('\n');
        out.append("  texts: ").append(texts(activity.getWindow().getDecorView())).append('\n');
        Dialog dialog = dialogOver(activity);
        if (dialog != null) {
            out.append("  dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }
}
