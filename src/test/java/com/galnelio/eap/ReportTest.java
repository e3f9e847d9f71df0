/*
 * Robolectric tests for the sport ranking screen, the health report list with its physical report
 * pages, and the report detail screens of single pieces of equipment. Each test logs in first
 * through TestApp.main. It then either taps its way in from the main screen or starts the target
 * activity directly with the extras it reads. Lists are filled by background requests, so reports
 * waits for an adapter with a given count and the ranking checks wait until the loading dialog is
 * gone. Rows are read by asking the adapter for a fresh row view. Dates are chosen through the
 * same picker dialog a user sees, with months counted from zero as DatePicker does.
 */
package com.galnelio.eap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.balibrary.utils.DateFormat;
import com.galnelio.eap.activity.MainActivity;
import com.galnelio.eap.activity.PhysicalActivity;
import com.galnelio.eap.activity.PhysicalDetailActivity;
import com.galnelio.eap.activity.PhysicalSuggestActivity;
import com.galnelio.eap.activity.ReportListActivity;
import com.galnelio.eap.activity.SportDetailActivity;
import com.galnelio.eap.activity.SportDetailZhongxunActivity;
import com.galnelio.eap.activity.SportRankingActivity;
import com.galnelio.eap.custom.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import run.Host;

/** Jobs 18 and 19: sport ranking, health reports, the physical report and sport details. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends TestApp {

    /**
     * Reads a TextView's text anywhere under the given view, so it serves both adapter rows and
     * whole windows.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's whole window, starting from its decor view.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of a list row: rank, name, team, steps. */
    static String row(ListView list, int i) {
        // Asks the adapter for a new row with no view to recycle, so the texts do not depend on
        // which rows the ListView has drawn. Joining with bars keeps empty fields visible as two
        // bars side by side.
        View row = list.getAdapter().getView(i, null, list);
        return text(row, R.id.rankTx) + "|" + text(row, R.id.nameTx) + "|" + text(row, R.id.teamTx) + "|" + text(row, R.id.calorieTx);
    }

    /**
     * Opens the tapped field's date dialog, sets the picker found by ConsultTest.picker and
     * confirms with the positive button. The month is zero-based: 2018, 4, 16 makes the field read
     * 2018-05-16.
     */
    static void pick(Activity ranking, int field, int year, int month, int day) {
        Host.click(ranking.findViewById(field));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ConsultTest.picker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
        Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * True once the latest dialog is not a LoadingDialog that is still showing; a dialog of
     * another kind, or none at all, also counts as loaded.
     */
    static boolean loaded(Activity ranking) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return !(dialog instanceof LoadingDialog && dialog.isShowing());
    }

    /**
     * Covers the first load, a chosen date range, the switch to departments and a rejected range,
     * using one ListView reference held across every query.
     */
    @Test
    public void rankingPicksDatesSwitchesTabsAndKeepsRowsOnAFailedQuery() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        Host.click(main.findViewById(R.id.stepRt));
        Activity ranking = TestApp.next(main);
        assertTrue(ranking instanceof SportRankingActivity);
        // Checked right after the screen starts, before the first reply can arrive.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Both fields start at today, formatted by the app's own DateFormat helper, so the test
        // follows whatever format the screen uses.
        String today = DateFormat.totimelong2(System.currentTimeMillis());
        assertEquals(today, text(ranking, R.id.startTx));
        assertEquals(today, text(ranking, R.id.endTx));
        ListView list = ranking.findViewById(R.id.listView);
        // The wait needs both the loading dialog gone and seven rows, so a list that is still
        // being filled does not pass.
        assertTrue(Host.waitFor(() -> loaded(ranking) && list.getAdapter().getCount() == 7, 5000));
        // Row 0 is the user's own line, with a rank and the user's steps but no team. The ranked
        // rows below leave the rank blank and show the department.
        assertEquals("3|张伟||9200", row(list, 0));
        assertEquals("|赵强|研发部|15200", row(list, 1));

        pick(ranking, R.id.startTx, 2018, 4, 16);
        pick(ranking, R.id.endTx, 2018, 5, 15);
        // Picker months 4 and 5 show as 05 and 06, so the fields hold calendar months.
        assertEquals("2018-05-16", text(ranking, R.id.startTx));
        assertEquals("2018-06-15", text(ranking, R.id.endTx));
        Host.click(ranking.findViewById(R.id.selectTx));
        // A first row ranked 1 shows that the rows for the new range have replaced today's.
        assertTrue(Host.waitFor(() -> loaded(ranking) && row(list, 0).startsWith("1|"), 5000));
        assertEquals("1|张伟||20000", row(list, 0));
        // The same user appears again among the ranked rows, now with a department.
        assertEquals("|张伟|研发部|20000", row(list, 1));
        assertEquals("|赵强|研发部|16000", row(list, 2));

        // The team tab reloads the list with one row per department: the name in the name column,
        // participation as a percentage in the team column and total steps last. The largest total
        // comes first and the smallest last.
        Host.click(ranking.findViewById(R.id.teamTx));
        assertTrue(Host.waitFor(() -> loaded(ranking) && list.getAdapter().getCount() == 3, 5000));
        assertEquals("|研发部|参与度66%|36000", row(list, 0));
        assertEquals("|市场部|参与度50%|6000", row(list, 2));

        // a start after the end: the query fails, the rows stay, the error shows
        pick(ranking, R.id.startTx, 2018, 6, 1);
        // Month 6 is July, so the start 2018-07-01 lies after the end 2018-06-15 kept from the
        // earlier pick.
        Host.click(ranking.findViewById(R.id.selectTx));
        assertTrue(Host.waitFor(() -> "请选择正确的时间段".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Still the three department rows of the last good query.
        assertEquals(3, list.getAdapter().getCount());
    }

    /**
     * Opening the ranking with enter set to activity gives a fixed title and date range, hides the
     * query button and leaves the date fields without a picker.
     */
    @Test
    public void activityModeUsesItsFixedRange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportRankingActivity.class).putExtra("enter", "activity");
        // The login runs only so that a user is logged in; the ranking is then started straight
        // from the intent, not from the main screen.
        TestApp.main("zhangwei", "123456");
        Activity ranking = Host.start(intent);
        assertEquals("运动健康月", text(ranking, R.id.titleTx));
        assertEquals("2018-05-16", text(ranking, R.id.startTx));
        assertEquals("2018-06-15", text(ranking, R.id.endTx));
        assertEquals(View.GONE, ranking.findViewById(R.id.selectTx).getVisibility());
        Host.click(ranking.findViewById(R.id.startTx));
        // Passes when no date dialog is up: either the latest dialog is of another kind or it is
        // not showing.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Waits up to five seconds for the list's adapter to be set and hold exactly count rows, then
     * returns the list. An adapter that is never set, or that holds another count, fails the test.
     */
    static ListView reports(Activity list, int count) {
        ListView reports = list.findViewById(R.id.listView);
        assertTrue(Host.waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == count, 5000));
        return reports;
    }

    /**
     * Goes from the health row to the report list, into its single physical report, then to one
     * body system's details and to the suggestions, checking the loaded data on each screen.
     */
    @Test
    public void physicalReportShowsScoresDetailsAndSuggestions() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        Host.click(main.findViewById(R.id.healthRt));
        Activity list = TestApp.next(main);
        assertTrue(list instanceof ReportListActivity);
        shadowOf(reports(list, 1)).performItemClick(0);
        Activity physical = TestApp.next(list);
        assertTrue(physical instanceof PhysicalActivity);
        // The list hands the tapped report's id to the physical screen as the reportId extra.
        assertEquals("hr1001", physical.getIntent().getStringExtra("reportId"));
        ListView systems = reports(physical, 10);
        assertEquals("79", text(physical, R.id.scoreTx));
        assertTrue(text(physical, R.id.improveTx).contains("您有3项健康改善建议"));
        // The status tab narrows the system list to two rows; the index tab is chosen again before
        // row 1 is tapped.
        Host.click(physical.findViewById(R.id.statusTx));
        assertEquals(2, systems.getAdapter().getCount());
        Host.click(physical.findViewById(R.id.indexTx));
        shadowOf(systems).performItemClick(1);
        Activity detail = TestApp.next(physical);
        assertTrue(detail instanceof PhysicalDetailActivity);
        assertEquals("消化系统", text(detail, R.id.titleTx));
        ExpandableListView groups = detail.findViewById(R.id.exListView);
        // The detail groups arrive with a request, so their adapter is awaited before the count is
        // read.
        assertTrue(Host.waitFor(() -> groups.getExpandableListAdapter() != null, 5000));
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        // Both groups come expanded without a tap.
        assertTrue(groups.isGroupExpanded(0) && groups.isGroupExpanded(1));
        ListView suggestions = detail.findViewById(R.id.listView);
        assertEquals(1, suggestions.getHeaderViewsCount());
        // Once a header is added, getAdapter returns the header-wrapping adapter, whose count
        // includes the header. Here 2 means one header and one suggestion.
        assertEquals(2, suggestions.getAdapter().getCount());

        Host.click(physical.findViewById(R.id.suggestTx));
        Activity suggest = TestApp.next(physical);
        assertTrue(suggest instanceof PhysicalSuggestActivity);
        ListView advice = reports(suggest, 3);
        assertEquals("注意饮食规律，适度运动，保证睡眠。", text(suggest, R.id.suggestTx));
        assertEquals(3, advice.getAdapter().getCount());

        // left before its suggestions came: the late reply touches no view
        Activity left = Host.start(new Intent(physical, PhysicalSuggestActivity.class).putExtras(suggest.getIntent()));
        // The copy is closed at once, so its reply arrives after it is gone. The test waits for
        // the background work to end and runs the looper so that reply is handled; no assertion
        // follows, so it fails only if handling the reply throws.
        Host.close(left);
        Host.waitFor(() -> !Host.busy(), 5000);
        Host.run(100);
    }

    /**
     * An unknown report id leaves the score as a placeholder and sets no adapter on the system
     * list.
     */
    @Test
    public void unknownReportLeavesThePhysicalScreenEmpty() {
        TestApp.main("zhangwei", "123456");
        Activity physical = Host.start(new Intent(RuntimeEnvironment.getApplication(), PhysicalActivity.class).putExtra("reportId", "none"));
        // A second of looper time lets the reply for the unknown id be handled before the checks.
        Host.run(1000);
        assertEquals("--", text(physical, R.id.scoreTx));
        assertEquals(null, ((ListView) physical.findViewById(R.id.listView)).getAdapter());
    }

    /**
     * Opens the report list in advice mode for one equipment id and taps its single report. It
     * returns the screen that opens after half a second for its data; which class that is depends
     * on the equipment.
     */
    static Activity equipmentReport(String equipment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportListActivity.class)
                .putExtra("enter", "advice").putExtra("id", equipment);
        Activity list = Host.start(intent);
        shadowOf(reports(list, 1)).performItemClick(0);
        Activity detail = TestApp.next(list);
        Host.run(500);
        return detail;
    }

    /**
     * The treadmill and the bike share SportDetailActivity with their own titles and column
     * labels, e2 opens SportDetailZhongxunActivity with two rows, and e1 opens the physical report
     * screen.
     */
    @Test
    public void equipmentReportsOpenByTheirType() {
        TestApp.main("zhangwei", "123456");
        Activity treadmill = equipmentReport("e3");
        assertTrue(treadmill instanceof SportDetailActivity);
        assertEquals("跑步机", text(treadmill, R.id.titleTx));
        assertEquals("坡度", text(treadmill, R.id.num1Text));
        assertEquals("3.25", text(treadmill, R.id.totalTx));
        assertEquals("3", text(treadmill, R.id.num1Tx));
        assertEquals("9.5", text(treadmill, R.id.num3Tx));
        Activity bike = equipmentReport("e4");
        assertEquals("动感单车", text(bike, R.id.titleTx));
        assertEquals("做功（w）", text(bike, R.id.num3Text));
        // The bike's total shows two decimals even when it is zero.
        assertEquals("0.00", text(bike, R.id.totalTx));
        assertEquals("22.5", text(bike, R.id.num1Tx));
        Activity strength = equipmentReport("e2");
        assertTrue(strength instanceof SportDetailZhongxunActivity);
        assertEquals(2, reports(strength, 2).getAdapter().getCount());
        assertTrue(equipmentReport("e1") instanceof PhysicalActivity);
    }
}
