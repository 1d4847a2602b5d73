/*
 * Starts the splash screen the way the launcher does and checks where it leads. With nobody signed
 * in it goes to sign-in. With the phone permissions denied it asks for them first and goes to
 * sign-in whatever the answer. With dealer 101 signed in it opens home above the dashboard and
 * finishes.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fentanor.subdealer.feedback.from.StubSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubSupport.stub();
        // Both phone permissions are granted up front, so only the test that denies them sees a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    private SplashScreen_act launch() {
        // Using the package's launch intent also checks that the manifest points the launcher at
        // SplashScreen_act.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen_act.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreen_act.class, launch).setup().get();
    }

    private static String next(SplashScreen_act splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherLeadsToSignInWhenNobodyIsSignedIn() {
        assertEquals(SignInActivity.class.getName(), next(launch()));
    }

    @Test
    public void launcherAsksForThePhonePermissionsAndGoesOnWhateverTheAnswer() {
        String[] phone = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
        shadowOf(app).denyPermissions(phone);
        // Built without the launch intent; the permission request is what is under test here.
        SplashScreen_act splash = Robolectric.buildActivity(SplashScreen_act.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(phone, request.requestedPermissions);
        // Nothing but the request is started until it is answered.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Both permissions come back denied, and the splash still goes on to sign-in.
        splash.onRequestPermissionsResult(request.requestCode, phone,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(SignInActivity.class.getName(), next(splash));
    }

    @Test
    public void launcherOpensHomeAboveTheDashboardOnAClearedTaskWhenSignedIn() {
        StubSupport.signIn("101");
        SplashScreen_act splash = launch();
        // The latest started comes first: Home, then the dashboard beneath it.
        assertEquals(DealerFeedback_act.class.getName(), next(splash));
        Intent dashboard = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The flags are compared exactly, so adding any other flag to the dashboard intent fails
        // this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags());
        assertTrue(splash.isFinishing());
    }
}
