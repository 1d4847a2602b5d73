/*
 * Turns each incoming push message into a system notification whose tap target depends on a
 * statescheme value, and stores refreshed push tokens in persistent preferences. onMessageReceived
 * first reads the data payload into instance fields. If any step of that, or of building the
 * notification, throws, it refills the fields from the notification payload and tries again.
 * sendnoti reads those fields, so it must run only after they are set. For statescheme "7" it also
 * saves the item id to preferences before opening the feedback details screen.
 */
package fentanor.subdealer.feedback.from.firebasehandlers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.DealerFeedbackDetails_act;
import fentanor.subdealer.feedback.from.ui.GiftPopAcknowledgeActivity;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import fentanor.subdealer.feedback.from.ui.SplashScreen_act;
import fentanor.subdealer.feedback.from.util.CGlobal;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Serves as both the notification id and the PendingIntent request code, so two messages with
     * the same id replace one another.
     */
    int id;
    /**
     * Read from item_id whenever statescheme contains a 7, so values like "17" also read it; only
     * exactly "7" saves it in sendnoti.
     */
    String feedbackId = "";
    String title, body, statescheme, link;
    String TAG = "mytag";
    /**
     * The channel created in sendnoti and the builder share this id; on Android 8.0 and later a
     * notification posted to a channel that does not exist is not shown.
     */
    String NOTIFICATION_CHANNEL_ID = "my_channel_id_01";

    @Override
    public void onMessageReceived(RemoteMessage message) {

        try {

            Map<String, String> params = message.getData();
            title = params.get("title");
            body = params.get("body");
            // A missing or non-numeric id throws NumberFormatException, which sends control to the
            // notification-payload path.
            id = Integer.parseInt(params.get("id"));
            statescheme = params.get("statescheme");
            link = params.get("link");
            // A missing statescheme makes contains throw, which also leads to that path.
            if (statescheme.contains("7")){
                feedbackId = params.get("item_id");
            }
            // An exception inside sendnoti also lands in the catch below, so a failure while
            // building the notification leads to a second attempt with the notification payload.
            sendnoti(message);
            Log.d("Notification Data: ", String.valueOf(message.getData()));

        } catch (Exception e) {
            try {
                Log.e("error_noti", e.getMessage());

                // Fall back to the notification payload when the data payload is unusable
                RemoteMessage.Notification notification = message.getNotification();
                title = notification.getTitle();
                body = notification.getBody();
                // Every fallback notification reuses 2332, so each one replaces the previous
                // fallback notification and reuses its PendingIntent slot.
                id = 2332;
                // A payload without a tag gets the splash screen's target, as an unknown value does.
                statescheme = String.valueOf(notification.getTag());
                link = notification.getLink() == null ? null : notification.getLink().toString();
                Log.d("GETDATA", String.valueOf(message.getNotification()));
                sendnoti(message);

            } catch (Exception f) {
                // If the message has no notification payload, getNotification returns null and the
                // resulting exception ends here, so nothing is shown.
                Log.d("Notification Data: ", f.getMessage());
            }

        }
    }

    /**
     * A new FCM registration token is kept for DealerFeedback_act, which sends it to the server.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // commit writes synchronously, so the token is stored before this method returns.
        CGlobal.getInstance().getPersistentPreferenceEditor(MyFirebaseMessagingService.this).putString("PREFS_SUB_DEALER_FCM_TOKEN", token).commit();
    }

    public void sendnoti(RemoteMessage message) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0. Creating a channel with an existing id does not
        // change its importance, so edits to these settings reach only devices where the channel
        // does not yet exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", importance);
            mChannel.setDescription("Channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Log.d(TAG, "From: " + message.getFrom() + id);

        Intent intent = new Intent(this, SplashScreen_act.class);

        // Unknown values keep the splash screen intent.
        switch (statescheme){
            // Opens the link in whichever app handles it; a null link makes Uri.parse throw, which
            // in the data path triggers the fallback.
            case "2":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case "5":
                intent = new Intent(this, GiftPopAcknowledgeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case "6":
                intent = new Intent(this, OrderListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case "7":
                // The id is passed through persistent preferences before the screen opens, since
                // this intent carries no extras.
                CGlobal.getInstance().getPersistentPreferenceEditor(MyFirebaseMessagingService.this).putString("PREFS_DEALER_FEEDBACK_ID", feedbackId).commit();
                intent = new Intent(this, DealerFeedbackDetails_act.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
        }

        // Using id as the request code keeps pending intents for different ids apart; with flags
        // 0, an existing pending intent with the same code and an equal intent is returned
        // unchanged.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, 0);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Title and body may be null when the payload lacks them; BigTextStyle shows the whole
        // body when expanded, where setContentText alone shows one line.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.logoonly)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logoonly))
                .setColor(getResources().getColor(R.color.blue))
                .setContentTitle(title)
                .setContentText(body)
                .setSound(alarmSound)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(body));

        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        mNotificationManager.notify(id, notificationBuilder.build());
        Log.d(TAG, "Message Notification Body: " + "static");

    }

}
