/*
 * Loads and shows the message thread of one dealer feedback. onCreate sets up the list once; each
 * onResume makes a new progress dialog and posts "feedback_chats" with the feedback id and dealer
 * token read from persistent preferences. When status is "1" the answer's "details" array goes to
 * a new FeedbackChatAdapter; any other status shows the server's "msg" as a toast, and a network
 * error shows a dialog asking for a connection.
 */
package fentanor.subdealer.feedback.from.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.FeedbackChatAdapter;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * The message thread of the feedback whose id NotificationAdapter or a push notification stored
 * in PREFS_DEALER_FEEDBACK_ID.
 */
public class DealerFeedbackDetails_act extends NavigationBar_act {

    RecyclerView rcvFeedbackChat;
    ProgressDialog progressdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_feedback_details);
        createNew("Feedback");
        rcvFeedbackChat = findViewById(R.id.rcvFeedbackChat);
        // Set once here; each load only swaps the adapter.
        rcvFeedbackChat.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The id is read on every resume, so a push that reopens this screen for another feedback
     * shows that thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh dialog on each resume, since getFeedbackChat shows and dismisses it once per
        // load.
        progressdialog = new ProgressDialog(DealerFeedbackDetails_act.this);
        getFeedbackChat();
    }

    private void getFeedbackChat() {
        progressdialog.setMessage(getString(R.string.please_wait));
        progressdialog.show();

        // Read at call time rather than cached in a field; with no stored id, "" is sent as
        // feedback_id.
        final String feedbackId = CGlobal.getInstance().getPersistentPreference(DealerFeedbackDetails_act.this).getString("PREFS_DEALER_FEEDBACK_ID", "");
        final String token = CGlobal.getInstance().getPersistentPreference(DealerFeedbackDetails_act.this).getString("PREFS_SUB_DEALER_TOKEN", "");
        final String concat_token = "Token".concat(" ").concat(token);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                CommonUrlLocation.dealerfeeback_chat_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("feedbackChatResponse", response);
                        // Dismissed first so a body that fails to parse still closes the dialog.
                        progressdialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Compared as text ignoring case; getString throws when "status" is
                            // absent, and the catch below swallows that with no message shown.
                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                // A new adapter over the whole array replaces the old one, so the
                                // screen shows the latest full thread rather than appending to it.
                                rcvFeedbackChat.setAdapter(new FeedbackChatAdapter(DealerFeedbackDetails_act.this, jsonObject.getJSONArray("details")));
                            } else {
                                Toast.makeText(DealerFeedbackDetails_act.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed; the screen keeps whatever list it
                            // showed before.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressdialog.dismiss();
                new AlertDialog.Builder(DealerFeedbackDetails_act.this)
                        .setMessage(getString(R.string.pleaseConnectInternetConnection))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("#serviceName", "feedback_chats");
                // Uses the id captured when the request was built, not a value reread when Volley
                // builds the body.
                params.put("feedback_id", feedbackId);
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", concat_token);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, DealerFeedbackDetails_act.this);
    }
}
