package fentanor.subdealer.feedback.from.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import fentanor.subdealer.feedback.from.Model.BannerDetail;
import fentanor.subdealer.feedback.from.Model.BannerModel;
import fentanor.subdealer.feedback.from.Model.notificationmodel.NotificationDetail;
import fentanor.subdealer.feedback.from.Model.notificationmodel.NotificationModel;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.Retrofit.ApiConfig;
import fentanor.subdealer.feedback.from.Retrofit.RetrofitService;
import fentanor.subdealer.feedback.from.adapter.DashboardAdapter;
import fentanor.subdealer.feedback.from.adapter.ScreenSlidePagerAdapter;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.Staticvar;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of a signed-in dealer: name and SAP id from the profile, the banner pager, the unread
 * notification badge and one tile per destination of DashboardPages.
 */
public class DashBoardActivity extends AppCompatActivity {
    TextView tv_storeName;
    TextView tv_sap;
    ImageView editProfile;
    ViewPager mPager;
    FrameLayout notificationLayout;
    TextView notification_badge;
    RecyclerView dashBoardRecyclerView;
    ApiConfig apiConfig;
    String dealerId, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        ButterKnife.bind(this);
        // dealerId and the "Token "-prefixed token are read once per creation. onResume and the
        // callbacks reuse these values.
        SharedPreferences pref = CGlobal.getInstance().getPersistentPreference(this);
        dealerId = pref.getString("PREFS_SUB_DEALER_ID", "");
        token = "Token " + pref.getString("PREFS_SUB_DEALER_TOKEN", "");
        apiConfig = RetrofitService.cteateService(ApiConfig.class);

        editProfile.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        notificationLayout.setOnClickListener(v -> startActivity(new Intent(this, NotificationListActivity.class)));
        // Three columns, so the nine titles of DashboardPages fill three rows.
        dashBoardRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // DashboardPages supplies the titles and also opens the page for a tapped position, which
        // keeps tile order and targets in step.
        dashBoardRecyclerView.setAdapter(new DashboardAdapter(this, DashboardPages.TITLES, new DashboardPages(this)));
        // Banners load once per creation, not on every resume.
        bannerList();
    }

    /**
     * Runs on every return, so the badge counts the notifications read meanwhile. Closes itself once
     * nobody is signed in (Home's sign-out or rejection), so back from sign-in leaves the app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!CGlobal.getInstance().getPersistentPreference(this).getBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", false)) {
            finish();
            return;
        }
        profileInfo();
    }

    private void bannerList() {
        apiConfig.bannerService(token, dealerId, "homepage_banner").enqueue(new Callback<BannerModel>() {
            @Override
            public void onResponse(Call<BannerModel> call, Response<BannerModel> response) {
                BannerModel banner = response.body();
                // Only status 1 with a details list replaces the banners; otherwise the pager
                // keeps what it showed.
                if (banner != null && banner.getStatus() == 1 && banner.getDetails() != null) {
                    // Cleared first so that a repeated load doesn't append the same banners again.
                    Staticvar.listimage.clear();
                    for (BannerDetail detail : banner.getDetails()) {
                        Staticvar.listimage.add(detail.getBannerImage());
                    }
                    // Set only after listimage holds the new banners.
                    mPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
                }
            }

            @Override
            public void onFailure(Call<BannerModel> call, Throwable t) {
                Log.d("bannerList", "" + t.getMessage());
            }
        });
    }

    /** The SAP id of the answer is stored for DealerFeedback_act and sent with the notification call. */
    private void profileInfo() {
        ProfileActivity.profileRequest(this, profile -> {
            if (profile.getStatus() != null && profile.getStatus() == 1) {
                tv_storeName.setText(profile.getDealerName());
                tv_sap.setText(profile.getSapid());
                // commit writes synchronously, so the sapid is stored before the notification call
                // below starts.
                CGlobal.getInstance().getPersistentPreferenceEditor(this).putString("PREFS_sapid", profile.getSapid()).commit();
                notificationCount(profile.getSapid());
            } else {
                Toast.makeText(this, profile.getMsg(), Toast.LENGTH_LONG).show();
            }
        }, error -> Log.d("profileInfo", "" + error));
    }

    /** A read count of "0" marks a notification unread; the badge is hidden when none is. */
    private void notificationCount(String sapid) {
        apiConfig.notificationService(token, "notification_list", sapid).enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                int unread = 0;
                NotificationModel model = response.body();
                // For example, read counts "0", "2", "0" give unread = 2 and a visible badge
                // showing "2".
                if (model != null && model.getStatus() == 1 && model.getDetails() != null) {
                    for (NotificationDetail detail : model.getDetails()) {
                        if (detail.getReadCount().equals("0")) {
                            unread++;
                        }
                    }
                }
                notification_badge.setText(String.valueOf(unread));
                notification_badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                // On failure the badge keeps its last value and visibility.
                Log.d("notificationCount", "" + t.getMessage());
            }
        });
    }
}
