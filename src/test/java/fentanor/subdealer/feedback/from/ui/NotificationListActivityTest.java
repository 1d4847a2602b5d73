/*
 * Runs the notification screen against the stub server while signed in as dealer 101. It waits for
 * the list to bind and checks that the first of three rows is an order notification. It then taps
 * that row and expects two results: the order list is started, and the stub's notification with id
 * "1" ends up with a read_count other than "0".
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    @Test
    public void tappingAnUnreadOrderNotificationMarksItReadAndOpensTheOrders() {
        StubServer server = StubSupport.stub();
        StubSupport.signIn("101");
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // The list fills from the stub after setup returns, so this polls until an adapter is
        // attached and position 0 has a holder; reading row 0 any earlier would give null.
        StubSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Order placed", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());

        // The click both starts the next activity at once and sends the read update, which lands
        // later; that is why only the second effect is waited for.
        row.itemView.performClick();
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // find returns the live JSON object from the stub's dashboard section, so the wait below
        // sees the server's change to it; the read happens while holding the server's monitor.
        JsonObject notification = StubServer.find(server.section("dashboard").getAsJsonArray("notifications"), "id", "1");
        StubSupport.waitFor(() -> {
            synchronized (server) {
                return !notification.get("read_count").getAsString().equals("0");
            }
        });
    }
}
