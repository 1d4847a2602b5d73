/*
 * Shows the given titles as tiles in a RecyclerView and reports taps by position through a
 * DashboardItemClick. Each row's text comes from titles at its position, and the click handler is
 * set again on every bind, so a recycled row never keeps the handler of the tile it showed before.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.interfaces.DashboardItemClick;

/** One tile per title; a tap hands the tile's position to the DashboardItemClick. */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.TileViewHolder> {
    final Context mCtx;
    final String[] titles;
    final DashboardItemClick dashboardItemClick;

    public DashboardAdapter(Context mCtx, String[] titles, DashboardItemClick dashboardItemClick) {
        this.mCtx = mCtx;
        this.titles = titles;
        this.dashboardItemClick = dashboardItemClick;
    }

    @NonNull
    @Override
    public TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dashboard_item, parent, false);
        return new TileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TileViewHolder holder, int position) {
        // Position n shows titles[n]; with DashboardPages as the listener, openPage(n) opens
        // PAGES[n], so the two arrays must stay in the same order.
        holder.tv_title.setText(titles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so the tap
                // follows the row even if items moved since it was bound.
                dashboardItemClick.openPage(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    static class TileViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public TileViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
