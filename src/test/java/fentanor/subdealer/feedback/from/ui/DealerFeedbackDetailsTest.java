/*
 * Robolectric tests for the feedback conversation screen, run with dealer 101 signed in against
 * the stub. openThread commits a feedback id to the persistent preferences and then builds
 * DealerFeedbackDetails_act, which reads that id. row lays the chat list out and reads one row
 * back as text. Feedback 501 gives two messages in order. Feedback 502 gives only the server's
 * message as a toast and leaves the list without an adapter.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import fentanor.subdealer.feedback.from.util.CGlobal;

@RunWith(RobolectricTestRunner.class)
public class DealerFeedbackDetailsTest {

    @Before
    public void setUp() {
        StubSupport.stub();
        StubSupport.signIn("101");
    }

    static RecyclerView openThread(String feedbackId) {
        // commit writes synchronously, so the id is already stored when the activity is created on
        // the next line.
        CGlobal.getInstance().getPersistentPreferenceEditor(RuntimeEnvironment.getApplication())
                .putString("PREFS_DEALER_FEEDBACK_ID", feedbackId).commit();
        return Robolectric.buildActivity(DealerFeedbackDetails_act.class).setup().get().findViewById(R.id.rcvFeedbackChat);
    }

    /** The sender, time and text of the message in the given row. */
    static String row(RecyclerView list, int position) {
        // Measuring and laying the list out at a fixed 480 by 1600 makes the layout manager create
        // row views. findViewByPosition returns null for any row that was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Example: row 0 reads "Maa Tara Steel Traders | 2026-11-02 10:15 | " followed by the
        // message text.
        return ((TextView) row.findViewById(R.id.tv_sender)).getText() + " | "
                + ((TextView) row.findViewById(R.id.tv_time)).getText() + " | "
                + ((TextView) row.findViewById(R.id.tv_message)).getText();
    }

    @Test
    public void showsTheMessagesOfTheStoredFeedback() {
        RecyclerView list = openThread("501");
        StubSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Maa Tara Steel Traders | 2026-11-02 10:15 | We received 40 bars of 12 mm less than invoiced.", row(list, 0));
        assertEquals("Sales Officer | 2026-11-02 16:40 | The balance will go with Friday's dispatch.", row(list, 1));
    }

    @Test
    public void anotherDealersFeedbackShowsTheServersMessageAndNoRows() {
        RecyclerView list = openThread("502");
        // The toast text comes from the server's answer rather than from app resources.
        StubSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No such feedback", ShadowToast.getTextOfLatestToast());
        // On this answer the adapter is never set, so no rows can appear.
        assertNull(list.getAdapter());
    }
}
