/*
 * Robolectric tests for the gift and POP acknowledgement screen, run with dealer 101 signed in
 * against the stub. The tall screen lets every row be laid out, so rows() can read each one from
 * the list's child views. setUp opens the activity without an intent and waits for that full
 * layout. select, pickDate and search drive the filter spinners, the date pickers and the search
 * button. The tests cover the first load, a filtered search, an empty answer, the order of the
 * filter checks, and confirming an acknowledgement, which updates the stub's data and restarts the
 * screen.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import stubserver.StubServer;

// A tall screen, so that every row of the list is laid out.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class GiftPopAcknowledgeActivityTest {
    private StubServer server;
    private GiftPopAcknowledgeActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = StubSupport.stub();
        StubSupport.signIn("101");
        open(null);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(GiftPopAcknowledgeActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.giftPop_list);
        // Equal child and item counts mean every row has a view. On a normal-height screen this
        // might never hold.
        StubSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each row as "employee | visit date | status | items", with "+" when confirm and reject show. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tv_emp_name) + " | " + text(row, R.id.tv_visit_date) + " | "
                    + text(row, R.id.tv_status) + " | " + text(row, R.id.tv_items)
                    + (row.findViewById(R.id.bt_confirm).isShown() ? " +" : ""));
        }
        return rows;
    }

    private void select(int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        // The loop does not stop at a match, so a repeated label selects its last occurrence. A
        // missing label leaves the selection as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(label)) {
                spinner.setSelection(i);
            }
        }
        // Idling runs the selection callback before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickDate(int textId, int year, int month, int day) {
        activity.findViewById(textId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass 1-based months, while DatePickerDialog uses 0-based ones. For example,
        // (2024, 3, 1) becomes updateDate(2024, 2, 1), and the field then shows "01-03-2024".
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search() {
        // Clearing the toasts means a check after search sees only the message this click
        // produced.
        ShadowToast.reset();
        activity.findViewById(R.id.bt_search).performClick();
    }

    @Test
    public void firstLoadListsAllOfTheDealersAcknowledgementsWithTheirItems() {
        // All four acknowledgements appear in the stub's order. Amit Sen's two POP items are
        // joined by a newline, and the confirmed row offers no buttons.
        assertEquals(Arrays.asList(
                "Rahul Das | 05-03-2024 | Pending | Wall clock (GIFT) x 2 +",
                "Amit Sen | 20-03-2024 | Pending | Banner (POP) x 5\nDangler (POP) x 10 +",
                "Rahul Das | 12-03-2024 | Confirmed | T-shirt (GIFT) x 4",
                "Sourav Pal | 15-04-2024 | Pending | Umbrella (GIFT) x 3 +"), rows());
    }

    @Test
    public void giftPendingInADateRangeListsOnlyTheMatchingRows() {
        select(R.id.sp_filter, "GIFT");
        select(R.id.sp_filter_status, "Pending");
        // Across March, only Rahul Das on 05-03 is both GIFT and Pending. Amit Sen's items are
        // POP, the 12-03 row is Confirmed, and Sourav Pal's visit falls in April.
        pickDate(R.id.tv_date_frm, 2024, 3, 1);
        pickDate(R.id.tv_date_to, 2024, 3, 31);
        assertEquals("01-03-2024", ((TextView) activity.findViewById(R.id.tv_date_frm)).getText().toString());
        search();
        StubSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Rahul Das | 05-03-2024 | Pending | Wall clock (GIFT) x 2 +"), rows());
    }

    @Test
    public void aSearchAnsweredWithAnotherStatusLeavesNoOldRows() {
        // After the reset, the stub's answer to this search gives no rows. Reaching zero children
        // proves the four first-load rows were cleared.
        server.reset();
        select(R.id.sp_filter, "All");
        select(R.id.sp_filter_status, "All");
        pickDate(R.id.tv_date_frm, 2024, 3, 1);
        pickDate(R.id.tv_date_to, 2024, 3, 31);
        search();
        StubSupport.waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void filtersAreCheckedInOrderAndAStartAfterTheEndSendsNothing() {
        // Each search is refused with one toast per missing filter, in this order: type, status,
        // start date, end date.
        search();
        assertEquals("Please select type of item.", ShadowToast.getTextOfLatestToast());
        select(R.id.sp_filter, "All");
        search();
        assertEquals("Please select status of item.", ShadowToast.getTextOfLatestToast());
        select(R.id.sp_filter_status, "All");
        search();
        assertEquals("Please select start date.", ShadowToast.getTextOfLatestToast());
        pickDate(R.id.tv_date_frm, 2024, 3, 20);
        search();
        assertEquals("Please select end date.", ShadowToast.getTextOfLatestToast());
        // An end date of 10 March before a start of 20 March triggers the last check.
        pickDate(R.id.tv_date_to, 2024, 3, 10);
        // The latest dialog here is the date picker. If search had sent a request, its progress
        // dialog would replace it.
        Dialog before = ShadowDialog.getLatestDialog();
        search();
        assertEquals("Start date is always smaller than end date.", ShadowToast.getTextOfLatestToast());
        // No request went out: the progress dialog giftPopList shows first never opened.
        assertSame(before, ShadowDialog.getLatestDialog());
        // The four first-load rows stay, since no new answer arrived.
        assertEquals(4, rows().size());
    }

    @Test
    public void confirmingAPendingAcknowledgementMakesItConfirmedAndReloads() {
        // Row 0 is Rahul Das's pending wall clock acknowledgement, which has ack_id "1" in the
        // stub's data.
        list.getChildAt(0).findViewById(R.id.bt_confirm).performClick();
        StubSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The stub's own record of acknowledgement 1 must now be Confirmed, and the screen must
        // have shown a success toast.
        assertEquals("Confirmed", StubServer.find(server.section("dispatch_gift").getAsJsonArray("acknowledgements"),
                "ack_id", "1").get("ack_status").getAsString());
        assertEquals("Acknowledgement confirmed", ShadowToast.getTextOfLatestToast());

        // Confirming restarts the screen: it starts a new GiftPopAcknowledgeActivity and finishes
        // itself.
        Intent reload = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftPopAcknowledgeActivity.class.getName(), reload.getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
        // Opening the reload intent builds a fresh instance, whose first row is now Confirmed and
        // offers no buttons.
        open(reload);
        assertEquals("Rahul Das | 05-03-2024 | Confirmed | Wall clock (GIFT) x 2", rows().get(0));
    }
}
