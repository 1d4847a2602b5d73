/*
 * Shows NotificationDetail entries as cards with title, detail text and time, colors unread ones,
 * and on a tap marks the entry read on the server and opens a target. A tap whitens the card at
 * once and posts a notification_read request through CGlobal's Volley queue. It then either opens
 * the entry's http or https URL with a view intent, or, when the URL is empty, picks a screen by
 * type: feedback details, order list or gift acknowledgement. The server reply is only logged, so
 * the list itself is not reloaded here.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.notificationmodel.NotificationDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.DealerFeedbackDetails_act;
import fentanor.subdealer.feedback.from.ui.GiftPopAcknowledgeActivity;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    final Context mCtx;
    /**
     * Held by reference; the adapter reads it on every bind and count, so it must be changed
     * together with the adapter's notify calls.
     */
    final List<NotificationDetail> notificationDetailList;
    String classNameRef = "Outstanding_act";

    public NotificationAdapter(Context mCtx, List<NotificationDetail> notificationDetailList) {
        this.mCtx = mCtx;
        this.notificationDetailList = notificationDetailList;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflated with mCtx, the context given to the constructor, and not attached to the
        // parent; RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.card_notification_detail, parent, false);
        return new NotificationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final NotificationViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final NotificationDetail notificationDetail = notificationDetailList.get(position);

        holder.tv_title.setText(notificationDetail.getTitle());
        holder.tv_text.setText(notificationDetail.getDetail());
        holder.tv_time.setText(notificationDetail.getDateandtime());

        // readCount is compared as the string "0"; any other value counts as read and gets white.
        // Among unread cards, a priority of High in any letter case replaces the first color with
        // a second one.
        if (notificationDetail.getReadCount().equals("0")) {
            holder.layout.setBackgroundColor(0xffeceff1);
            if (notificationDetail.getPriority().equalsIgnoreCase("High")) {
                holder.layout.setBackgroundColor(0xffffffed);
            }

        } else {
            holder.layout.setBackgroundColor(Color.WHITE);
        }


        // Only the Outstanding type sets an icon here; other types leave the icon view as it
        // already is.
        if (notificationDetail.getType().equalsIgnoreCase("Outstanding")) {
            holder.icon.setImageResource(R.drawable.ic_accounting_n);
        }


        // A new listener is set on each bind and captures this position's entry, so it replaces
        // the listener of whichever entry the recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view turns white; the entry's read count in the list is not changed
                // here.
                holder.layout.setBackgroundColor(Color.WHITE);
                notificationClick(notificationDetail.getId());

                // A non-empty URL always skips the type routing below, and a URL with any other
                // scheme opens nothing beyond the read request.
                if (!notificationDetail.getUrl().equals("")) {
                    if (notificationDetail.getUrl().startsWith("https://") || notificationDetail.getUrl().startsWith("http://")) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(notificationDetail.getUrl()));
                        mCtx.startActivity(myIntent);
                    }

                } else {
                    // The three type checks are independent, and a type that matches none of them
                    // opens no screen.
                    if (notificationDetail.getType().equalsIgnoreCase("Feedback")) {
                        // commit() writes synchronously, so the item id is stored under
                        // PREFS_DEALER_FEEDBACK_ID before the activity is started.
                        CGlobal.getInstance().getPersistentPreferenceEditor(mCtx)
                                .putString("PREFS_DEALER_FEEDBACK_ID", notificationDetail.getItemId()).commit();

                        mCtx.startActivity(new Intent(mCtx, DealerFeedbackDetails_act.class));


                    }

                    if (notificationDetail.getType().equalsIgnoreCase("Sub Dealer Order")) {
                        mCtx.startActivity(new Intent(mCtx, OrderListActivity.class));


                    }
                    if (notificationDetail.getType().equalsIgnoreCase("Gift Acknowledgement")) {
                        mCtx.startActivity(new Intent(mCtx, GiftPopAcknowledgeActivity.class));

                    }
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return notificationDetailList.size();
    }


    /**
     * Static, so the holder keeps no reference to the adapter; it only caches the card's views.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_text, tv_time;
        ImageView icon;
        LinearLayout layout;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_time = itemView.findViewById(R.id.tv_time);
            icon = itemView.findViewById(R.id.icon);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Sends the read mark for one notification id. The response is logged and parsed as JSON with
     * a status read from it. A malformed body or a missing status ends in the caught
     * JSONException, and network errors are only printed, so a failed mark never reaches the user.
     */
    public void notificationClick(final String id) {

        System.out.println("===>TapSubmitValue: " + id);

        StringRequest sr = new StringRequest(Request.Method.POST, CommonUrlLocation.notification_read, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("===>TapSubmitDetails: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getInt("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                // The key and service name are sent exactly as written; CGlobal.checkParams
                // receives the map before it becomes the request body.
                params.put("#serviceName", "notofication_read");
                params.put("id", id);

                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Declares a form-encoded body, which matches the map returned by getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        CGlobal.getInstance().addVolleyRequest(sr, false, mCtx);

    }


}
