/*
 * Opens the profile screen as dealer 101 and checks that each of ten text views shows the matching
 * value of the stub's profile once it has loaded.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void showsTheStubsProfile() {
        StubSupport.stub();
        StubSupport.signIn("101");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile is fetched after setup, so this waits for the name to be filled; the
        // remaining fields are read at once, on the basis that the same response fills them.
        StubSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_name)).length() > 0);
        int[] ids = {R.id.tv_name, R.id.tv_mobile, R.id.tv_account_title, R.id.tv_pan, R.id.tv_sap, R.id.tv_gst,
                R.id.tv_city, R.id.tv_district, R.id.tv_state, R.id.tv_pin};
        String[] shown = {"Maa Tara Steel Traders", "9830000001", "Maa Tara Steel Traders Pvt Ltd", "AAKCM4321K",
                "SAP5001", "19AAKCM4321K1Z7", "Howrah", "Howrah", "West Bengal", "711101"};
        // shown[i] belongs to ids[i], so the two arrays must keep the same length and order.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
    }
}
