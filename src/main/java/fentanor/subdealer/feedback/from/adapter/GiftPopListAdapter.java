package fentanor.subdealer.feedback.from.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.Model.giftpopmodel.GiftPopModelDetail;
import fentanor.subdealer.feedback.from.interfaces.GiftPopListner;

public class GiftPopListAdapter extends RecyclerView.Adapter<GiftPopListAdapter.ViewHolder> {
    private final Context context;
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
        return new ViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }
}
