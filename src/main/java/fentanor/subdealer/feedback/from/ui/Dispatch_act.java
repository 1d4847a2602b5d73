/*
 * Shows the signed-in sub dealer's dispatch records in a RecyclerView. Every resume starts fresh:
 * it cancels any earlier request, creates a new progress dialog and an empty list, and then either
 * posts a form request to the dispatch-details endpoint or shows a no-internet alert. The request
 * sends the account id and token stored in persistent preferences. The JSON reply is parsed into
 * Common_Modal rows, which back a DiapatchAdapter. A network error shows the same alert as having
 * no connection.
 */
package fentanor.subdealer.feedback.from.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.Common_Modal;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.DiapatchAdapter;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

public class Dispatch_act extends NavigationBar_act {

    RecyclerView rcvDispatchList;
    /**
     * Rebuilt empty on each resume and filled by getDispatchResponse. The adapter is given this
     * same list object.
     */
    private ArrayList<Common_Modal> common_modalDispatch;
    ProgressDialog progressdialog;
    /**
     * Kept so the next onResume can cancel it. It stays set after the request completes, so each
     * later resume also cancels and dismisses the old request and dialog.
     */
    StringRequest dispatchRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_act);
        createNew(getString(R.string.dispatch));
        init();
    }

    private void init() {
        rcvDispatchList = findViewById(R.id.rcvDispatchList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fetch still loading from an earlier resume is dropped, with its dialog.
        if (dispatchRequest != null) {
            dispatchRequest.cancel();
            progressdialog.dismiss();
        }
        // A new dialog per resume means the dismiss above always acts on the previous instance,
        // not this one.
        progressdialog = new ProgressDialog(Dispatch_act.this);
        // Starting from an empty list keeps rows from an earlier load from being appended a second
        // time when the screen is shown again.
        common_modalDispatch = new ArrayList<>();
        if (CGlobal.getInstance().isConnected(Dispatch_act.this)) {
            getDispatch();
        } else {
            new AlertDialog.Builder(Dispatch_act.this)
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
    }

    private void getDispatch() {
        progressdialog.setMessage(getString(R.string.please_wait_dispatch_data_loading));
        progressdialog.show();

        // If a key is missing from preferences, its value defaults to an empty string. The request
        // is still sent, then with an empty accountId and the header "Token ".
        final String accountId = CGlobal.getInstance().getPersistentPreference(Dispatch_act.this).getString("PREFS_SUB_DEALER_ID", "");
        final String token = CGlobal.getInstance().getPersistentPreference(Dispatch_act.this).getString("PREFS_SUB_DEALER_TOKEN", "");
        // For example, a stored token "abc" gives the header value "Token abc".
        final String concat_token = "Token".concat(" ").concat(token);
        dispatchRequest = new StringRequest(Request.Method.POST,
                CommonUrlLocation.dispatchdetails_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("dispatchResponse", response);
                        progressdialog.dismiss();
                        getDispatchResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception raised while dismissing or building the alert is only printed.
                try {
                    progressdialog.dismiss();
                    new AlertDialog.Builder(Dispatch_act.this)
                            .setMessage(getString(R.string.pleaseConnectInternetConnection))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The "#serviceName" entry is sent alongside accountId. The map passes through
                // CGlobal.checkParams, and whatever that returns is what Volley form-encodes as
                // the POST body.
                params.put("#serviceName", "dispatchdetails");
                params.put("accountId", accountId);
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
        CGlobal.getInstance().addVolleyRequest(dispatchRequest, false, Dispatch_act.this);
    }

    private void getDispatchResponse(String response) {
        progressdialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a status of "1", in any letter case, fills the list. Any other status leaves
            // the screen as it was.
            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                // org.json's getJSONArray throws when the key is missing instead of returning
                // null, so a reply without "details" ends up in the catch below.
                if (jsonObject.getJSONArray("details") != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("details");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // Missing or null fields become empty strings. For example,
                        // {"invoiceNo":"INV1","date":null} gives invoiceNo "INV1", date "" and
                        // quantity "".
                        String invoiceNo = "", date = "", quantity = "";
                        if (!isNullNotDefined(json, "invoiceNo")) {
                            invoiceNo = json.getString("invoiceNo");
                        }
                        if (!isNullNotDefined(json, "date")) {
                            date = json.getString("date");
                        }
                        if (!isNullNotDefined(json, "quantity")) {
                            // getString turns a number into text, so a quantity of 5 becomes "5".
                            quantity = json.getString("quantity");
                        }
                        Common_Modal common_modal = new Common_Modal();
                        common_modal.setDate(date);
                        common_modal.setInvoiceNo(invoiceNo);
                        common_modal.setQuantity(quantity);
                        common_modalDispatch.add(common_modal);
                    }
                    // The layout manager and adapter are set once per reply, after the loop, with
                    // the whole list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    rcvDispatchList.setLayoutManager(linearLayoutManager);
                    rcvDispatchList.setItemAnimator(new DefaultItemAnimator());
                    DiapatchAdapter diapatchAdapter = new DiapatchAdapter(Dispatch_act.this, common_modalDispatch);
                    rcvDispatchList.setAdapter(diapatchAdapter);
                }
            }
        } catch (Exception e) {
            // If parsing fails partway, the rows already added stay in the list, but no adapter is
            // set for them.
            e.printStackTrace();
        }
    }

    /**
     * True when the key is absent or holds JSON null. Both cases are treated the same.
     */
    public boolean isNullNotDefined(JSONObject json, String key) {
        return !json.has(key) || json.isNull(key);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the custom exit transition before the activity finishes.
        overridePendingTransition(R.anim.enter1, R.anim.exit1);
        finish();
    }
}
