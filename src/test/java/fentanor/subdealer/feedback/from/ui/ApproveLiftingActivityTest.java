/*
 * Tests the lifting approval list against the stub. setUp signs dealer 101 in, opens the screen
 * and waits for row 0 to be bound. Each test then clicks a row's influencer toggles and its
 * approve or deny button, and checks both the reloaded rows and the stub's own record. As the
 * assertions show, a status of "0" is pending, "1" is approved and "2" is rejected.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentanor.subdealer.feedback.from.ItemviewHolder.ApprovedLiftingItemHolder;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApproveLiftingActivityTest {
    private StubServer server;
    private ApproveLiftingActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = StubSupport.stub();
        StubSupport.signIn("101");
        activity = Robolectric.buildActivity(ApproveLiftingActivity.class).setup().get();
        list = activity.findViewById(R.id.liftinglist);
        StubSupport.waitFor(() -> row(0) != null);
    }

    /**
     * This returns null until that position has been laid out, which is why the waits poll it.
     */
    private ApprovedLiftingItemHolder row(int position) {
        return (ApprovedLiftingItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the server-side record, so a check on it proves the request reached the stub and not
     * just that the screen changed.
     */
    private String stubStatus(String liftingRowId) {
        JsonObject row = StubServer.find(server.section("home").getAsJsonArray("liftings_for_approval"),
                "lifting_row_id", liftingRowId);
        return row.get("dealer_approval_status").getAsString();
    }

    /**
     * An AlertDialog keeps its message in the view with id android.R.id.message.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the reply's toast and the list it reloads. */
    private void waitForReload(String toast) {
        // All three conditions must hold: the toast shows the reply arrived, activity.pd is no
        // longer showing, and a bound row 0 shows the reloaded list is in place.
        StubSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && !activity.pd.isShowing()
                && row(0) != null);
    }

    @Test
    public void approvingWithTheInfluencersConfirmedApprovesTheLifting() {
        // The stub has three requests. Row 0 tags a mason but no petty, so the petty line is
        // hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        ApprovedLiftingItemHolder row = row(0);
        assertEquals("Green Valley Residency: 12 MT of TMT bars lifted on 02-03-2024. Approve?",
                ((TextView) row.itemView.findViewById(R.id.requesttextview)).getText().toString());
        assertEquals("Mason: Ramesh Das", row.taggedmason.getText().toString());
        assertEquals(View.GONE, row.taggedpetty.getVisibility());

        // A reject click also counts as a decision. With the mason approved and the engineer
        // rejected, every influencer on row 0 is decided, unlike in the next test.
        row.mason_approve.performClick();
        row.engineer_reject.performClick();
        // Each new Volley queue starts four dispatcher threads, so an unchanged count after the
        // reload shows that no second queue was made.
        long threads = StubSupport.requestThreads();
        row.approvebutton.performClick();
        waitForReload("Lifting approved");
        // The reload went through the app's one request queue.
        assertEquals(threads, StubSupport.requestThreads());
        assertEquals("1", stubStatus("501"));
        // The row is read again after the reload because the list rebinds its rows, and the old
        // holder may no longer show position 0.
        Button approve = row(0).approvebutton;
        assertEquals(activity.getString(R.string.approved), approve.getText().toString());
        assertFalse(approve.isEnabled());
        assertEquals(View.GONE, row(0).denybutton.getVisibility());
    }

    /**
     * This is the first test without the engineer click, so one tagged influencer is left
     * undecided and the approve button stops at a notice.
     */
    @Test
    public void approvingWithAnUnconfirmedInfluencerSendsNothing() {
        ApprovedLiftingItemHolder row = row(0);
        row.mason_approve.performClick();
        int dialogs = ShadowDialog.getShownDialogs().size();
        row.approvebutton.performClick();
        // Only the notice: the approval call would first show its progress dialog.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(activity.getString(R.string.please_confirm_all_tagged_influencer),
                message(ShadowDialog.getLatestDialog()));
        // Both the local item and the stub record stay pending.
        assertEquals("0", activity.projectlist.get(0).getStatus());
        assertEquals("0", stubStatus("501"));
    }

    @Test
    public void rejectAsksFirstAndNoCancels() {
        row(0).denybutton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.are_you_sure_to_reject_this_lifting), message(ask));
        Button no = ask.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No", no.getText().toString());
        // No only closes the dialog. Idling lets the dismissal finish before isShowing is checked,
        // and the stub still reports pending.
        no.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertEquals("0", stubStatus("501"));

        // A second deny click asks again, and Yes sends the rejection.
        row(0).denybutton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForReload("Lifting rejected");
        assertEquals("2", stubStatus("501"));
        assertEquals(activity.getString(R.string.rejected), row(0).denybutton.getText().toString());
        assertEquals(View.GONE, row(0).approvebutton.getVisibility());
    }

    @Test
    public void aReloadAnsweredWithAnotherStatusLeavesNoRows() {
        // Resetting the stub reloads its data, and, as the test name says, the reload is then
        // answered with a status other than success. poplist must then leave the list empty rather
        // than keep the old rows.
        server.reset();
        activity.poplist();
        StubSupport.waitFor(() -> !activity.pd.isShowing() && list.getChildCount() == 0);
    }

    @Test
    public void aRecycledRowShowsItsNewItemWhole() {
        RecyclerView.Adapter<ApprovedLiftingItemHolder> adapter =
                (RecyclerView.Adapter<ApprovedLiftingItemHolder>) list.getAdapter();
        // A fresh holder is bound first to item 2 and then to item 0. It must drop everything item
        // 2 set and show item 0 whole: the mason line, its toggle, the deny button and an enabled
        // Approve.
        ApprovedLiftingItemHolder approved = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(approved, 2);
        adapter.bindViewHolder(approved, 0);
        assertEquals(View.VISIBLE, approved.taggedmason.getVisibility());
        assertEquals(View.VISIBLE, approved.mason_approve.getVisibility());
        assertEquals(View.VISIBLE, approved.denybutton.getVisibility());
        assertEquals("Approve", approved.approvebutton.getText().toString());
        assertTrue(approved.approvebutton.isEnabled());

        // The petty toggle's state belongs to item 1, not to a view: binding row 0's holder to
        // position 1 must show the checked drawable.
        row(1).petty_approve.performClick();
        ApprovedLiftingItemHolder first = row(0);
        adapter.bindViewHolder(first, 1);
        assertEquals(R.drawable.ic_check_circle_black_24dp,
                shadowOf(first.petty_approve.getBackground()).getCreatedFromResId());
    }
}
