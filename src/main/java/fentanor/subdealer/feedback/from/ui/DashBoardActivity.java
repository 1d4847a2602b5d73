package fentanor.subdealer.feedback.from.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class DashBoardActivity extends AppCompatActivity {
    TextView tv_storeName;
    TextView tv_sap;
    ImageView editProfile;
    ViewPager mPager;
    FrameLayout notificationLayout;
    TextView notification_badge;
    RecyclerView dashBoardRecyclerView;
}
