/*
 * Shows each Gift/POP acknowledgement as a row with employee, visit date, status and a multi-line
 * item summary, and offers Confirm and Reject only while its status is Pending. A button posts the
 * chosen status for that acknowledgement's id with the dealer's token, shows the server's message,
 * and then asks the GiftPopListner to call the list service again, which is how the row's new
 * status reaches the screen; the adapter itself never edits items.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.giftpopmodel.GiftPopModelDetail;
import fentanor.subdealer.feedback.from.Model.giftpopmodel.GiftPopModelItem;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.interfaces.GiftPopListner;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * Lists the Gift/POP acknowledgements with their items; a pending one can be confirmed or rejected,
 * after which the listener reloads the screen.
 */
public class GiftPopListAdapter extends RecyclerView.Adapter<GiftPopListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held as given and read by getItemCount, so the caller must pass a list, not GiftPopModel's
     * null details.
     */
    private final List<GiftPopModelDetail> items;
    private final GiftPopListner listner;

    public GiftPopListAdapter(Context context, List<GiftPopModelDetail> items, GiftPopListner listner) {
        this.context = context;
        this.items = items;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_pop_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GiftPopModelDetail detail = items.get(position);
        holder.tv_emp_name.setText(detail.getEmpName());
        holder.tv_visit_date.setText(detail.getVisitDate());
        holder.tv_status.setText(detail.getAckStatus());

        // One line per item in the form "name (type) x quantity": items Pen/Gift/2 and
        // Banner/POP/1 give "Pen (Gift) x 2" and "Banner (POP) x 1" on two lines. A null item list
        // leaves the text empty.
        StringBuilder itemText = new StringBuilder();
        if (detail.getItemDetails() != null) {
            for (GiftPopModelItem item : detail.getItemDetails()) {
                // The separator goes before every item but the first, so there is no trailing
                // newline.
                if (itemText.length() > 0) {
                    itemText.append("\n");
                }
                itemText.append(item.getItemName()).append(" (").append(item.getItemType()).append(") x ")
                        .append(item.getQuantity());
            }
        }
        holder.tv_items.setText(itemText.toString());

        // The literal is compared ignoring case, so "pending" also shows the buttons, and a null
        // status hides them without throwing.
        if ("Pending".equalsIgnoreCase(detail.getAckStatus())) {
            // Both branches set visibility because a recycled holder keeps the state of the row it
            // showed before.
            holder.ll_action.setVisibility(View.VISIBLE);
        } else {
            holder.ll_action.setVisibility(View.GONE);
        }

        // Listeners are set on every bind and capture this row's detail, so a recycled button acts
        // on the acknowledgement now shown.
        holder.bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalCall(detail.getAckId(), "Confirmed");
            }
        });
        holder.bt_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approvalCall(detail.getAckId(), "Rejected");
            }
        });
    }

    /**
     * ackStatus is the literal "Confirmed" or "Rejected", sent as ack_status; the dialog stays up
     * until the answer or the error arrives.
     */
    private void approvalCall(final String ackId, final String ackStatus) {
        final ProgressDialog progressdialog = new ProgressDialog(context);
        progressdialog.setMessage(context.getString(R.string.in_process));
        progressdialog.show();

        String token = CGlobal.getInstance().getPersistentPreference(context).getString("PREFS_SUB_DEALER_TOKEN", "");
        // Sent as "Token <token>"; with no stored token the header is just "Token ".
        final String concat_token = "Token".concat(" ").concat(token);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.gift_pop_ack_approval,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("===>GiftApprovalResponse: " + response);
                        // Dismissed before parsing so the dialog closes even when the body isn't
                        // JSON.
                        progressdialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "msg" is absent, which also skips the reload
                            // below.
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            listner.apiCall();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, an HTTP error status included, ends here and shows the
                // connection message; the list is not reloaded.
                progressdialog.dismiss();
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.pleaseConnectInternetConnection))
                        .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The map then goes through CGlobal.checkParams before Volley encodes it as the
                // form body.
                params.put("#serviceName", "giftpopitemackapproval");
                params.put("ack_id", ackId);
                params.put("ack_status", ackStatus);
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", concat_token);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_emp_name, tv_visit_date, tv_status, tv_items;
        LinearLayout ll_action;
        Button bt_confirm, bt_reject;

        ViewHolder(View itemView) {
            super(itemView);
            tv_emp_name = itemView.findViewById(R.id.tv_emp_name);
            tv_visit_date = itemView.findViewById(R.id.tv_visit_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_items = itemView.findViewById(R.id.tv_items);
            ll_action = itemView.findViewById(R.id.ll_action);
            bt_confirm = itemView.findViewById(R.id.bt_confirm);
            bt_reject = itemView.findViewById(R.id.bt_reject);
        }
    }
}
