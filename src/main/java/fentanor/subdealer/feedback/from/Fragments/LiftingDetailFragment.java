/*
 * Fetches the sub-dealer's projects awaiting approval from the server and shows them in a vertical
 * list. When the view is created, an empty list is made and a Volley POST is queued. On success,
 * the response listener turns each entry of the "details" array into a LiftingDetail and only then
 * attaches the layout manager and adapter to the RecyclerView. A failed request shows an alert
 * asking the user to connect to the internet. The stored sub-dealer token goes in the
 * Authorization header, and the form parameters pass through CGlobal before they are sent.
 */
package fentanor.subdealer.feedback.from.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.LiftingDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.LiftingAdapter;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

public class LiftingDetailFragment extends Fragment {
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter; it is filled only inside the response callback, never on
     * the calling thread.
     */
    List<LiftingDetail> liftingDetailList;
    LiftingAdapter liftingAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lifting_detail, container, false);
        recyclerView = view.findViewById(R.id.liftingRecyclerView);
        // Built here but set on the RecyclerView only after a successful response, so until then
        // the list has no layout manager or adapter.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Must exist before liftingList() runs, because that method starts by clearing it.
        liftingDetailList = new ArrayList<>();
        // Returns at once; the rows appear later, after this method has already returned the view.
        liftingList();
        return view;
    }

    private void liftingList() {
        // Clearing first makes a repeated call replace the rows rather than append a second copy.
        liftingDetailList.clear();
        String database_sub_dealer_token = CGlobal.getInstance().getPersistentPreference(getContext()).getString("PREFS_SUB_DEALER_TOKEN", "");
        // The header value is "Token" plus a space plus the stored token, so a stored "abc" gives
        // "Token abc". It is final so the anonymous request's getHeaders can capture it.
        final String concat_token = "Token".concat(" ").concat(database_sub_dealer_token);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.refer_projectforapproval, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("===>liftingListResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 builds the list; any other status leaves the list empty and
                    // attaches no adapter.
                    if (status == 1) {
                        JSONArray details = jsonObject.getJSONArray("details");
                        for (int i = 0; i < details.length(); i++) {
                            JSONObject detailObject = details.getJSONObject(i);
                            // Arguments are positional and must follow LiftingDetail's constructor
                            // order. getString throws if a key is missing, and the catch below
                            // then ends parsing, so later entries are skipped and no adapter is
                            // set.
                            LiftingDetail liftingDetail = new LiftingDetail(detailObject.getString("projectId"),
                                    detailObject.getString("date"),
                                    detailObject.getString("projectName"),
                                    detailObject.getString("lift_date"),
                                    detailObject.getString("mobNo"),
                                    detailObject.getString("district"),
                                    detailObject.getString("state"),
                                    detailObject.getString("steelRequired"),
                                    detailObject.getString("latitude"),
                                    detailObject.getString("longitude"),
                                    detailObject.getString("address"),
                                    detailObject.getString("sitetype"),
                                    detailObject.getString("projecttype"),
                                    detailObject.getString("emp_approval_status"),
                                    detailObject.getString("ho_approval_status"),
                                    detailObject.getString("lifting_row_id"),
                                    detailObject.getString("totalLift"),
                                    detailObject.getString("totalApprove"),
                                    detailObject.getString("question"),
                                    detailObject.getString("dealer_name"),
                                    detailObject.getString("mason"),
                                    detailObject.getString("eng"),
                                    detailObject.getString("petty"),
                                    detailObject.getString("emp"),
                                    detailObject.getString("emp_approval_mason"),
                                    detailObject.getString("emp_approval_engg"),
                                    detailObject.getString("emp_approval_petty"),
                                    detailObject.getString("emp_approval_emp"),
                                    detailObject.getString("ho_approval_mason"),
                                    detailObject.getString("ho_approval_engg"),
                                    detailObject.getString("ho_approval_petty"),
                                    detailObject.getString("ho_approval_emp"),
                                    detailObject.getString("ho_approval_date"),
                                    detailObject.getString("lift_qty"));
                            liftingDetailList.add(liftingDetail);
                        }
                        // The adapter is created after the loop, so it receives the complete list
                        // in one step.
                        liftingAdapter = new LiftingAdapter(getContext(), liftingDetailList);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(liftingAdapter);
                    }
                } catch (Exception e) {
                    // Parse failures, including a body that is not JSON, are only printed and
                    // never shown to the user.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Every Volley error shows this same connectivity message, whatever its cause.
                    // The try covers getString, which throws if the fragment is no longer attached
                    // to a context.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getString(R.string.pleaseConnectInternetConnection))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The "#serviceName" entry names the server operation. The map returned by
                // checkParams, not the original map, is the one Volley sends.
                Map<String, String> params = new HashMap<>();
                params.put("#serviceName", "projectforapproval");
                params = CGlobal.getInstance().checkParams(params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The form-encoded Content-Type matches the body that Volley builds from
                // getParams.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", concat_token);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Hands the request to CGlobal for dispatch; the outcome arrives later on the success or
        // error listener above.
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, getContext());
    }
}
