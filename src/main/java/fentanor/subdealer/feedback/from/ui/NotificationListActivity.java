/*
 * Fetches the dealer's notifications through the Retrofit ApiConfig service and shows them with
 * NotificationAdapter. The service is built once in onCreate; each onResume calls
 * notification_list with the dealer token and SAP id from persistent preferences, and the answer
 * arrives on the main thread because RetrofitService posts callbacks there.
 */
package fentanor.subdealer.feedback.from.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fentanor.subdealer.feedback.from.Model.notificationmodel.NotificationModel;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.Retrofit.ApiConfig;
import fentanor.subdealer.feedback.from.Retrofit.RetrofitService;
import fentanor.subdealer.feedback.from.adapter.NotificationAdapter;
import fentanor.subdealer.feedback.from.util.CGlobal;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The dealer's notifications; a tap is handled by NotificationAdapter. */
public class NotificationListActivity extends NavigationBar_act {
    RecyclerView notification_list;
    ApiConfig apiConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        createNew("Notifications");
        notification_list = findViewById(R.id.notification_list);
        notification_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        apiConfig = RetrofitService.cteateService(ApiConfig.class);
    }

    /** Reloaded on every return, so rows read meanwhile show as read. */
    @Override
    protected void onResume() {
        super.onResume();
        String token = "Token " + CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_SUB_DEALER_TOKEN", "");
        // An absent sapid is sent as "".
        String sapid = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_sapid", "");
        apiConfig.notificationService(token, "notification_list", sapid).enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                NotificationModel model = response.body();
                // The list is replaced only when a body parsed, status is 1 and details exist;
                // otherwise the old list, or an empty screen, stays with no message.
                if (model != null && model.getStatus() == 1 && model.getDetails() != null) {
                    notification_list.setAdapter(new NotificationAdapter(NotificationListActivity.this, model.getDetails()));
                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                // onFailure covers only network or parsing failures; an HTTP error status reaches
                // onResponse with a null body and is dropped by the check there.
                Toast.makeText(NotificationListActivity.this, R.string.pleaseConnectInternetConnection, Toast.LENGTH_LONG).show();
            }
        });
    }
}
