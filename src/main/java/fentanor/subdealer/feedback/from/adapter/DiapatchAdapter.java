package fentanor.subdealer.feedback.from.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.Model.Common_Modal;

public class DiapatchAdapter extends RecyclerView.Adapter<DiapatchAdapter.ViewHolder> {
    private final Context context;
    private final List<Common_Modal> items;

    public DiapatchAdapter(Context context, List<Common_Modal> items) {
        this.context = context;
        this.items = items;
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
