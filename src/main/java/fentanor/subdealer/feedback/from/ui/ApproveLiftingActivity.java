/*
 * Lists project liftings waiting for the sub-dealer's approval. onCreate binds the recycler view,
 * creates the backing list and an adapter whose reload callback reruns poplist, then calls poplist
 * once. poplist posts a form request carrying the dealer id, state id and an authorization token
 * read from persistent preferences. On a status of 1 it turns each details entry into an
 * ApproveItemmodel before attaching the adapter. Network failures show an alert, while parse
 * failures are only logged.
 */
package fentanor.subdealer.feedback.from.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.ApproveItemmodel;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.ApproveLiftingAdapter;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

public class ApproveLiftingActivity extends NavigationBar_act {

    @BindView(R.id.liftinglist)
    RecyclerView liftinglist;

    /**
     * Created once in onCreate and shared by every poplist call, so reloads refill the same list
     * the adapter already holds.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Handed to the adapter by reference, and poplist clears and refills it in place.
     */
    ArrayList<ApproveItemmodel> projectlist;

    Context con;
    ProgressDialog pd;
    String concat_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_lifting);

        createNew(getString(R.string.approveProjectLifting));

        ButterKnife.bind(this);
        projectlist = new ArrayList<>();

        con = this;

        // Kept in a field because each successful response sets it on the list again.
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        liftinglist.setHasFixedSize(true);

        // Built before the first poplist, so the clear and notify at its start always have an
        // adapter to call.
        mAdapter = new ApproveLiftingAdapter(this, projectlist, new recyclerloadcallback() {
            @Override
            public void onreload() {
                poplist();
            }
        });

        poplist();


    }


    public void poplist() {
        // Cleared before the request so a reload never duplicates rows from the previous fetch;
        // the adapter is told, so a failed reload shows no stale rows.
        projectlist.clear();
        mAdapter.notifyDataSetChanged();

        // A new dialog is made on each call, and the response and error paths dismiss whichever
        // one the field holds at that moment.
        pd = new ProgressDialog(this);
        pd.setMessage("Getting approval listing...");
        pd.show();

        // Missing preferences fall back to empty strings, so the request is still sent rather than
        // failing here.
        String state_id = CGlobal.getInstance().getPersistentPreference(con).getString(
                "PREFS_SUB_DEALER_STATE_ID", "");

        String dealerid = CGlobal.getInstance().getPersistentPreference(con).getString(
                "PREFS_SUB_DEALER_ID", "");

        String token = CGlobal.getInstance().getPersistentPreference(con).getString(
                "PREFS_SUB_DEALER_TOKEN", "");

        // For a stored token abc this yields "Token abc".
        String concat_token = "Token".concat(" ").concat(token);

        StringRequest getliftingRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.approvelifting_list_url,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        Log.d("approvelist_response", "" + response);
                        pd.dismiss();

                        JSONObject jsono, jsons;
                        // Stays 0 if parsing fails before the status is read, which leaves the
                        // list empty.
                        int status = 0;

                        try {
                            jsono = new JSONObject(response);
                            status = jsono.getInt("status");

                            if (status == 1) {
                                JSONArray jsonArray = jsono.getJSONArray("details");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry is re-parsed from its text into its own object. A
                                    // missing key in any entry throws, ends the loop and skips
                                    // attaching the adapter, while rows added before it stay in
                                    // projectlist.
                                    jsons = new JSONObject(jsonArray.get(i).toString());

                                    String status_dealer = jsons.getString("dealer_approval_status");


                                    // Eight string fields come from the entry in this order,
                                    // followed by eight flags that all start false.
                                    ApproveItemmodel model = new ApproveItemmodel(jsons.getString("projectId"),

                                            jsons.getString("lifting_row_id"),

                                            jsons.getString("question"),
                                            status_dealer,
                                            jsons.getString("mason"),
                                            jsons.getString("eng"),
                                            jsons.getString("petty"),
                                            jsons.getString("emp"),
                                            false,
                                            false,
                                            false,
                                            false,
                                            false,
                                            false,
                                            false,
                                            false

                                    );


                                    projectlist.add(model);
                                }

                                // Matching the cache size to the row count keeps views scrolled
                                // off screen, up to one per row, instead of returning them to the
                                // pool.
                                liftinglist.setItemViewCacheSize(projectlist.size());
                                // Attached only on a status of 1, so any other status leaves the
                                // list cleared with no message.
                                liftinglist.setAdapter(mAdapter);
                                liftinglist.setLayoutManager(mLayoutManager);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError Error) {
                        try {
                            pd.dismiss();
                            // The alert's OK only closes the alert, and the list stays empty until
                            // poplist runs again.
                            new AlertDialog.Builder(ApproveLiftingActivity.this)
                                    .setMessage(R.string.pleaseConnectInternetConnection)
                                    .setPositiveButton(R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } catch (Exception le) {
                            le.printStackTrace();
                        }
                    }
                }
        ) {

            // The form body for the POST passes through CGlobal's checkParams before Volley
            // encodes it.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("#serviceName", "projectforapproval");
                params.put("dealer_id", dealerid);
                params.put("state_id", state_id);
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Uses the concat_token built earlier in this same poplist call.
                params.put("Authorization", concat_token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };

        // The first attempt times out after 10000 ms, then Volley's default retry count and
        // backoff multiplier apply.
        getliftingRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CGlobal.getInstance().addVolleyRequest(getliftingRequest, false, con);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling finishes the activity and replaces its exit
        // transition with these two animations.
        overridePendingTransition(R.anim.enter1,R.anim.exit1);
    }


    /**
     * The adapter receives this callback in onCreate, and its single method reloads the list.
     */
    public interface recyclerloadcallback {
        public void onreload();
    }

}
