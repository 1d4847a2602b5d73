/*
 * Feeds MyFirebaseMessagingService RemoteMessages built from Bundles and checks what it posts.
 * Each notification is read back from the shadow NotificationManager by id, and where a tap leads
 * is read from the intent saved in its content PendingIntent. Setup resets the stub, signs dealer
 * 101 in and creates the service, so stored preferences and the screens opened from taps run
 * against stub data.
 */
package fentanor.subdealer.feedback.from.firebasehandlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.StubSupport;
import fentanor.subdealer.feedback.from.ui.DealerFeedbackDetails_act;
import fentanor.subdealer.feedback.from.ui.GiftPopAcknowledgeActivity;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import fentanor.subdealer.feedback.from.ui.SplashScreen_act;
import fentanor.subdealer.feedback.from.util.CGlobal;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        StubSupport.stub();
        StubSupport.signIn("101");
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** Delivers a message whose data payload holds the given key/value pairs. */
    private void receive(Bundle bundle, String... data) {
        // The varargs are read as alternating keys and values; an odd count would index past the
        // end of the array.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    /**
     * A notification posted from data uses the "id" value as its id, so id "41" is read back with
     * 41.
     */
    private Notification posted(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private Intent tapOf(int id) {
        return shadowOf(posted(id).contentIntent).getSavedIntent();
    }

    private String preference(String key) {
        return CGlobal.getInstance().getPersistentPreference(app).getString(key, null);
    }

    /**
     * Statescheme 7 with an item id: the tap opens the feedback thread, and the item id is also
     * stored under PREFS_DEALER_FEEDBACK_ID.
     */
    @Test
    public void feedbackMessageOpensTheThreadOfItsItem() {
        receive(new Bundle(), "title", "Feedback reply", "body", "The officer replied", "id", "41",
                "statescheme", "7", "item_id", "501");
        assertEquals("Feedback reply", posted(41).extras.getString(Notification.EXTRA_TITLE));
        Intent tap = tapOf(41);
        assertEquals(DealerFeedbackDetails_act.class.getName(), tap.getComponent().getClassName());
        assertEquals("501", preference("PREFS_DEALER_FEEDBACK_ID"));

        // Built from the tap intent, the details screen loads that item's thread from the stub.
        // Its adapter is set only once the answer arrives, and the stub's thread for item 501 has
        // two entries.
        RecyclerView thread = Robolectric.buildActivity(DealerFeedbackDetails_act.class, tap).setup().get()
                .findViewById(R.id.rcvFeedbackChat);
        StubSupport.waitFor(() -> thread.getAdapter() != null);
        assertEquals(2, thread.getAdapter().getItemCount());
    }

    @Test
    public void linkMessageOpensItsLink() {
        // Statescheme 2 with a link gives a view intent on that link instead of an app screen.
        receive(new Bundle(), "title", "New scheme", "body", "See the scheme", "id", "42",
                "statescheme", "2", "link", "https://example.com/scheme");
        Intent tap = tapOf(42);
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.com/scheme", tap.getDataString());
    }

    @Test
    public void giftAndOrderMessagesOpenTheirScreensAndOthersTheSplash() {
        // Distinct ids keep all three notifications posted at once. Statescheme 5 maps to the gift
        // acknowledgement, 6 to the order list, and 3, which has no screen of its own here, to the
        // splash.
        receive(new Bundle(), "title", "Gift", "body", "Acknowledge", "id", "43", "statescheme", "5");
        receive(new Bundle(), "title", "Order", "body", "Approved", "id", "44", "statescheme", "6");
        receive(new Bundle(), "title", "News", "body", "Hello", "id", "45", "statescheme", "3");
        assertEquals(GiftPopAcknowledgeActivity.class.getName(), tapOf(43).getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), tapOf(44).getComponent().getClassName());
        assertEquals(SplashScreen_act.class.getName(), tapOf(45).getComponent().getClassName());
    }

    @Test
    public void messageWithoutUsableDataFallsBackToItsNotificationPayload() {
        Bundle bundle = new Bundle();
        // These keys give the RemoteMessage a notification payload beside its data. The data names
        // no id, so the service uses that payload and posts under the fixed id 2332, and tag 6
        // routes the same way as statescheme 6.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "Orders");
        bundle.putString("gcm.notification.body", "Your order was approved");
        bundle.putString("gcm.notification.tag", "6");
        receive(bundle, "title", "ignored", "statescheme", "7");
        Notification notification = posted(2332);
        assertEquals("Orders", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order was approved", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(OrderListActivity.class.getName(), tapOf(2332).getComponent().getClassName());
    }

    /**
     * The same bundle is delivered twice, and the second posting replaces the first under id 2332.
     * Without a tag the tap opens the splash; with tag 2 plus a link, it opens the link.
     */
    @Test
    public void notificationPayloadWithoutATagOrWithALinkIsStillPosted() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "News");
        receive(bundle);
        assertEquals(SplashScreen_act.class.getName(), tapOf(2332).getComponent().getClassName());

        bundle.putString("gcm.notification.tag", "2");
        bundle.putString("gcm.n.link", "https://example.com/scheme");
        receive(bundle);
        assertEquals("https://example.com/scheme", tapOf(2332).getDataString());
    }

    /**
     * A new token is only stored here, in the persistent preferences where the home screen reads
     * it.
     */
    @Test
    public void newTokenIsStoredForTheHomeScreen() {
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", preference("PREFS_SUB_DEALER_FCM_TOKEN"));
    }
}
