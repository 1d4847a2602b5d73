/*
 * Checks which YouTube id DemoVideoActivity cues, based on Staticvar.ff. With "video" it uses the
 * static CGlobal.YoutubeID, and with "popup" it uses the intent's "videoId" extra. Both static
 * fields are cleared after each test.
 */
package fentanor.subdealer.feedback.from.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.Staticvar;

@RunWith(RobolectricTestRunner.class)
public class DemoVideoActivityTest {

    @After
    public void tearDown() {
        Staticvar.ff = "";
        CGlobal.YoutubeID = "";
    }

    private String cued(Intent intent) {
        // A new activity is built on each call, so the current value of ff is read at creation.
        DemoVideoActivity activity = Robolectric.buildActivity(DemoVideoActivity.class, intent).setup().get();
        YouTubePlayerView player = activity.findViewById(R.id.videoview);
        // Reads the text that the player view's first child shows, in the form "Cued video: <id>".
        return ((TextView) player.getChildAt(0)).getText().toString();
    }

    @Test
    public void cuesTheGlobalIdForVideoAndTheExtraForPopup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoVideoActivity.class)
                .putExtra("videoId", "popupId42");
        CGlobal.YoutubeID = "demoId7";

        // The same intent carries both ids, so changing ff alone decides which one is cued.
        Staticvar.ff = "video";
        assertEquals("Cued video: demoId7", cued(intent));

        Staticvar.ff = "popup";
        assertEquals("Cued video: popupId42", cued(intent));
    }
}
