/*
 * Shows liftings awaiting a decision in a RecyclerView and sends the sub-dealer's approve or
 * reject choice to the server. Each bound row wires its approve and deny buttons to
 * approveServicecall with status "1" or "2". Approval goes out only when all four tag flags on the
 * item are set, and rejection only after "Yes" in a confirmation dialog. approveServicecall posts
 * a Volley form request with the sub-dealer id and token read from persistent preferences, toasts
 * the server's msg and asks the activity to reload through the callback. Rows slide in the first
 * time a position further down than any before is bound.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.ItemviewHolder.ApprovedLiftingItemHolder;
import fentanor.subdealer.feedback.from.Model.ApproveItemmodel;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.ApproveLiftingActivity;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

public class ApproveLiftingAdapter extends RecyclerView.Adapter<ApprovedLiftingItemHolder> {
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;
    private Context _ctx;
    /**
     * Invoked only after a reply that parses and has a msg, so the activity can refresh the list.
     */
    private ApproveLiftingActivity.recyclerloadcallback reloadCallback;
    private ArrayList<ApproveItemmodel> approveItemList;

    public ApproveLiftingAdapter(Context _ctx, ArrayList<ApproveItemmodel> approveItemList,
                                 ApproveLiftingActivity.recyclerloadcallback reloadCallback) {
        this.approveItemList = approveItemList;
        this._ctx = _ctx;
        this.reloadCallback = reloadCallback;
    }

    @NonNull
    @Override
    public ApprovedLiftingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_lift_row, parent, false);
        return new ApprovedLiftingItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApprovedLiftingItemHolder holder, int position) {
        // The click listeners below capture this item, so each acts on the item bound at this
        // position at bind time.
        ApproveItemmodel item = approveItemList.get(position);
        holder.bindItem(item);

        holder.approvebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four tag flags must be true; if any is false no request is sent and only a
                // notice dialog appears.
                if(item.isEmp_Tag() && item.isPetty_Tag() &&
                        item.isEng_Tag() && item.isMason_Tag()){
                    approveServicecall("1", item);
                    // The local status changes right after the request is queued, before any
                    // reply, so it stays "1" even when the request fails.
                    item.setStatus("1");
                }
                else{
                    new AlertDialog.Builder(_ctx)
                            .setMessage(_ctx.getString(R.string.please_confirm_all_tagged_influencer))
                            .setPositiveButton(_ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        holder.denybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection needs a confirmation; "No" only closes the dialog and changes nothing.
                new androidx.appcompat.app.AlertDialog.Builder(_ctx)
                        .setMessage(_ctx.getString(R.string.are_you_sure_to_reject_this_lifting))
                        .setPositiveButton(_ctx.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                approveServicecall("2", item);
                                item.setStatus("2");
                                dialog.dismiss();

                            }
                        }).setNegativeButton(_ctx.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        setAnimation(holder.itemView, position);
    }

    public void approveServicecall(final String status, ApproveItemmodel item) {
        String rowid = item.getId();
        String projectid = item.getProjectid();
        Context con = _ctx;
        // Both the success and the error listener dismiss this dialog, so it clears whatever the
        // outcome.
        final ProgressDialog progressdialog = new ProgressDialog(con);
        progressdialog.setMessage(_ctx.getString(R.string.in_process));
        progressdialog.show();

        // Missing preferences fall back to empty strings, so the request is still sent, with an
        // empty accountId or a bare "Token " header.
        String accountId = CGlobal.getInstance().getPersistentPreference(con).
                getString("PREFS_SUB_DEALER_ID", "");
        String token = CGlobal.getInstance().getPersistentPreference(con).
                getString("PREFS_SUB_DEALER_TOKEN", "");
        // Builds the header value as "Token", a space, then the stored token; a stored token abc
        // gives "Token abc".
        String concat_token = "Token".concat(" ").concat(token);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.approvelifting_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("===>" + "approveResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a msg key throws JSONException; the catch skips the
                            // toast and the reload, but the dialog below is still dismissed.
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
                            reloadCallback.onreload();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressdialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {try{
                progressdialog.dismiss();
                new AlertDialog.Builder(con)
                        .setMessage(_ctx.getString(R.string.pleaseConnectInternetConnection))
                        .setPositiveButton(_ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }catch (Exception e){
                e.printStackTrace();
            }


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("#serviceName", "approvelifting");
                params.put("accountId", accountId);
                params.put("project_id", projectid);
                params.put("lifting_row_id", rowid);
                params.put("status", status);
                params.put("mason", String.valueOf(item.isMason_selectedstate()));
                params.put("eng", String.valueOf(item.isEng_selectedstate()));
                params.put("petty", String.valueOf(item.isPetty_selectedstate()));
                params.put("emp", String.valueOf(item.isEmp_selectedstate()));
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", concat_token);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, con);

    }


    @Override
    public void onViewDetachedFromWindow(@NonNull ApprovedLiftingItemHolder holder) {
        // Stops a running slide-in when the row leaves the window, so a recycled view does not
        // carry a half-finished animation into its next bind.
        holder.itemView.clearAnimation();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Binding positions 0, 1 and 2 animates each and leaves lastPosition at 2; scrolling back
        // and rebinding 1 then shows no animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(_ctx, android.R.anim.slide_in_left);
            animation.setDuration(1200);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return approveItemList.size();
    }
}
