/*
 * Signs a dealer in through two buttons. Send OTP posts the trimmed mobile number under "loginotp"
 * and shows the server's msg. Sign in posts the number and OTP under "auth" and passes the reply
 * to signedIn. On status 1, signedIn writes the dealer's values to persistent preferences, opens
 * the home screen and finishes this activity; otherwise it shows msg. post is the shared path for
 * both: it shows a wait message, sends the form through Volley and reports any failure in
 * tv_message.
 */
package fentanor.subdealer.feedback.from.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import fentanor.subdealer.feedback.from.Model.LoginDetails;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * Sign-in by mobile number and OTP: the number asks the server for an OTP, the OTP signs in and
 * stores the dealer's values for the other screens.
 */
public class SignInActivity extends AppCompatActivity {
    EditText et_mobile, et_otp;
    TextView tv_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        et_mobile = findViewById(R.id.et_mobile);
        et_otp = findViewById(R.id.et_otp);
        tv_message = findViewById(R.id.tv_message);
        Button btn_send_otp = findViewById(R.id.btn_send_otp);
        Button btn_sign_in = findViewById(R.id.btn_sign_in);

        btn_send_otp.setOnClickListener(v -> {
            if (et_mobile.getText().toString().trim().isEmpty()) {
                et_mobile.setError("Please enter your mobile number");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("#serviceName", "loginotp");
            params.put("mobno", et_mobile.getText().toString().trim());
            post(CommonUrlLocation.login_otp_url, params, response -> tv_message.setText(new JSONObject(response).getString("msg")));
        });

        btn_sign_in.setOnClickListener(v -> {
            // The mobile number is checked again because Sign in can be pressed without first
            // sending an OTP.
            if (et_mobile.getText().toString().trim().isEmpty()) {
                et_mobile.setError("Please enter your mobile number");
                return;
            }
            if (et_otp.getText().toString().trim().isEmpty()) {
                et_otp.setError("Please enter the OTP");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("#serviceName", "auth");
            params.put("mobno", et_mobile.getText().toString().trim());
            params.put("otp", et_otp.getText().toString().trim());
            post(CommonUrlLocation.auth_url, params, this::signedIn);
        });
    }

    private void signedIn(String response) throws Exception {
        LoginDetails login = new Gson().fromJson(response, LoginDetails.class);
        // Status is a nullable object, so it is checked for null first. For example,
        // {"status":0,"msg":"Wrong OTP"} shows "Wrong OTP", while a reply without msg makes
        // getString throw, and post turns that into the connection message.
        if (login.getStatus() == null || login.getStatus() != 1) {
            tv_message.setText(new JSONObject(response).getString("msg"));
            return;
        }
        // commit writes synchronously, so the id and token are stored before the home screen
        // opens. The token is stored bare, and ProfileActivity.profileRequest reads
        // PREFS_SUB_DEALER_ID and PREFS_SUB_DEALER_TOKEN and adds the "Token " prefix itself.
        CGlobal.getInstance().getPersistentPreferenceEditor(this)
                .putString("PREFS_SUB_DEALER_ID", login.getDealerId())
                .putString("PREFS_SUB_DEALER_NAME", login.getDealerName())
                .putString("PREFS_SUB_DEALER_TOKEN", login.getToken())
                .putString("PREFS_SUB_DEALER_STATE_ID", login.getStateId())
                .putString("PREFS_SUB_DEALER_MobileNo", login.getMobno())
                .putString("PREFS_SUB_DEALER_PROFILE_IMAGE", login.getDealerImage())
                .putString("PREFS_DESIGNATION", login.getDesignation())
                .putString("PREFS_RESPONSIBLE_FOR_LIFTING", login.getRespForLifting())
                .putBoolean("PREFS_ONETIME_LIFTING_POPUP", true)
                .putBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", true)
                .commit();
        SplashScreen_act.openHome(this);
        // Finishing takes sign-in off the back stack, so Back from the home screen does not return
        // here.
        finish();
    }

    /**
     * Lets the handlers throw checked exceptions such as JSONException, which post then catches.
     */
    private interface Answer {
        void onAnswer(String response) throws Exception;
    }

    private void post(String url, Map<String, String> params, Answer answer) {
        // Set before sending, so each later outcome replaces it: the answer's msg, the connection
        // message, or leaving for the home screen.
        tv_message.setText(R.string.please_wait);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                answer.onAnswer(response);
            } catch (Exception e) {
                // Any exception from the handler, parse errors included, shows the same message as
                // a network failure.
                tv_message.setText(R.string.pleaseConnectInternetConnection);
            }
        }, error -> tv_message.setText(R.string.pleaseConnectInternetConnection)) {
            @Override
            protected Map<String, String> getParams() {
                return CGlobal.getInstance().checkParams(params);
            }
        };
        CGlobal.getInstance().addVolleyRequest(request, false, this);
    }
}
