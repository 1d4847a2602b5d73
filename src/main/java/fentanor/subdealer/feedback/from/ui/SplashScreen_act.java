package fentanor.subdealer.feedback.from.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.Constants;

/**
 * Launcher: asks for the phone permissions the home and project screens check, then opens Home
 * with the dashboard beneath it for a signed-in dealer and the sign-in screen for anyone else.
 */
public class SplashScreen_act extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // One missing permission asks for both. The return makes openNext wait for the user's
        // answer.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST);
                return;
            }
        }
        openNext();
    }

    /** A refused permission is checked again where it is used, so the app goes on either way. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result and the request code are not looked at; any answer moves on.
        openNext();
    }

    private void openNext() {
        boolean signedIn = CGlobal.getInstance().getPersistentPreference(this)
                .getBoolean(Constants.PREFS_SUB_DEALER_LOGIN_STATUS, false);
        if (signedIn) {
            openHome(this);
        } else {
            startActivity(new Intent(this, SignInActivity.class));
        }
        // Finished, so the splash screen is never left on the back stack.
        finish();
    }

    /** Home (DealerFeedback_act) on top of the dashboard, on a cleared task. */
    static void openHome(Activity activity) {
        // Only the first intent carries the clearing flags. The task ends as dashboard beneath
        // DealerFeedback_act, so Back from Home goes to the dashboard.
        activity.startActivities(new Intent[]{
                new Intent(activity, DashBoardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                new Intent(activity, DealerFeedback_act.class)});
    }
}
