/*
 * Checks the side letter bar's mapping of touch heights to letters, using the example helpers bar
 * and touch, and ParsingJsonString's rule for a server answer's status.
 */
package com.base.balibrary;

import static examples.BalibraryExample.bar;
import static examples.BalibraryExample.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.base.balibrary.custom.SideLetterListBar;
import com.base.balibrary.dao.BaseDao;
import com.base.balibrary.utils.ParsingJsonString;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 27's rules: the letter bar's touch mapping and the status rules of server answers. */
@RunWith(RobolectricTestRunner.class)
public class BalibraryTest {

    @Test
    public void letterBarMapsTouchesToLettersAndHidesTheDialogOnRelease() {
        TextView dialog = new TextView(RuntimeEnvironment.getApplication());
        StringBuilder letters = new StringBuilder();
        // The helper's bar appends each reported letter to the builder and shows it in the dialog
        // view.
        SideLetterListBar bar = bar(RuntimeEnvironment.getApplication(), dialog, letters);
        touch(bar, MotionEvent.ACTION_DOWN, 5);        // slot 0 is never reported
        assertEquals("", letters.toString());
        touch(bar, MotionEvent.ACTION_MOVE, 100);      // 100 / 480 * 24 = slot 5
        touch(bar, MotionEvent.ACTION_MOVE, 110);      // still slot 5: not reported again
        // 479 / 480 * 24 = 23.95, so the touch falls in slot 23, the last one, which reports '#'.
        touch(bar, MotionEvent.ACTION_MOVE, 479);      // the last slot
        assertEquals("E#", letters.toString());
        assertEquals("#", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // Releasing the touch hides the dialog and forgets the last slot.
        touch(bar, MotionEvent.ACTION_UP, 479);
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        touch(bar, MotionEvent.ACTION_DOWN, 479);      // released: the same slot counts again
        assertEquals("E##", letters.toString());
    }

    @Test
    public void statusOneOrTwoPassesAnythingElseKeepsTheMessage() throws Exception {
        assertTrue(ParsingJsonString.parsing(new JSONObject("{\"status\":1}")));
        // A status of "2" sent as a string passes like a numeric 1 or 2.
        assertTrue(ParsingJsonString.parsing(new JSONObject("{\"status\":\"2\"}")));
        assertFalse(ParsingJsonString.parsing(new JSONObject("{\"status\":0,\"msg\":\"用户名或密码错误\"}")));
        // On a failing status the answer's msg is kept in the static BaseDao.strError for the
        // caller to show.
        assertEquals("用户名或密码错误", BaseDao.strError);
    }
}
