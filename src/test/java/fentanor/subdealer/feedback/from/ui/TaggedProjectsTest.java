/*
 * Tests the tagged projects screen and the lifting screen it opens, against the stub's "lifting"
 * section. The tests run as dealer 101, and one also runs as dealer 102. They read the screen's
 * own fields directly: the adapter, the list, the filter spinner, the search view and the info
 * popup. Rows are made by binding a new holder of the screen's adapter instead of taking laid-out
 * children, so every position can be read and holder reuse can be checked. Lifting submissions are
 * checked in the stub's liftings array.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaggedProjectsTest {
    private StubServer server;
    /**
     * Kept so a test can pause and resume the same screen to make it reload.
     */
    private ActivityController<TaggedProjects> controller;
    private TaggedProjects activity;

    @Before
    public void setUp() {
        server = StubSupport.stub();
        StubSupport.signIn("101");
    }

    private void openList(int rows) {
        controller = Robolectric.buildActivity(TaggedProjects.class).setup();
        activity = controller.get();
        // The adapter is created only when the data arrives, so its null check comes before the
        // count; zero rows is a valid target for a dealer with no projects.
        StubSupport.waitFor(() -> activity.taggedAdapter != null && activity.taggedAdapter.getItemCount() == rows);
    }

    /** The row at position, bound by the screen's own adapter. */
    private static View row(RecyclerView list, int position) {
        // Each call creates and binds a holder of view type 0, so the returned view reflects that
        // one bind and is not attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Finds the first row whose project name matches exactly, and fails the test with an
     * AssertionError when none does.
     */
    private View projectRow(String name) {
        for (int i = 0; i < activity.taggedAdapter.getItemCount(); i++) {
            View row = row(activity.tagged_project_list, i);
            if (text(row, R.id.project_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("No row " + name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.taggedAdapter.getItemCount(); i++) {
            names.add(text(row(activity.tagged_project_list, i), R.id.project_name));
        }
        return names;
    }

    private void filter(int position) {
        // The filter takes effect through the spinner's listener; the empty wait lets that work
        // run before names() reads the rows.
        activity.sp_filter.setSelection(position);
        StubSupport.waitFor(() -> true);
    }

    private JsonArray liftings() {
        return server.section("lifting").getAsJsonArray("liftings");
    }

    private TagIHBLiftingActivity openLifting(String project) {
        // Takes the started intent from the list screen, builds the lifting screen from it and
        // waits for its submit button, so the caller can use the form at once.
        projectRow(project).findViewById(R.id.lifting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagIHBLiftingActivity.class.getName(), intent.getComponent().getClassName());
        TagIHBLiftingActivity lifting = Robolectric.buildActivity(TagIHBLiftingActivity.class, intent).setup().get();
        StubSupport.waitFor(() -> lifting.findViewById(R.id.submit) != null);
        return lifting;
    }

    @Test
    public void listShowsTheStubsProjectsAndFiltersAndSearchNarrowIt() {
        openList(4);
        // The order of the names follows the stub's projects array.
        assertEquals(List.of("Sharma Residence", "Banerjee Villa", "Sen Apartment", "Ghosh House"), names());
        View sharma = projectRow("Sharma Residence");
        assertEquals("Active Site", text(sharma, R.id.project_status));
        assertEquals("Total Lifted: 5", text(sharma, R.id.project_total_lift));

        filter(1);
        // Filter position 1 keeps two projects; the search then narrows that filtered set,
        // matching without regard to case, so "SEN" keeps only one.
        assertEquals(List.of("Sharma Residence", "Sen Apartment"), names());
        activity.searchView.setText("SEN");
        assertEquals(List.of("Sen Apartment"), names());
        filter(2);
        // Changing the filter with the search still set applies both: position 2 leaves one
        // project and position 5 another.
        assertEquals(List.of("Sharma Residence"), names());
        filter(5);
        assertEquals(List.of("Ghosh House"), names());
        activity.searchView.setText("9831000502");
        assertEquals(List.of(), names());
        activity.searchView.setText("");
        // Emptying the search shows all four projects again, even though filter position 5 is
        // still selected.
        assertEquals(4, names().size());
    }

    @Test
    public void aDealerWithoutProjectsIsToldSo() {
        // Empties the stub's projects before the screen opens, so the list loads zero rows and the
        // toast is shown.
        server.section("lifting").add("projects", new JsonArray());
        openList(0);
        assertEquals(activity.getString(R.string.you_are_not_tagged_with_any_IHB_project), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoShowsTheProjectsDetailsAndBackClosesIt() {
        openList(4);
        // Info opens a popup with the project's details over a transparent background view.
        projectRow("Sen Apartment").findViewById(R.id.info).performClick();
        assertTrue(activity.areaListPopup.isShowing());
        View popup = activity.areaListPopup.getContentView();
        assertEquals("Sen Apartment", text(popup, R.id.tv_projectname));
        assertEquals("Survey", text(popup, R.id.tv_sitetype));
        assertEquals("Er. Bose", text(popup, R.id.tv_engineer_name));
        assertEquals("Kalu Mistri", text(popup, R.id.tv_masonname));

        // The first back only dismisses the popup and hides the background; the second back
        // finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.areaListPopup.isShowing());
        assertEquals(View.GONE, activity.iv_transparent_bg.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callDialsOnlyWithThePermission() {
        openList(4);
        projectRow("Sharma Residence").findViewById(R.id.project_callbutton).performClick();
        // Without CALL_PHONE, a tap starts nothing and only shows the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please allow the Call permission from settings ->  App permissions", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        projectRow("Sharma Residence").findViewById(R.id.project_callbutton).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Once the permission is granted, the tap starts ACTION_CALL with a tel: URI built from
        // the project's number.
        assertEquals("tel:+919831000501", call.getDataString());
    }

    @Test
    public void liftingShowsOnlyForApprovedProjectsAndOpensWithTheTappedOne() {
        openList(4);
        // The lifting button shows only for approved projects: this one is hidden and the next is
        // visible.
        assertEquals(View.GONE, projectRow("Sen Apartment").findViewById(R.id.lifting).getVisibility());
        assertEquals(View.VISIBLE, projectRow("Sharma Residence").findViewById(R.id.lifting).getVisibility());
        // A holder recycled from a row with the button hides it again.
        RecyclerView.Adapter adapter = activity.tagged_project_list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.tagged_project_list, 0);
        adapter.bindViewHolder(holder, names().indexOf("Sharma Residence"));
        // Binds a row with the button and then one without it into the same holder; the second
        // bind must hide the button again.
        adapter.bindViewHolder(holder, names().indexOf("Sen Apartment"));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.lifting).getVisibility());
        TagIHBLiftingActivity lifting = openLifting("Sharma Residence");
        // The tapped project is passed through a static field of TagIHBLiftingActivity, which is
        // why it can be read here without the activity instance.
        assertEquals("501", TagIHBLiftingActivity.taggedProjectModel.getProjectId());
        assertEquals("Ramesh Mistri", ((TextView) lifting.findViewById(R.id.tv_mason)).getText().toString());
        // This project has a mason and no engineer, so only the mason's section shows.
        assertEquals(View.VISIBLE, lifting.findViewById(R.id.layout_mason).getVisibility());
        assertEquals(View.GONE, lifting.findViewById(R.id.layout_engineer).getVisibility());

        // A dealer not responsible for lifting gets no lifting button.
        StubSupport.signIn("102");
        openList(1);
        assertEquals(View.GONE, projectRow("Das Bungalow").findViewById(R.id.lifting).getVisibility());
    }

    @Test
    public void aSubmittedLiftingShowsInTheHistoryAndTheProjectsTotal() {
        openList(4);
        TagIHBLiftingActivity lifting = openLifting("Sharma Residence");
        // The tagged mason must be confirmed before a submit can be sent, as the next test shows.
        lifting.findViewById(R.id.mason_approve).performClick();
        ((EditText) lifting.findViewById(R.id.et_liftedQty)).setText("2.5");
        ((EditText) lifting.findViewById(R.id.et_nextLiftedQty)).setText("4");
        lifting.findViewById(R.id.submit).performClick();
        StubSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Lifting added successfully, waiting for approval",
                ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubSupport.waitFor(lifting::isFinishing);
        // The stub appends the new lifting after its one existing entry, so it sits at index 1.
        assertEquals("4", liftings().get(1).getAsJsonObject().get("next_lifting_qty").getAsString());

        // Counts request threads before the reload, so the assert below can show that the reload
        // started none of its own.
        long threads = StubSupport.requestThreads();
        // Pause then resume makes the list reload; the project's total grows by the lifted
        // quantity, 5 plus 2.5 giving "Total Lifted: 7.5".
        controller.pause().resume();
        StubSupport.waitFor(() -> activity.taggedAdapter.getItemCount() == 4
                && text(projectRow("Sharma Residence"), R.id.project_total_lift).equals("Total Lifted: 7.5"));
        // The reload went through the app's one request queue.
        assertEquals(threads, StubSupport.requestThreads());

        TagIHBLiftingActivity again = openLifting("Sharma Residence");
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView history = again.findViewById(R.id.liftingRecyclerView);
        StubSupport.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        View added = row(history, 1);
        // The text is built from the project name, the lifted quantity, the date the stub stored
        // and the sale type.
        assertEquals("The Lifting request for Sharma Residence has been added with 2.5 on "
                + liftings().get(1).getAsJsonObject().get("lift_date").getAsString() + " as Influenced Sale ",
                text(added, R.id.textView));
        assertEquals("Ramesh Mistri", text(added, R.id.mason));
        assertEquals("Pending", text(added, R.id.ho_approval));

        // A holder recycled from the pending row, a Direct Sale row and a row without a mason
        // shows the first row whole: heading, mason and his approval icons.
        RecyclerView.ViewHolder holder = history.getAdapter().createViewHolder(history, 0);
        history.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.heading_layout).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.mason_layout).setVisibility(View.GONE);
        // Row 1's bind is followed by hiding the heading and mason layouts by hand; binding row 0
        // must then show all four sections again.
        history.getAdapter().bindViewHolder(holder, 0);
        for (int id : new int[]{R.id.heading_layout, R.id.mason_layout, R.id.mason_filed, R.id.mason_ho}) {
            assertEquals(View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
        }
    }

    @Test
    public void anUnconfirmedInfluencerOrNoQuantitySendsNothing() {
        openList(4);
        TagIHBLiftingActivity lifting = openLifting("Sharma Residence");
        ((EditText) lifting.findViewById(R.id.et_liftedQty)).setText("3");
        lifting.findViewById(R.id.submit).performClick();
        // Submitting a quantity without confirming the influencer stops at this prompt.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(lifting.getString(R.string.please_confirm_all_tagged_influencer),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

        // After the mason is rejected the influencer check passes, so the empty quantity is the
        // next thing caught, as a field error.
        lifting.findViewById(R.id.mason_reject).performClick();
        ((EditText) lifting.findViewById(R.id.et_liftedQty)).setText("");
        lifting.findViewById(R.id.submit).performClick();
        assertEquals(lifting.getString(R.string.please_enter_lifted_quantity),
                ((EditText) lifting.findViewById(R.id.et_liftedQty)).getError().toString());

        TagIHBLiftingActivity direct = openLifting("Banerjee Villa");
        // This project has no influencer card, so the quantity check is the only one before a
        // send.
        assertEquals(View.GONE, direct.findViewById(R.id.card2).getVisibility());
        direct.findViewById(R.id.submit).performClick();
        assertTrue(((EditText) direct.findViewById(R.id.et_liftedQty)).getError() != null);
        StubSupport.waitFor(() -> true);
        // A send would have shown its progress dialog over the prompt.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        // The stub still holds only its one original lifting, so none of the three submits reached
        // the server.
        assertEquals(1, liftings().size());
    }
}
