/*
 * Tests the consumer order list and its approval screen against the stub. openList waits for a
 * given row count, and openOrder clicks a row's Details button and builds the approval screen from
 * the intent that click started. enterApproveQty types into one row's approve field; shows and
 * holds search a dialog's view tree for exact text; order returns a snapshot of the stub's record,
 * so assertions see what the server stored. The rules under test are that each approved quantity
 * stays within 15% of its order quantity, and that every tagged influencer must be confirmed
 * first.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fentanor.subdealer.feedback.from.Model.ConsumerOrder;
import fentanor.subdealer.feedback.from.Model.OtherProductDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConsumerOrderTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubSupport.stub();
    }

    /**
     * Waits for exactly the given number of rows, so an empty answer satisfies only a count of 0.
     */
    private ActivityController<ConsumerActivity> openList(int rows) {
        ActivityController<ConsumerActivity> list = Robolectric.buildActivity(ConsumerActivity.class).setup();
        RecyclerView orders = list.get().findViewById(R.id.consumer_recyclerView);
        StubSupport.waitFor(() -> orders.getChildCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the order of the list's row as its Details button does. */
    private static ConsumerOrderApprovalActivity openOrder(ConsumerActivity list, int position) {
        // The Details button starts the approval screen with extras that carry the order and its
        // products, and that intent is replayed here.
        row(list.findViewById(R.id.consumer_recyclerView), position).findViewById(R.id.OrderDetails).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ConsumerOrderApprovalActivity approval = Robolectric.buildActivity(ConsumerOrderApprovalActivity.class, intent).setup().get();
        // Because the condition is already true, waitFor idles the main looper once and returns,
        // which runs any work the new screen has posted.
        StubSupport.waitFor(() -> true);
        return approval;
    }

    /**
     * Typing fires the field's listener, which writes the row's approved quantity and updates the
     * totals; waitFor then flushes any posted work.
     */
    private static void enterApproveQty(ConsumerOrderApprovalActivity approval, int listId, int position, String qty) {
        ((EditText) row(approval.findViewById(listId), position).findViewById(R.id.approve_qt)).setText(qty);
        StubSupport.waitFor(() -> true);
    }

    private static boolean shows(Dialog dialog, String text) {
        // Returns false for a null or dismissed dialog. Otherwise it is true when any TextView in
        // the dialog's window holds exactly the text.
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first; an EditText matches too, since it is a TextView.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog for the cast
     * to hold.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JsonObject order(String id) {
        // Locks the server object while reading and deep-copies the record, so the test keeps a
        // snapshot rather than the live object the stub updates.
        synchronized (server) {
            return StubServer.find(server.section("consumer").getAsJsonArray("orders"), "order_id", id).deepCopy();
        }
    }

    @Test
    public void listShowsTheDealersOrdersAndDetailsOpensTheOrderWithItsProducts() {
        StubSupport.signIn("101");
        ConsumerActivity list = openList(2).get();
        RecyclerView orders = list.findViewById(R.id.consumer_recyclerView);
        // Each field is shown with a leading space.
        assertEquals(" Sharma Residence", text(row(orders, 0), R.id.tv_projectName));
        assertEquals(" Amit Ghosh", text(row(orders, 0), R.id.tv_consumerName));
        assertEquals(" 9831000001", text(row(orders, 0), R.id.tv_contactNo));
        assertEquals(" 12 Lake Road, Howrah", text(row(orders, 0), R.id.tv_location));
        assertEquals(" Pending", text(row(orders, 0), R.id.tv_status));
        assertEquals(" Approved", text(row(orders, 1), R.id.tv_status));

        row(orders, 0).findViewById(R.id.OrderDetails).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ConsumerOrderApprovalActivity.class.getName(), intent.getComponent().getClassName());
        // "0" marks a pending order. The product extras split into piece rows (two for order 501)
        // and kg rows (one).
        assertEquals("0", intent.getStringExtra("approveStatus"));
        assertEquals("501", ((ConsumerOrder) intent.getSerializableExtra("consumerOrderModel")).getOrderId());
        assertEquals(2, ((List<?>) intent.getSerializableExtra("productDetailModel")).size());
        assertEquals(1, ((List<?>) intent.getSerializableExtra("otherProductDetailModel")).size());
    }

    @Test
    public void listAnswerWithAnotherStatusShowsItsMessage() {
        // No dealer is signed in here, so the list request lacks a token the stub issued, and the
        // message in its answer is shown as a toast.
        Robolectric.buildActivity(ConsumerActivity.class).setup();
        StubSupport.waitFor(() -> "Invalid token, please sign in again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void approvingAPendingOrderWithin15PercentOnceItsMasonIsConfirmedMakesItApprovedOnTheStubAndInTheReloadedList() {
        StubSupport.signIn("101");
        ActivityController<ConsumerActivity> list = openList(2);
        long threads = StubSupport.requestThreads();
        ConsumerOrderApprovalActivity approval = openOrder(list.get(), 0);
        // Piece rows of 130 and 100 give a piece total of 230, and the kg row's 115 is shown as
        // "115.0". 130 is within 15% of its order quantity, whereas 131, in the next test, is not.
        enterApproveQty(approval, R.id.orderList, 0, "130");
        enterApproveQty(approval, R.id.orderList, 1, "100");
        enterApproveQty(approval, R.id.orderList1, 0, "115");
        assertEquals("230", text(approval.getWindow().getDecorView(), R.id.total_approve_qt1));
        assertEquals("115.0", text(approval.getWindow().getDecorView(), R.id.total_approve_qt2));
        ((EditText) approval.findViewById(R.id.et_liftedQty)).setText("50");

        // The order's tagged mason is the only influencer: approval waits for his confirmation.
        approval.findViewById(R.id.approvebutton).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), approval.getString(R.string.please_confirm_all_tagged_influencer)));
        confirm();
        // Confirming the mason clears the notice, so the next click asks to approve the order
        // instead.
        approval.findViewById(R.id.mason_approve).performClick();
        approval.findViewById(R.id.approvebutton).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), approval.getString(R.string.approve_the_consumer_order)));
        confirm();
        // The approval reaches the stub asynchronously, so this polls the snapshot until the
        // status turns "1".
        StubSupport.waitFor(() -> order("501").get("order_status").getAsString().equals("1"));
        JsonObject approved = order("501");
        // The totals and the first piece row are stored as typed, with the kg total stored as
        // "115", without the decimal.
        assertEquals("230", approved.get("tot_dealer_piece").getAsString());
        assertEquals("115", approved.get("tot_dealer_kg").getAsString());
        assertEquals("130", approved.getAsJsonArray("product_details").get(0).getAsJsonObject().get("dealerquantity_piece").getAsString());
        // Then the lifting of the order's project is posted with the order id.
        StubSupport.waitFor(() -> shows(ShadowDialog.getLatestDialog(), "Lifting added successfully, waiting for approval"));
        // The lifting is stored under the order id, with the lifted quantity that was typed and
        // the order's tagged mason.
        JsonObject lifting = StubServer.find(server.section("lifting").getAsJsonArray("liftings"), "order_id", "501");
        assertEquals("501", lifting.get("projectId").getAsString());
        assertEquals("50", lifting.get("lift_qty").getAsString());
        assertEquals("Ramesh Mistri", lifting.get("mason").getAsString());

        // Pausing and resuming the list makes it fetch again, and row 0 must then read Approved.
        list.pause().resume();
        RecyclerView orders = list.get().findViewById(R.id.consumer_recyclerView);
        StubSupport.waitFor(() -> orders.getChildCount() == 2 && text(row(orders, 0), R.id.tv_status).equals(" Approved"));
        // The approval and the reload went through the app's one request queue.
        assertEquals(threads, StubSupport.requestThreads());
    }

    @Test
    public void aTotalOver15PercentBlocksApprovalEvenAfterAnotherTotalPassesAndSendsNothing() {
        StubSupport.signIn("101");
        ConsumerOrderApprovalActivity approval = openOrder(openList(2).get(), 0);
        // 131 breaks the limit as soon as it is typed, and a warning dialog appears. Dismissing
        // the warning still leaves the row counted as exceeding.
        enterApproveQty(approval, R.id.orderList, 0, "131");
        enterApproveQty(approval, R.id.orderList, 1, "100");
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Approve Qty exceeded 15% of Order Qty"));
        ShadowDialog.getLatestDialog().dismiss();
        // A kg entry within the limit does not clear the piece row's excess.
        enterApproveQty(approval, R.id.orderList1, 0, "100");
        ((EditText) approval.findViewById(R.id.et_liftedQty)).setText("50");

        approval.findViewById(R.id.approvebutton).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Sorry! You can not approve this order. Approve Qty of One or More item has exceeded 15% of Ordered Qty. Please enter a correct Approve Qty."));
        // Idles once so that any request the click started would go out. The stub's status stays
        // "0" and its piece total stays empty.
        StubSupport.waitFor(() -> true);
        assertEquals("0", order("501").get("order_status").getAsString());
        assertEquals("", order("501").get("tot_dealer_piece").getAsString());
    }

    @Test
    public void aRecycledQuantityFieldWritesOnlyIntoTheRowItNowShows() {
        StubSupport.signIn("101");
        ConsumerOrderApprovalActivity approval = openOrder(openList(2).get(), 0);
        // A second kg row, so that both lists have a row to recycle a field into.
        approval.otherProductDetailList.add(new Gson().fromJson(new Gson().toJson(approval.otherProductDetailList.get(0)),
                OtherProductDetail.class));
        // One holder per list is bound to item 0 and then rebound to item 1 before typing, as
        // recycling does. The 9 must reach only item 1 while item 0 keeps its empty quantity, so
        // the field's listener must follow the holder's current item. The extra kg item comes from
        // a Gson round trip, so the two kg items share no object.
        for (int listId : new int[]{R.id.orderList, R.id.orderList1}) {
            RecyclerView list = approval.findViewById(listId);
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, 0);
            list.getAdapter().bindViewHolder(holder, 1);
            ((EditText) holder.itemView.findViewById(R.id.approve_qt)).setText("9");
        }
        assertEquals("", approval.productDetailList.get(0).getDealerquantityPiece());
        assertEquals("9", approval.productDetailList.get(1).getDealerquantityPiece());
        assertEquals("", approval.otherProductDetailList.get(0).getDealerquantityKg());
        assertEquals("9", approval.otherProductDetailList.get(1).getDealerquantityKg());
    }

    @Test
    public void rejectingAsksThenMakesTheOrderRejectedAndCloses() {
        StubSupport.signIn("101");
        ConsumerOrderApprovalActivity approval = openOrder(openList(2).get(), 0);
        // Rejecting asks first. Yes sends the rejection, the stub stores status "2" with its text,
        // and confirming the result dialog finishes the screen.
        approval.findViewById(R.id.denybutton).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog(), approval.getString(R.string.reject_the_consumer_order)));
        confirm();
        StubSupport.waitFor(() -> shows(ShadowDialog.getLatestDialog(), "Consumer order rejected"));
        assertEquals("2", order("501").get("order_status").getAsString());
        assertEquals("Rejected", order("501").get("order_status_text").getAsString());
        confirm();
        StubSupport.waitFor(approval::isFinishing);
    }

    @Test
    public void otherStatusesAreReadOnlyAndADealerNotResponsibleSeesNoApprovalArea() {
        StubSupport.signIn("101");
        // Row 1 is approved: a status label replaces the approve button, and the approve field
        // shows the stored quantity but is disabled.
        ConsumerOrderApprovalActivity approved = openOrder(openList(2).get(), 1);
        assertEquals(View.VISIBLE, approved.findViewById(R.id.statusbutton).getVisibility());
        assertEquals(approved.getString(R.string.approved), text(approved.getWindow().getDecorView(), R.id.statusbutton));
        assertEquals(View.GONE, approved.findViewById(R.id.approvebutton).getVisibility());
        EditText qty = row(approved.findViewById(R.id.orderList), 0).findViewById(R.id.approve_qt);
        assertEquals("52", qty.getText().toString());
        assertFalse(qty.isEnabled());

        // signIn overwrites the stored dealer, so the list reopened next is dealer 102's, with one
        // order.
        StubSupport.signIn("102");
        ConsumerOrderApprovalActivity notResponsible = openOrder(openList(1).get(), 0);
        // A dealer who is not responsible for approval gets a notice and no approval area, but
        // still sees the ordered quantity.
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Currently you are not responsible to approve consumer orders."));
        assertEquals(View.GONE, notResponsible.findViewById(R.id.layout_approveField).getVisibility());
        assertEquals("60", text(row(notResponsible.findViewById(R.id.orderList), 0), R.id.order_qt));
    }
}
