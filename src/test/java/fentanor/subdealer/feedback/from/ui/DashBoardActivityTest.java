/*
 * Robolectric tests for the dashboard and the menu page, run against the stub server. Each
 * dashboard test signs a dealer in and builds the activity. It then waits until the banner pager
 * has an adapter and the unread badge has settled before checking the store name, the SAP id and
 * its stored copy, the banner URLs, the badge, and which activity each click starts. Staticvar.ff
 * is static state shared with the screens under test, so it is cleared before every test.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.Staticvar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubSupport.stub();
        // The field is static and lives on between tests in the same JVM. Clearing it stops a
        // value set by one test, such as "popup", from reaching the next test's tile clicks.
        Staticvar.ff = "";
    }

    private DashBoardActivity open(String dealerId) {
        StubSupport.signIn(dealerId);
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.notification_badge);
        // An adapter on the pager shows that the banner answer has been applied. The badge counts
        // as settled once it is either gone or no longer reads "0". Dealer 101 settles on "2", and
        // dealer 102 settles on a hidden badge.
        StubSupport.waitFor(() -> ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null
                && (badge.getVisibility() == View.GONE || !badge.getText().toString().equals("0")));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class of the activity that clicking the row at this adapter position started.
     */
    private static Class<?> clickRow(Activity activity, int listId, int pos) {
        RecyclerView list = activity.findViewById(listId);
        // A row that is off screen has no view holder. Scrolling first and then waiting for its
        // holder to be bound makes sure there is an item view to click.
        list.scrollToPosition(pos);
        StubSupport.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return started(activity);
    }

    private static Class<?> started(Activity activity) {
        // Reading the next started intent also removes it from the shadow's queue, so each later
        // call sees the start that came after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a class lookup failure into a test failure, so helpers and tests need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheProfileBannersAndUnreadCountFromTheStub() {
        DashBoardActivity activity = open("101");
        assertEquals("Maa Tara Steel Traders", text(activity, R.id.tv_storeName));
        assertEquals("SAP5001", text(activity, R.id.tv_sap));
        // The SAP id shown on screen must also be kept in the persistent preferences under
        // PREFS_sapid.
        assertEquals("SAP5001", CGlobal.getInstance().getPersistentPreference(activity).getString("PREFS_sapid", ""));
        // The banner list is the static Staticvar.listimage, filled in the stub's order, with each
        // URL built by server.imageUrl.
        assertEquals(Arrays.asList(server.imageUrl("banner1.png"), server.imageUrl("banner2.png")), Staticvar.listimage);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2", text(activity, R.id.notification_badge));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_badge).getVisibility());

        // Pager pages exist as child views only after layout. Child 0 is the page for banner1, and
        // its slider opens Zoomiamge with that banner's URL as the "imageurl" extra.
        StubSupport.waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).findViewById(R.id.slider).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(Zoomiamge.class.getName(), zoom.getComponent().getClassName());
        assertEquals(server.imageUrl("banner1.png"), zoom.getStringExtra("imageurl"));
    }

    @Test
    public void badgeIsHiddenWhenNothingIsUnread() {
        DashBoardActivity activity = open("102");
        assertEquals("Ganesh Hardware", text(activity, R.id.tv_storeName));
        assertEquals(View.GONE, activity.findViewById(R.id.notification_badge).getVisibility());
    }

    @Test
    public void headerAndTilesOpenTheirScreens() {
        DashBoardActivity activity = open("101");
        activity.findViewById(R.id.editProfile).performClick();
        assertEquals(ProfileActivity.class, started(activity));
        activity.findViewById(R.id.notificationLayout).performClick();
        assertEquals(NotificationListActivity.class, started(activity));

        // The dashboard shows nine tiles. Tile 1 opens TaggedProjects, and tile 8 opens
        // DemoVideoActivity.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.dashBoardRecyclerView)).getAdapter().getItemCount());
        assertEquals(TaggedProjects.class, clickRow(activity, R.id.dashBoardRecyclerView, 1));
        // ff is set to "popup" before tile 8 is clicked, so the "video" checked afterwards can
        // only come from that click.
        Staticvar.ff = "popup";
        assertEquals(DemoVideoActivity.class, clickRow(activity, R.id.dashBoardRecyclerView, 8));
        assertEquals("video", Staticvar.ff);
    }

    @Test
    public void menuPageOpensTheSameDestinations() {
        // The menu page is built without signing in and must list the same nine entries. Entry 4
        // opens OrderListActivity.
        Menupage menu = Robolectric.buildActivity(Menupage.class).setup().get();
        assertEquals(9, ((RecyclerView) menu.findViewById(R.id.menu_list)).getAdapter().getItemCount());
        assertEquals(OrderListActivity.class, clickRow(menu, R.id.menu_list, 4));
    }
}
