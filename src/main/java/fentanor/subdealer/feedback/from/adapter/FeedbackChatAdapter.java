/*
 * Shows each element of a JSON array of chat messages as a row with sender, time and message. The
 * adapter reads the array directly, both for the count and for each bind, and keeps no parsed
 * copy; DealerFeedbackDetails_act passes the "details" array of the chat answer and makes a new
 * adapter on each load.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.R;

/** One row a message of the feedback thread: its sender, time and text. */
public class FeedbackChatAdapter extends RecyclerView.Adapter<FeedbackChatAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray chats;

    public FeedbackChatAdapter(Context context, JSONArray chats) {
        this.context = context;
        this.chats = chats;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_chat_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject chat = chats.optJSONObject(position);
        // optString gives "" for an absent key, so a message without "sender", "time" or "message"
        // shows a blank field instead of throwing.
        holder.tv_sender.setText(chat.optString("sender"));
        holder.tv_time.setText(chat.optString("time"));
        holder.tv_message.setText(chat.optString("message"));
    }

    @Override
    public int getItemCount() {
        return chats.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sender, tv_time, tv_message;

        ViewHolder(View itemView) {
            super(itemView);
            tv_sender = itemView.findViewById(R.id.tv_sender);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_message = itemView.findViewById(R.id.tv_message);
        }
    }
}
