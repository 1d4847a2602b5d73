/*
 * Fills the profile screen from one POST. onCreate binds ten text views and two image views, then
 * profileInfo calls the static profileRequest with a success callback and an error callback.
 * profileRequest reads the dealer id and token from persistent preferences and sends them as a
 * form field and an Authorization header. It then hands the ProfileModel that Gson parses to the
 * success callback. Status 1 fills the views and loads both images with Picasso; any other status
 * shows the server's msg, and a network error shows a connection toast.
 */
package fentanor.subdealer.feedback.from.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import fentanor.subdealer.feedback.from.Model.ProfileModel;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/** The signed-in dealer's profile as profile_info.php gives it. */
public class ProfileActivity extends NavigationBar_act {
    TextView tv_name, tv_mobile, tv_account_title, tv_pan, tv_sap, tv_gst, tv_city, tv_district, tv_state, tv_pin;
    ImageView iv_profile, iv_store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        createNew("Profile");
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_account_title = findViewById(R.id.tv_account_title);
        tv_pan = findViewById(R.id.tv_pan);
        tv_sap = findViewById(R.id.tv_sap);
        tv_gst = findViewById(R.id.tv_gst);
        tv_city = findViewById(R.id.tv_city);
        tv_district = findViewById(R.id.tv_district);
        tv_state = findViewById(R.id.tv_state);
        tv_pin = findViewById(R.id.tv_pin);
        iv_profile = findViewById(R.id.iv_profile);
        iv_store = findViewById(R.id.iv_store);
        profileInfo();
    }

    private void profileInfo() {
        profileRequest(this, profile -> {
            // getStatus can be null when the key is missing, so it is checked before the
            // comparison; a reply with no status falls to the else branch and shows msg.
            if (profile.getStatus() != null && profile.getStatus() == 1) {
                tv_name.setText(profile.getDealerName());
                tv_mobile.setText(profile.getMobno());
                tv_account_title.setText(profile.getAccountTitle());
                tv_pan.setText(profile.getPanNo());
                tv_sap.setText(profile.getSapid());
                tv_gst.setText(profile.getGstNo());
                tv_city.setText(profile.getCity());
                tv_district.setText(profile.getDistrictName());
                tv_state.setText(profile.getStateName());
                tv_pin.setText(profile.getPinNo());
                // If the first load throws, the store image is skipped, but the text fields above
                // are already set.
                try {
                    Picasso.with(this).load(profile.getProfileImage()).into(iv_profile);
                    Picasso.with(this).load(profile.getStoreImage()).into(iv_store);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, profile.getMsg(), Toast.LENGTH_LONG).show();
            }
        }, error -> Toast.makeText(this, R.string.pleaseConnectInternetConnection, Toast.LENGTH_LONG).show());
    }

    /** Asks profile_info.php for the signed-in dealer's profile; the dashboard shows part of it too. */
    static void profileRequest(Context context, Response.Listener<ProfileModel> onProfile, Response.ErrorListener onError) {
        // Both values are read once, when the request is built, and captured by getParams and
        // getHeaders; they are the values SignInActivity stores at sign-in. Without a stored
        // sign-in, the id is empty and the header is just "Token ".
        final String dealerId = CGlobal.getInstance().getPersistentPreference(context).getString("PREFS_SUB_DEALER_ID", "");
        final String token = "Token " + CGlobal.getInstance().getPersistentPreference(context).getString("PREFS_SUB_DEALER_TOKEN", "");
        StringRequest request = new StringRequest(Request.Method.POST, CommonUrlLocation.profile_list_url,
                response -> onProfile.onResponse(new Gson().fromJson(response, ProfileModel.class)), onError) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("#serviceName", "profile_info");
                params.put("dealer_id", dealerId);
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", token);
                return headers;
            }
        };
        CGlobal.getInstance().addVolleyRequest(request, false, context);
    }
}
