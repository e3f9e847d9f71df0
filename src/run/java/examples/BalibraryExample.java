/*
 * Lays out a letter bar, feeds it a press, six moves and a release, and prints the letters its
 * listener collected and the dialog's visibility. It then fills a 120 x 80 bitmap with one opaque
 * colour, passes it through the circle and round transforms, and prints size, corner alpha and
 * centre colour before and after.
 */
package examples;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.base.balibrary.custom.SideLetterListBar;
import com.base.balibrary.utils.GlideCircleTransform;
import com.base.balibrary.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import run.Sandbox;

/**
 * Job 27: the letter bar of an index list, touched from top to bottom, and the circle and round
 * transforms the image loaders use, on a bitmap.
 */
public class BalibraryExample {

    public static void main(String[] args) {
        Sandbox.run(Run.class, args);
    }

    /** A letter bar laid out at 40 x 480, its touched letter shown in the dialog text. */
    public static SideLetterListBar bar(Application app, TextView dialog, StringBuilder letters) {
        SideLetterListBar bar = new SideLetterListBar(app);
        // Laid out by hand, as no window measures it; every touch y used below, 100 to 470, lies
        // inside its 480 px.
        bar.layout(0, 0, 40, 480);
        bar.setDialog(dialog);
        // Each reported letter is appended, so the printed string shows the letters in touch
        // order.
        bar.setOnTouchingLetterChangedListener(letter -> letters.append(letter));
        return bar;
    }

    public static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is 20, the middle of the 40 px width; down time and event time are both now and meta
        // state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, y, 0));
    }

    static String describe(Bitmap bitmap) {
        // For the plain photo this gives 120x80, corner alpha 255 and centre ff1cb5a3, since
        // Color.rgb sets alpha to 0xFF.
        return bitmap.getWidth() + "x" + bitmap.getHeight() + ", corner alpha " + Color.alpha(bitmap.getPixel(0, 0))
                + ", centre " + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** Drawn with Android's real graphics, so the transformed pixels can be read. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void run() {
            Application app = RuntimeEnvironment.getApplication();
            TextView dialog = new TextView(app);
            StringBuilder letters = new StringBuilder();
            SideLetterListBar bar = bar(app, dialog, letters);
            touch(bar, MotionEvent.ACTION_DOWN, 100);
            System.out.println("letter bar, 480 px tall: touch at y=100 -> " + letters + ", dialog shows " + dialog.getText()
                    + (dialog.getVisibility() == View.VISIBLE ? " (visible)" : ""));
            // Moves at y = 120, 180, 240, 300, 360 and 420, the last of which the printout names.
            for (int y = 120; y < 480; y += 60) {
                touch(bar, MotionEvent.ACTION_MOVE, y);
            }
            // The release at 470 follows the moves; the printout then shows whether the dialog is
            // still visible.
            touch(bar, MotionEvent.ACTION_UP, 470);
            System.out.println("  moved down to y=420: letters " + letters + "; released: dialog "
                    + (dialog.getVisibility() == View.VISIBLE ? "visible" : "hidden"));

            Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(0x1C, 0xB5, 0xA3));
            System.out.println("photo: " + describe(photo));
            BitmapPool pool = Glide.get(app).getBitmapPool();
            // Each transform gets a fresh BitmapResource wrapping the same photo and Glide's pool,
            // and is asked for a 120 x 80 result.
            for (BitmapTransformation transform : new BitmapTransformation[]{new GlideCircleTransform(app), new GlideRoundTransform(app, 15)}) {
                Bitmap out = transform.transform(BitmapResource.obtain(photo, pool), 120, 80).get();
                System.out.println(transform.getClass().getSimpleName() + ": " + describe(out));
            }
        }
    }
}
