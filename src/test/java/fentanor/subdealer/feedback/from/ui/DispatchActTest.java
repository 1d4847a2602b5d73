/*
 * Robolectric tests for the dispatch list, Dispatch_act, with dealer 101 signed in against the
 * stub. The first test reads invoice number, date and quantity from each laid-out row. The second
 * test pauses and resumes the activity while both fetches are held back. It then checks that the
 * list still ends with the same two rows and that no dialog is left showing.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DispatchActTest {

    @Test
    public void listsTheSignedInDealersDispatchesOneRowEach() {
        StubSupport.stub();
        StubSupport.signIn("101");
        Dispatch_act activity = Robolectric.buildActivity(Dispatch_act.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvDispatchList);
        // The rows are read from child views, so the test waits until layout has produced at least
        // one.
        StubSupport.waitFor(() -> list.getChildCount() > 0);

        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(Arrays.asList(((TextView) row.findViewById(R.id.tv_invoice_no)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tv_date)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tv_quantity)).getText().toString()));
        }
        // Child order is display order: INV-24001 on 04-03-2024 with 12.500, then INV-24017 on
        // 18-03-2024 with 8.000.
        assertEquals(Arrays.asList(Arrays.asList("INV-24001", "04-03-2024", "12.500"),
                Arrays.asList("INV-24017", "18-03-2024", "8.000")), rows);
    }

    @Test
    public void resumedWhileTheListLoadsItShowsItOnceAndNoDialogStays() {
        StubServer server = StubSupport.stub();
        StubSupport.signIn("101");
        ActivityController<Dispatch_act> controller;
        // The stub answers nothing while it is held, so both fetches are still loading.
        synchronized (server) {
            controller = Robolectric.buildActivity(Dispatch_act.class).setup();
            // Pausing and resuming inside the block starts the second fetch while the first is
            // still waiting for its answer.
            controller.pause().resume();
        }
        RecyclerView list = controller.get().findViewById(R.id.rcvDispatchList);
        // The activity's progressdialog field is read directly. The wait ends only once the list
        // is set and that dialog has closed.
        StubSupport.waitFor(() -> list.getAdapter() != null && !controller.get().progressdialog.isShowing());
        StubSupport.waitFor(() -> true);
        // Two items, not four, shows that the two answers did not both add their rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // Every dialog shown during the run must be closed by now, not just the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
