/*
 * Drives the consult tab and the appointment screens under Robolectric against the app's server.
 * Counselor rows lead to the detail screen, where the booking dialog adds an appointment. The
 * "mine" tab leads to the appointment list, whose rows open the appointment detail; its cancel and
 * review buttons go through an operation screen and change the state shown on the detail and list
 * screens. The helpers wait for lists to fill, bind rows by scrolling, and pass results back
 * between screens through Host. The last tests start the detail screen straight from an
 * AppointmentInfo to check which buttons each state shows.
 */
package com.galnelio.eap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelio.eap.activity.AppointmentDetailActivity;
import com.galnelio.eap.activity.AppointmentListActivity;
import com.galnelio.eap.activity.AppointmentOperationActivity;
import com.galnelio.eap.activity.CounselorDetailActivity;
import com.galnelio.eap.activity.CounselorListActivity;
import com.galnelio.eap.activity.MainActivity;
import com.galnelio.eap.model.AppointmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import run.Host;

/** Jobs 9 and 11: the EAP consult tab, counselors, booking, and the user's appointments. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends TestApp {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the row view at a position: waits up to 5 s for the adapter to hold that many items,
     * then scrolls and runs 50 ms so the holder is laid out. Without that,
     * findViewHolderForAdapterPosition gives null for a row that is not laid out.
     */
    static View row(RecyclerView list, int position) {
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() > position, 5000));
        list.scrollToPosition(position);
        Host.run(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tab 2 is the consult tab; tapping a counselor row must open CounselorDetailActivity, which
     * is returned.
     */
    static Activity counselor(MainActivity main, int position) {
        TestApp.tab(main, 2);
        Host.click(row(main.findViewById(R.id.recycler), position));
        Activity detail = TestApp.next(main);
        assertTrue(detail instanceof CounselorDetailActivity);
        return detail;
    }

    @Test
    public void consultTabListsCounselorsAndOpensThem() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        TestApp.tab(main, 2);
        RecyclerView counselors = main.findViewById(R.id.recycler);
        assertTrue(Host.waitFor(() -> counselors.getAdapter().getItemCount() == 3, 5000));
        // A pull-to-refresh reloads the list without duplicating it, so the count stays 3.
        TestApp.refresh(main.findViewById(R.id.swipe_layout));
        assertEquals(3, counselors.getAdapter().getItemCount());
        Host.click(main.findViewById(R.id.appointmentRt));
        Activity list = TestApp.next(main);
        assertTrue(list instanceof CounselorListActivity);
        // The appointment entry passes type "1" to the counselor list, and the phone entry passes
        // "2".
        assertEquals("1", list.getIntent().getStringExtra("type"));
        Host.click(main.findViewById(R.id.phoneRt));
        assertEquals("2", TestApp.next(main).getIntent().getStringExtra("type"));
        Host.click(row(list.findViewById(R.id.recycler), 1));
        Activity detail = TestApp.next(list);
        assertEquals("陈刚", text(detail, R.id.nameTx));
        assertEquals("心理学硕士，EAP咨询师", text(detail, R.id.detailTx));
        assertEquals("擅长沟通与人际关系", text(detail, R.id.summaryTx));
        assertEquals("专业", text(detail, R.id.evaluateTx));

        // 陈刚's row (two fields, no second line) recycled for 王敏's four fields
        RecyclerView.ViewHolder recycled = counselors.getChildViewHolder(row(counselors, 1));
        ((RecyclerView.Adapter) counselors.getAdapter()).bindViewHolder(recycled, 0);
        // The holder last showed a row with the second line hidden, so binding a four-field row
        // must make it visible again.
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.lineLt).getVisibility());
        assertEquals("婚姻家庭", ((TextView) recycled.itemView.findViewById(R.id.type4Tx)).getText().toString());
    }

    @Test
    public void callDialsWithThePermissionAskedAtStartAndOtherwiseShowsTheSettingsDialog() {
        // TestApp.main allows the main screen's first-start request
        Activity detail = counselor(TestApp.main("zhangwei", "123456"), 0);
        Host.click(detail.findViewById(R.id.phoneBtn));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With the permission granted, the call button dials the counselor's number directly.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getData().toString());
        // After CALL_PHONE is withdrawn, the button shows a dialog over the detail screen and
        // starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Host.click(detail.findViewById(R.id.phoneBtn));
        assertTrue(Host.dialogOver(detail) != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static DatePicker picker(View view) {
        return (DatePicker) Host.first(view, DatePicker.class);
    }

    /** Books the counselor on the detail screen for 2030-05-07, as the user picks it. */
    static void book(Activity detail) {
        Host.click(detail.findViewById(R.id.appointmentBtn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May, giving 2030-05-07.
        picker(dialog.getWindow().getDecorView()).updateDate(2030, 4, 7);
        Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Host.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /**
     * Tab 3 holds the appointment entry, which opens AppointmentListActivity; the list's
     * RecyclerView is returned.
     */
    static RecyclerView appointments(MainActivity main) {
        TestApp.tab(main, 3);
        Host.click(main.findViewById(R.id.bespokeRt));
        Activity list = TestApp.next(main);
        assertTrue(list instanceof AppointmentListActivity);
        return list.findViewById(R.id.recycler);
    }

    static String state(RecyclerView appointments, int position) {
        return ((TextView) row(appointments, position).findViewById(R.id.statusTx)).getText().toString();
    }

    /** Taps the detail screen's button, writes the text on the screen it opens and confirms. */
    static void operate(Activity detail, int button, String title, String text, String toast) {
        Host.click(detail.findViewById(button));
        Activity operation = TestApp.next(detail);
        assertEquals(title, text(operation, R.id.titleTx));
        ((EditText) operation.findViewById(R.id.complainEt)).setText(text);
        Host.click(operation.findViewById(R.id.confirmBtn));
        assertTrue(Host.waitFor(operation::isFinishing, 5000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Hands the operation screen's result back to the detail screen so it updates the state it
        // shows.
        Host.returnResult(operation, detail);
    }

    @Test
    public void bookingAddsAnAppointmentThatCanBeCancelled() {
        MainActivity main = TestApp.main("zhangwei", "123456");
        RecyclerView before = appointments(main);
        // At least four appointments exist before the booking; count fixes the size, and the new
        // one is expected at index count, after them.
        assertTrue(Host.waitFor(() -> before.getAdapter().getItemCount() >= 4, 5000));
        int count = before.getAdapter().getItemCount();
        // Counselor row 2 is 刘洋, whose name the new appointment must carry.
        book(counselor(main, 2));

        RecyclerView list = appointments(main);
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == count + 1, 5000));
        View booked = row(list, count);
        assertEquals("预约时间：2030-05-07", ((TextView) booked.findViewById(R.id.timeTx)).getText().toString());
        assertEquals("刘洋", ((TextView) booked.findViewById(R.id.nameTx)).getText().toString());

        Host.click(booked);
        Activity detail = TestApp.next((Activity) list.getContext());
        // A new booking waits for consultation, so it can still be cancelled.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancelBtn).getVisibility());
        operate(detail, R.id.cancelBtn, "取消预约", "时间冲突", "取消成功");
        assertEquals("预约状态：已取消", text(detail, R.id.statusTx));
        // A cancelled appointment has no actions left, so the whole button row is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.buttonLt).getVisibility());
        // the list screen reloads on the detail screen's event
        assertTrue(Host.waitFor(() -> "取消".equals(state(list, count)), 5000));
    }

    @Test
    public void reviewCompletesAConsultedAppointment() {
        RecyclerView list = appointments(TestApp.main("zhangwei", "123456"));
        // Row 1 is an appointment that has already been consulted, so it offers a review but no
        // cancel.
        assertTrue(Host.waitFor(() -> "已咨询".equals(state(list, 1)), 5000));
        Host.click(row(list, 1));
        Activity detail = TestApp.next((Activity) list.getContext());
        assertEquals(View.GONE, detail.findViewById(R.id.cancelBtn).getVisibility());
        operate(detail, R.id.discussBtn, "评价", "很有帮助", "评价成功");
        assertEquals("预约状态：已完成", text(detail, R.id.statusTx));
        assertTrue(Host.waitFor(() -> "已完成".equals(state(list, 1)), 5000));
    }

    @Test
    public void cancellingAnUnknownAppointmentShowsTheError() {
        TestApp.main("zhangwei", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentOperationActivity.class);
        intent.putExtra("type", "cancel");
        // This id matches no appointment, so the server refuses the cancel.
        intent.putExtra("id", "no-such-order");
        Activity operation = Host.start(intent);
        Host.click(operation.findViewById(R.id.confirmBtn));
        assertTrue(Host.waitFor(() -> "预约不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // On the error toast the operation screen stays open for another try.
        assertTrue(!operation.isFinishing());
    }

    /**
     * Starts the detail screen from an AppointmentInfo passed as an extra, with only the two
     * states set, and returns its button row.
     */
    static View detailButtons(String consultantState, String state) {
        AppointmentInfo info = new AppointmentInfo();
        info.setConsultantstate(consultantState);
        info.setAppointmentstate(state);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailActivity.class);
        intent.putExtra("info", info);
        return Host.start(intent).findViewById(R.id.buttonLt);
    }

    @Test
    public void detailButtonsFollowTheAppointmentState() {
        // Approved and waiting: only cancel is offered.
        View waiting = detailButtons("已审核通过", "待咨询");
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.cancelBtn).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.discussBtn).getVisibility());
        // Approved and consulted: only the review button is offered.
        View consulted = detailButtons("已审核通过", "已咨询");
        assertEquals(View.GONE, consulted.findViewById(R.id.cancelBtn).getVisibility());
        assertEquals(View.VISIBLE, consulted.findViewById(R.id.discussBtn).getVisibility());
        // A completed or cancelled appointment, or one not yet approved, hides the whole button
        // row.
        assertEquals(View.GONE, detailButtons("已审核通过", "已完成").getVisibility());
        assertEquals(View.GONE, detailButtons("已审核通过", "取消").getVisibility());
        assertEquals(View.GONE, detailButtons("待审核", "待咨询").getVisibility());
    }
}
