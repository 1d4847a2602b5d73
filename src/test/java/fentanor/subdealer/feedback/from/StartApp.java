/*
 * Drives the splash screen the way a user would, then follows whichever screen it starts. It lets
 * pending work and server answers settle for a few seconds and prints the visible text. Nothing is
 * asserted: the output is the result.
 */
package fentanor.subdealer.feedback.from;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Arrays;

import fentanor.subdealer.feedback.from.ui.SplashScreen_act;

/**
 * The README's start command (mvn -B test -Dtest=StartApp), left out of the normal test run: does
 * the host's part for the app in Robolectric against the stub server, then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Calling stub() starts the stub server and points the app's server setting at it, so it
        // has to run before any screen is built.
        System.out.println("Stub API server at " + StubSupport.stub().root());
        ShadowBuild.setRadioVersion("21.40.01");
        Activity screen = Robolectric.buildActivity(SplashScreen_act.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // This is null when onCreate found both permissions already granted and went straight to
        // openNext.
        if (request != null) {
            // The user taps Allow.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Reporting every permission as granted runs openNext, which starts the next screen
            // and finishes the splash.
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // No dealer is signed in during this run, so the login flag reads false and this intent is
        // for the sign-in screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The screen is built from the captured intent so that it gets the same extras.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        // Runs for three seconds of real time. Each pass advances the main looper's clock by 100
        // ms, then sleeps so that Volley's threads can post the stub's answers to it.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth-first and skips a hidden view together with its whole subtree. An
     * EditText is also a TextView, so it is tested first and prints its hint in brackets before
     * its text; other TextViews print only when their text is non-empty.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
