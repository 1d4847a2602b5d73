/*
 * Robolectric tests for the dealer home screen, DealerFeedback_act, run against the stub server.
 * Each test signs a dealer in and builds the activity through a controller, so the same instance
 * can later be paused and resumed. It then waits for the effects of the server's answer: the store
 * name and designation line, the dealer image loaded by Picasso, the one-time popup, the update
 * dialog, or the sign-out. Results are read from the persistent preferences CGlobal returns, from
 * started intents, from toasts and from the dialogs ShadowDialog records.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import fentanor.subdealer.feedback.from.util.CGlobal;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DealerFeedbackActTest {
    private StubServer server;
    /**
     * Kept so that a test can pause and resume the very activity it created.
     */
    private ActivityController<DealerFeedback_act> controller;
    private DealerFeedback_act activity;

    @Before
    public void setUp() {
        server = StubSupport.stub();
        // A non-null radio version is the normal case here. rejectedDealerIsSignedOut sets it back
        // to null to cover a device without one.
        ShadowBuild.setRadioVersion("radio-1.0");
        // The device details are read, and pop_pi_v2.php posted, only with this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void start(String dealerId) {
        StubSupport.signIn(dealerId);
        controller = Robolectric.buildActivity(DealerFeedback_act.class).setup();
        activity = controller.get();
    }

    private SharedPreferences prefs() {
        // These are the same preferences the activity writes. They are reached through the
        // application context, so a test can still read them after the activity has finished.
        return CGlobal.getInstance().getPersistentPreference(RuntimeEnvironment.getApplication());
    }

    /** Waits as StubSupport.waitFor does, letting time pass too: Picasso hands its images over after a delay. */
    private static void waitFor(BooleanSupplier condition) {
        StubSupport.waitFor(() -> {
            // Each poll moves the main looper's clock forward 250 ms before checking. A plain wait
            // never advances time, so delayed Picasso deliveries might not run before it gives up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    private static void click(AlertDialog dialog, int button) {
        // Idling after the press lets the work the click posts run before the test asserts on it,
        // such as dismissing the dialog or starting an activity.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dealer image from the answer, as Picasso puts it in (resized to 450). */
    private boolean dealerImageShown() {
        Drawable image = ((ImageView) activity.findViewById(R.id.dimage)).getDrawable();
        // Only a bitmap 450 pixels wide counts. A null drawable or any other drawable leaves the
        // check false.
        return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().getWidth() == 450;
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which lets tests assert that a click opened no
        // screen. The intent is consumed when read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void showsTheDealerAndItsImageAndTheOneTimePopupOnlyOnce() {
        // The preferences are written after signing in and before the activity is built. That way
        // the first onCreate sees the popup flag as true and the designation as Distributor.
        StubSupport.signIn("101");
        // The Distributor button follows the designation stored by the previous answer.
        CGlobal.getInstance().getPersistentPreferenceEditor(RuntimeEnvironment.getApplication())
                .putBoolean("PREFS_ONETIME_LIFTING_POPUP", true)
                .putString("PREFS_DESIGNATION", "Distributor").commit();
        controller = Robolectric.buildActivity(DealerFeedback_act.class).setup();
        activity = controller.get();
        assertEquals("Maa Tara Steel Traders", ((TextView) activity.findViewById(R.id.dealerStoreName)).getText().toString());
        // The status line joins the stored designation with the dealer's mobile number from the
        // answer.
        assertEquals("Distributor - (M : 9830000001)", ((TextView) activity.findViewById(R.id.dealer_status)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDealer_Account_List).getVisibility());

        waitFor(() -> ShadowDialog.getLatestDialog() != null && dealerImageShown());
        ImageView popupImage = ShadowDialog.getLatestDialog().findViewById(R.id.goProDialogImage);
        assertNotNull(popupImage);
        waitFor(() -> popupImage.getDrawable() != null);
        // Showing the popup turns its flag to false, and the answer replaces the stored
        // designation with "Sub Dealer".
        assertFalse(prefs().getBoolean("PREFS_ONETIME_LIFTING_POPUP", true));
        assertEquals("Sub Dealer", prefs().getString("PREFS_DESIGNATION", ""));
        ShadowDialog.getLatestDialog().dismiss();

        // Next resume: posted again, image shown again, no second popup, button now hidden.
        controller.pause();
        ((ImageView) activity.findViewById(R.id.dimage)).setImageDrawable(null);
        controller.resume();
        // The button now follows the "Sub Dealer" designation that the first answer stored, and
        // that designation hides it.
        assertEquals(View.GONE, activity.findViewById(R.id.btnDealer_Account_List).getVisibility());
        waitFor(this::dealerImageShown);
        // Across both resumes only one dialog was ever shown, because the popup flag stayed false
        // after its first showing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(started());
    }

    @Test
    public void rejectedDealerIsSignedOut() {
        // On a device without a radio too.
        ShadowBuild.setRadioVersion(null);
        // The stub answers dealer 102 as rejected. The activity then opens SignInActivity,
        // finishes, clears the login flag, stores "Rejected" and shows the not-authorized toast.
        start("102");
        // Peeking leaves the intent in the queue, so started() can still read it afterwards.
        StubSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), started());
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", true));
        assertEquals("Rejected", prefs().getString("PREFS_DESIGNATION", ""));
        assertEquals(activity.getString(R.string.you_are_not_authorized_to_access_this_application),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderVersionGetsTheUpdateDialogThatCannotBeCancelled() {
        // The stub now reports current version code 10. This build treats that as a newer version
        // and shows a dialog that the back key cannot dismiss.
        server.data.addProperty("current_version_code", 10);
        start("101");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dealerImageShown());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Its positive button opens the app's Play Store page through ACTION_VIEW and leaves the
        // dealer signed in.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=fentanor.subdealer.feedback.from",
                market.getDataString());
        assertTrue(prefs().getBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", false));
    }

    @Test
    public void linksOpenTheirScreensAndSignOutAsksFirst() {
        start("101");
        waitFor(this::dealerImageShown);
        // With neither the popup flag set nor the version raised, loading finishes without any
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // started() consumes each intent, so every assertion sees only the activity its own click
        // started.
        activity.findViewById(R.id.bmb).performClick();
        assertEquals(Menupage.class.getName(), started());
        activity.findViewById(R.id.layout_tagged_projects).performClick();
        assertEquals(TaggedProjects.class.getName(), started());
        activity.findViewById(R.id.layout_projectlifting).performClick();
        assertEquals(ApproveLiftingActivity.class.getName(), started());
        activity.findViewById(R.id.card_consumerOrder).performClick();
        assertEquals(ConsumerActivity.class.getName(), started());
        activity.findViewById(R.id.editProfile).performClick();
        assertEquals(ProfileActivity.class.getName(), started());

        activity.findViewById(R.id.layout_btnSignOut).performClick();
        // Declining the sign-out keeps the login flag and opens nothing. Confirming it clears the
        // flag, opens SignInActivity and finishes the home screen.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(started());
        assertTrue(prefs().getBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", false));
        activity.findViewById(R.id.layout_btnSignOut).performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SignInActivity.class.getName(), started());
        assertFalse(prefs().getBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", true));
        assertTrue(activity.isFinishing());
    }
}
