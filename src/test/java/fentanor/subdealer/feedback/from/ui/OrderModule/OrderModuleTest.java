/*
 * Drives the order screens end to end under Robolectric against a stub server, signed in as dealer
 * 101. It covers the order list, the new-order screen with its product groups and delivery
 * addresses, and the address form with its state and district spinners. Each screen is reached by
 * taking the intent the previous activity started and building the next activity from it.
 * Asynchronous loads are awaited by polling row counts or view states. What the screens sent is
 * checked in the stub's "orders" section, read fresh through rows().
 */
package fentanor.subdealer.feedback.from.ui.OrderModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.AddAddress_act;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.NewOrderActivity;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderDetailsActivity;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class OrderModuleTest {
    /**
     * A new stub per test, set in setUp, so data changed by one test never reaches the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubSupport.stub();
        StubSupport.signIn("101");
        // Spinners select and report as on a device (Robolectric's default only calls the listener).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        // Cleared so that test classes run later get Robolectric's default spinner behaviour
        // again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Returns a named array of the stub's "orders" section, such as "orders" or "addresses", as it
     * stands at the call; tests call it after an action to see its effect on the server side.
     */
    private JsonArray rows(String name) {
        return server.section("orders").getAsJsonArray(name);
    }

    /**
     * Waits until the position has a view holder and only then reads it, because rows appear after
     * the adapter receives its data.
     */
    private static View row(RecyclerView list, int position) {
        StubSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gives -1 while no adapter is attached, so waits such as count(list) == 3 stay false until
     * the list is bound instead of throwing.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Clicks the positive button of the most recent dialog; the cast fails if that dialog is not
     * an androidx AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String dialogText() {
        // Reads the message view of the latest dialog, which is where the screens put their
        // validation and error texts.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Same as started() but hands back the activity itself instead of its controller.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be
        // taken only once; the assert fails the test if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its loads have already
        // begun when the controller is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private ActivityController<OrderListActivity> orderList() {
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.order_recyclerView);
        // The stub gives this dealer three orders; every test that starts from the list relies on
        // that count.
        StubSupport.waitFor(() -> count(list) == 3);
        return controller;
    }

    private ActivityController<NewOrderActivity> newOrder(Activity from) {
        from.findViewById(R.id.newOrder).performClick();
        ActivityController<NewOrderActivity> controller = started(from, NewOrderActivity.class);
        // Both lists load separately, so the wait covers the two product groups and the two
        // addresses together before any test touches them.
        StubSupport.waitFor(() -> count(controller.get().findViewById(R.id.productRecyclerView)) == 2
                && count(controller.get().findViewById(R.id.addressRecyclerView)) == 2);
        return controller;
    }

    private static AddAddress_act addressForm(NewOrderActivity activity) {
        // The form is started only after the click's work has run, so this peeks without taking
        // the intent and leaves next() to consume it.
        StubSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity, AddAddress_act.class);
    }

    private static void typeQuantity(NewOrderActivity activity, int group, int product, String quantity) {
        RecyclerView groups = activity.findViewById(R.id.productRecyclerView);
        // Tapping a group row expands it; the nested product list lives inside the layout that
        // becomes visible, so that list is looked up only after the wait.
        row(groups, group).performClick();
        StubSupport.waitFor(() -> row(groups, group).findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        // Each row() call looks the holder up again instead of keeping a view, since the group's
        // holder may have been rebound by then.
        RecyclerView products = row(groups, group).findViewById(R.id.test_recyclerView);
        ((EditText) row(products, product).findViewById(R.id.quantity)).setText(quantity);
        // A condition that is already true still hands StubSupport.waitFor one turn, so what the
        // text change sets off, such as the new total, is done before the caller asserts.
        StubSupport.waitFor(() -> true);
    }

    private static void addressMenu(NewOrderActivity activity, int position, int item) {
        // Opens the row's overflow popup and calls its click listener directly with the item whose
        // id is given, R.id.edit or R.id.delete in these tests.
        row(activity.findViewById(R.id.addressRecyclerView), position).findViewById(R.id.menuOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void listShowsOwnOrdersAndDeletesAPendingOne() {
        OrderListActivity activity = orderList().get();
        RecyclerView list = activity.findViewById(R.id.order_recyclerView);
        // Row 0 is the pending order, row 1 a dispatched one with a receiving button, and row 2 a
        // received one.
        View pending = row(list, 0);
        assertEquals(" 8.00 MT.", ((TextView) pending.findViewById(R.id.orderqty)).getText().toString());
        assertEquals(" Pending", ((TextView) pending.findViewById(R.id.tvOrderStatus)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.OrderReceiving).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.OrderReceived).getVisibility());
        // A holder recycled from the pending and the dispatched row keeps neither button.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        for (int position : new int[]{0, 1, 2}) {
            // Binds positions 0, 1 and 2 in turn into one holder, so the final state is that of
            // the received row. The two asserts prove that binding clears the buttons an earlier
            // bind turned on.
            list.getAdapter().bindViewHolder(holder, position);
        }
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.OrderDelete).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.OrderReceiving).getVisibility());

        row(list, 1).findViewById(R.id.OrderDetails).performClick();
        // The details screen opens for the tapped order, and the first line of its order list
        // shows the approved quantity "9.5".
        assertEquals("9.5", ((TextView) row(((RecyclerView) next(activity, OrderDetailsActivity.class)
                .findViewById(R.id.orderList)), 0).findViewById(R.id.approve_qt)).getText().toString());

        // The pending row's view was taken before the details screen opened and is still the live
        // row, so its delete button belongs to order 501.
        pending.findViewById(R.id.OrderDelete).performClick();
        confirm();
        // Both the adapter count and the child count must drop to two, so the removed row's view
        // is gone before getChildAt(0) is read below.
        StubSupport.waitFor(() -> count(list) == 2 && list.getChildCount() == 2);
        assertNull(StubServer.find(rows("orders"), "orderId", "501"));
        // The dispatched order now shown first offers no delete.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.OrderDelete).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.OrderReceiving).getVisibility());
    }

    @Test
    public void receivingADispatchedOrderMakesItReceived() {
        OrderListActivity activity = orderList().get();
        RecyclerView list = activity.findViewById(R.id.order_recyclerView);
        // Row 1 is the dispatched order 502; after confirming, the row's status text changes and
        // the stub records approvalStatus "4" for that order.
        row(list, 1).findViewById(R.id.OrderReceiving).performClick();
        confirm();
        StubSupport.waitFor(() -> ((TextView) row(list, 1).findViewById(R.id.tvOrderStatus)).getText().toString().equals(" Received"));
        assertEquals("4", StubServer.find(rows("orders"), "orderId", "502").get("approvalStatus").getAsString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.OrderReceived).getVisibility());
    }

    @Test
    public void placingAnOrderWithQuantitiesAndAnAddressAddsItToTheList() {
        ActivityController<OrderListActivity> orders = orderList();
        NewOrderActivity activity = newOrder(orders.get()).get();
        // Stops the list while the new-order screen is in front; the restart at the end of the
        // test then shows whether the list reloads when shown again.
        orders.pause().stop();

        // With no quantity entered, placing stops at a dialog and nothing is sent.
        activity.findViewById(R.id.placeOrder).performClick();
        assertEquals("Please enter the order quantity.", dialogText());
        typeQuantity(activity, 0, 0, "5");
        // Rebinding the open group keeps it open.
        RecyclerView groups = activity.findViewById(R.id.productRecyclerView);
        // Rebinds position 0 into the holder it already has; the group must stay expanded, or the
        // quantity just typed would be hidden.
        groups.getAdapter().bindViewHolder(groups.findViewHolderForAdapterPosition(0), 0);
        assertEquals(View.VISIBLE, row(groups, 0).findViewById(R.id.layout).getVisibility());
        typeQuantity(activity, 1, 0, "2.5");
        // The total sums every typed quantity across groups: 5 from the first group plus 2.5 from
        // the second gives "7.5".
        assertEquals("7.5", ((TextView) activity.findViewById(R.id.tv_totalQuantity)).getText().toString());
        activity.findViewById(R.id.placeOrder).performClick();
        assertEquals("Please select a delivery address.", dialogText());
        // The stub holds four orders while the list shows this dealer three; still four here means
        // the missing address blocked the send.
        assertEquals(4, rows("orders").size());

        // Ticks the radio button of the second address; that address is the one written into
        // deliveryAddress below.
        row(activity.findViewById(R.id.addressRecyclerView), 1).findViewById(R.id.radioButton).performClick();
        activity.findViewById(R.id.placeOrder).performClick();
        // The screen finishes only after a successful send, so this wait also proves the request
        // went through.
        StubSupport.waitFor(activity::isFinishing);
        // The new order gets id 505 with approvalStatus "0". materialType joins the two groups'
        // names with ", ", and orderDetails has one entry per product typed into, each with the
        // quantity as typed and an empty dealerquantity.
        JsonObject order = StubServer.find(rows("orders"), "orderId", "505");
        assertEquals("0", order.get("approvalStatus").getAsString());
        assertEquals("TMT Rebars, Structural Steel", order.get("materialType").getAsString());
        assertEquals("45 GT ROAD, BENACHITY, DURGAPUR, PASCHIM BARDHAMAN, WEST BENGAL - 713213", order.get("deliveryAddress").getAsString());
        assertEquals("[{\"matName\":\"8 MM\",\"orderQty\":\"5\",\"dealerquantity\":\"\"},{\"matName\":\"ANGLE 50X50\",\"orderQty\":\"2.5\",\"dealerquantity\":\"\"}]",
                order.get("orderDetails").toString());

        // Back on the list, it reloads and shows four rows; the new order comes last, and its 7.5
        // is shown with two decimals as " 7.50 MT.".
        orders.restart().start().resume();
        RecyclerView list = orders.get().findViewById(R.id.order_recyclerView);
        StubSupport.waitFor(() -> count(list) == 4);
        assertEquals(" 7.50 MT.", ((TextView) row(list, 3).findViewById(R.id.orderqty)).getText().toString());
    }

    @Test
    public void addingAnAddressThroughTheFormAddsItToTheList() {
        ActivityController<NewOrderActivity> screen = newOrder(orderList().get());
        NewOrderActivity activity = screen.get();
        activity.findViewById(R.id.addAddress).performClick();
        AddAddress_act form = addressForm(activity);
        // The new-order screen is stopped behind the form, so its restart below shows whether the
        // address list reloads when it comes back.
        screen.pause().stop();
        ((EditText) form.findViewById(R.id.et_addressType)).setText("site");
        ((EditText) form.findViewById(R.id.et_address1)).setText("3 hill road");
        ((EditText) form.findViewById(R.id.et_address2)).setText("hirapur");
        ((EditText) form.findViewById(R.id.et_city)).setText("dhanbad");
        ((EditText) form.findViewById(R.id.et_pinNumber)).setText("826001");
        Spinner state = form.findViewById(R.id.sp_state);
        Spinner district = form.findViewById(R.id.sp_district);
        // Waits until the district spinner has a selected view, so its first adapter is in place
        // before the state changes.
        StubSupport.waitFor(() -> district.getSelectedView() != null);
        // Choosing state 2 loads that state's districts; the count of three includes the
        // placeholder entry that heads the list.
        state.setSelection(2);
        StubSupport.waitFor(() -> district.getCount() == 3);
        assertEquals("BOKARO", district.getItemAtPosition(2));
        district.setSelection(1);
        // With real spinner selection on, the selected item changes only once the selection is
        // applied, which is why this waits for DHANBAD.
        StubSupport.waitFor(() -> "DHANBAD".equals(district.getSelectedItem()));
        form.findViewById(R.id.saveAddress).performClick();
        StubSupport.waitFor(form::isFinishing);

        // The stub gives the new address id "4" under dealer 101; the type typed as "site" is
        // stored upper-cased, and the chosen district is stored as its id "2001".
        JsonObject added = StubServer.find(rows("addresses"), "address_id", "4");
        assertEquals("101", added.get("dealer_id").getAsString());
        assertEquals("SITE", added.get("address_type").getAsString());
        assertEquals("2001", added.get("district_id").getAsString());
        screen.restart().start().resume();
        // Coming back, the new-order screen reloads its addresses and shows three.
        StubSupport.waitFor(() -> count(activity.findViewById(R.id.addressRecyclerView)) == 3);
    }

    @Test
    public void aDistrictListThatFailsLeavesOnlyThePlaceholder() {
        NewOrderActivity activity = newOrder(orderList().get()).get();
        activity.findViewById(R.id.addAddress).performClick();
        AddAddress_act form = addressForm(activity);
        Spinner state = form.findViewById(R.id.sp_state);
        Spinner district = form.findViewById(R.id.sp_district);
        // Loads a real district list first, so the test can show that a failed load replaces it
        // rather than leaving it in place.
        state.setSelection(2);
        StubSupport.waitFor(() -> district.getCount() == 3);
        district.setSelection(1);
        StubSupport.waitFor(() -> "DHANBAD".equals(district.getSelectedItem()));
        String served = CommonUrlLocation.district_list;
        // Points the district URL at an address where nothing is served, so the next load fails;
        // the finally block restores the stub's URL for the rest of the run.
        CommonUrlLocation.district_list = "http://127.0.0.1:1/district_list.php";
        try {
            state.setSelection(1);
            StubSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && dialogText().equals(form.getString(R.string.pleaseConnectInternetConnection)));
        } finally {
            CommonUrlLocation.district_list = served;
        }
        // After the failure the spinner holds only the placeholder, and the earlier districts are
        // gone.
        assertEquals(1, district.getCount());
        assertEquals("--Select--", district.getSelectedItem());
    }

    @Test
    public void editingAndDeletingAnAddressChangeTheStubsData() {
        NewOrderActivity activity = newOrder(orderList().get()).get();
        // Edit opens the same form filled from the chosen address; the district is selected only
        // after the district list has loaded, hence the wait.
        addressMenu(activity, 0, R.id.edit);
        AddAddress_act form = addressForm(activity);
        assertEquals("NEAR RAIL GATE", ((EditText) form.findViewById(R.id.et_address2)).getText().toString());
        Spinner district = form.findViewById(R.id.sp_district);
        StubSupport.waitFor(() -> "PASCHIM BARDHAMAN".equals(district.getSelectedItem()));
        ((EditText) form.findViewById(R.id.et_city)).setText("ASANSOL");
        form.findViewById(R.id.saveAddress).performClick();
        StubSupport.waitFor(form::isFinishing);
        // Saving an edit changes address 1 in place; the count stays at three, so nothing was
        // added.
        assertEquals("ASANSOL", StubServer.find(rows("addresses"), "address_id", "1").get("city").getAsString());
        assertEquals(3, rows("addresses").size());

        // Delete on the second row removes address 2 from the stub and leaves one row in the list.
        addressMenu(activity, 1, R.id.delete);
        RecyclerView addresses = activity.findViewById(R.id.addressRecyclerView);
        StubSupport.waitFor(() -> count(addresses) == 1);
        assertNull(StubServer.find(rows("addresses"), "address_id", "2"));
    }

    @Test
    public void anEmptyPinStopsTheFormBeforeAnythingIsSent() {
        NewOrderActivity activity = newOrder(orderList().get()).get();
        activity.findViewById(R.id.addAddress).performClick();
        AddAddress_act form = addressForm(activity);
        ((EditText) form.findViewById(R.id.et_address1)).setText("3 HILL ROAD");
        form.findViewById(R.id.saveAddress).performClick();
        // One turn for queued work, so a request the click set off would have had its chance to
        // reach the stub.
        StubSupport.waitFor(() -> true);
        // An empty pin sets an error on its field, the form stays open, and the stub still holds
        // three addresses.
        assertNotNull(((EditText) form.findViewById(R.id.et_pinNumber)).getError());
        assertFalse(form.isFinishing());
        assertEquals(3, rows("addresses").size());
    }
}
