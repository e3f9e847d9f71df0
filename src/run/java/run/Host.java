package run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.balibrary.view.CaptureActivity;
import com.galnelio.eap.base.MyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, done in Robolectric the way Android does it for the app: starts an activity
 * from the launcher, starts the activities the app asks for, answers permission requests, and runs
 * the main thread while the app's background requests finish. Used by the start command and the
 * tests; it taps nothing by itself.
 */
public class Host {

    /** Starts the launcher activity as the launcher does. */
    public static <T extends Activity> T launch(Class<T> activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), activity.getName());
        return start(intent);
    }

    /**
     * Starts an activity with the given intent, as startActivity would, on a device that gives
     * this app (target SDK 28) legacy external storage, as Android does up to that target.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            T activity = controller.setup().get();
            controllers.put(activity, controller);
            return activity;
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
        if (intent == null) {
            return null;
        }
        int requestCode = -1;
        for (ShadowActivity.IntentForResult sent; (sent = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (sent.intent == intent) {
                requestCode = sent.requestCode;
                break;
            }
        }
        Activity started = start(intent);
        requestCodes.put(started, requestCode);
        return started;
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /** the request code each started activity was started with (negative: not for a result) */
    private static final Map<Activity, Integer> requestCodes = new HashMap<>();
    private static final Set<Activity> stopped = new HashSet<>();

    /** Pauses and stops an activity that another one now covers. */
    public static void cover(Activity activity) {
        controllers.get(activity).pause().stop();
        stopped.add(activity);
    }

    /**
     * Shows the activity below a finished one again, as Android does: the finished one is paused,
     * the one below restarted, handed the result when it started the finished one for a result,
     * and resumed; then the finished one is stopped and destroyed.
     */
    public static void back(Activity finished, Activity below) {
        controllers.get(finished).pause();
        controllers.get(below).restart();
        stopped.remove(below);
        if (requestCodes.getOrDefault(finished, -1) >= 0) {
            returnResult(finished, below);
        }
        controllers.get(below).resume();
        stopped.add(finished);
        close(finished);
    }

    /** Finishes an activity, then stops and destroys it. */
    public static void close(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
        ActivityController<?> controller = controllers.remove(activity);
        if (!stopped.remove(activity)) {
            controller.pause().stop();
        }
        controller.destroy();
        requestCodes.remove(activity);
    }

    /** Whether the app's background requests (its thread pools) are running. */
    public static boolean busy() {
        return ((ThreadPoolExecutor) MyActivity.cachedThreadPool).getActiveCount() > 0
                || ((ThreadPoolExecutor) CaptureActivity.cachedThreadPool).getActiveCount() > 0;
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

    /**
     * Runs the main thread until the condition holds, for at most ms (background work goes on);
     * the main thread's clock moves with the real one, so delayed messages come in their time.
     */
    public static boolean waitFor(Callable<Boolean> condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    private static final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    /**
     * Answers the activity's last permission request, granting or refusing all it asked; false
     * when it was answered before (each request is answered once) or there is none.
     */
    public static boolean answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answered.add(request)) {
            return false;
        }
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

    /**
     * Plays the camera of a scanner screen that has opened it: shows it a QR code of the text,
     * as one preview frame (the luminance plane of the camera's preview format).
     */
    public static boolean showQrCode(Activity scanner, String text) {
        try {
            Field field = CaptureActivity.class.getDeclaredField("camera");
            field.setAccessible(true);
            Camera camera = scanner instanceof CaptureActivity ? (Camera) field.get(scanner) : null;
            if (camera == null) {
                return false;
            }
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            byte[] frame = new byte[code.getWidth() * code.getHeight() * 3 / 2];
            java.util.Arrays.fill(frame, (byte) 128);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    frame[y * code.getWidth() + x] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(code.getWidth(), code.getHeight());
            camera.setParameters(parameters);
            shadowOf(camera).invokePreviewCallback(frame);
            return true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first visible view of one of the types under a view (itself included), or null. */
    public static View first(View view, Class<?>... types) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (Class<?> type : types) {
            if (type.isInstance(view)) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), types);
            if (found != null) {
                return found;
            }
        }
        return null;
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
