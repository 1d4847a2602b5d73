/*
 * Tests sign-in by OTP against the stub server. setUp sends System.out into a buffer because the
 * stub prints each OTP there. requestOtp types a number, taps send, waits until the please-wait
 * message is replaced, and then takes that number's code out of the captured text with a regex.
 * The tests enter that code or a wrong one and check which activities were started, what went into
 * the persistent preferences and which message is shown. tearDown puts the original stream back.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import fentanor.subdealer.feedback.from.util.CGlobal;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * Kept so tearDown can restore it; without that, output from later tests would stay in this
     * test's buffer.
     */
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private SignInActivity activity;
    private TextView message;

    @Before
    public void setUp() {
        StubSupport.stub();
        // Autoflush makes each printed line reach the buffer at once, so the regex sees the OTP as
        // soon as the message changes.
        System.setOut(new PrintStream(printed, true));
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        message = activity.findViewById(R.id.tv_message);
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    private String requestOtp(String mobile) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        activity.findViewById(R.id.btn_send_otp).performClick();
        // The message shows the please-wait text while the request runs; any other text means the
        // server has answered.
        StubSupport.waitFor(() -> !message.getText().toString().equals(activity.getString(R.string.please_wait)));
        // Matches a line of the form "OTP for <mobile>: <digits>" and returns the digits, or null
        // when no OTP was printed for that number.
        Matcher otp = Pattern.compile("OTP for " + mobile + ": (\\d+)").matcher(printed.toString());
        return otp.find() ? otp.group(1) : null;
    }

    private void enterOtp(String otp) {
        ((EditText) activity.findViewById(R.id.et_otp)).setText(otp);
        activity.findViewById(R.id.btn_sign_in).performClick();
    }

    @Test
    public void signInWithThePrintedOtpStoresTheDealerAndOpensHomeAboveTheDashboard() {
        enterOtp(requestOtp("9830000001"));
        StubSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // As with the splash screen, the intent started last comes out first, so home is taken
        // before the dashboard that lies beneath it.
        assertEquals(DealerFeedback_act.class.getName(), next());
        assertEquals(DashBoardActivity.class.getName(), next());
        SharedPreferences prefs = CGlobal.getInstance().getPersistentPreference(activity);
        assertEquals("101", prefs.getString("PREFS_SUB_DEALER_ID", ""));
        assertEquals("Maa Tara Steel Traders", prefs.getString("PREFS_SUB_DEALER_NAME", ""));
        // Each stored value comes from the stub's record for this dealer. The token is checked
        // only for length, so the test holds whatever token the server issues.
        assertEquals("19", prefs.getString("PREFS_SUB_DEALER_STATE_ID", ""));
        assertEquals("1", prefs.getString("PREFS_RESPONSIBLE_FOR_LIFTING", ""));
        assertTrue(prefs.getBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", false));
        assertTrue(prefs.getBoolean("PREFS_ONETIME_LIFTING_POPUP", false));
        assertEquals(36, prefs.getString("PREFS_SUB_DEALER_TOKEN", "").length());
    }

    /**
     * Takes and removes the next started intent, so each call moves one step down the list.
     */
    private String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aRejectedDealerIsRefusedAtHomeAndTheDashboardBeneathClosesBehindSignIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setRadioVersion("radio-1.0");
        enterOtp(requestOtp("9830000002"));
        StubSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The first intent is home and the second the dashboard; the dashboard is built and then
        // stopped, as it would be beneath home.
        Intent homeIntent = shadowOf(activity).getNextStartedActivity();
        ActivityController<DashBoardActivity> dashboard =
                Robolectric.buildActivity(DashBoardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause().stop();
        // For this dealer, home finishes by itself, starts sign-in and shows the not-authorized
        // toast.
        DealerFeedback_act home = Robolectric.buildActivity(DealerFeedback_act.class, homeIntent).setup().get();
        StubSupport.waitFor(home::isFinishing);
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(home.getString(R.string.you_are_not_authorized_to_access_this_application), ShadowToast.getTextOfLatestToast());
        // Back from the sign-in screen brings the dashboard back, which closes itself.
        dashboard.restart().resume();
        assertTrue(dashboard.get().isFinishing());
    }

    @Test
    public void wrongOtpStaysWithTheServersMessage() {
        assertNotNull(requestOtp("9830000001"));
        // A wrong code leaves the screen with the server's message, starts nothing and leaves the
        // login flag false.
        enterOtp("0000");
        StubSupport.waitFor(() -> message.getText().toString().equals("Invalid OTP"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!CGlobal.getInstance().getPersistentPreference(activity).getBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", false));
    }

    @Test
    public void unknownNumberGetsNoOtpAndEmptyFieldsSendNothing() {
        // An unregistered number gets no printed OTP, and the server's message is shown instead.
        assertNull(requestOtp("9000000000"));
        assertEquals("This mobile number is not registered", message.getText().toString());

        message.setText("");
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("");
        // Sending with an empty mobile must not reach the server; the empty message asserted below
        // shows that nothing replaced the cleared text.
        activity.findViewById(R.id.btn_send_otp).performClick();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("9830000001");
        // An empty OTP only sets an error on its field.
        enterOtp("");
        assertNotNull(((EditText) activity.findViewById(R.id.et_otp)).getError());
        assertEquals("", message.getText().toString());
    }
}
