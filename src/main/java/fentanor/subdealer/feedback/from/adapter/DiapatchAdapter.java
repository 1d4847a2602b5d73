/*
 * Binds a list of dispatch records to rows of the dispatch_row layout, one record per row in list
 * order. The adapter keeps the caller's list as given, so the row count follows items.size() and
 * the list must not be null; each bind copies the record's three strings straight into its
 * TextViews.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.Model.Common_Modal;
import fentanor.subdealer.feedback.from.R;

/** One row per dispatch: its invoice number, date and quantity. */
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
        View view = LayoutInflater.from(context).inflate(R.layout.dispatch_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Fields are shown as stored; Common_Modal values are filled with "" when absent, so a
        // missing date or quantity shows as a blank cell rather than text.
        Common_Modal item = items.get(position);
        holder.tv_invoice_no.setText(item.getInvoiceNo());
        holder.tv_date.setText(item.getDate());
        holder.tv_quantity.setText(item.getQuantity());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_invoice_no, tv_date, tv_quantity;

        ViewHolder(View itemView) {
            super(itemView);
            tv_invoice_no = itemView.findViewById(R.id.tv_invoice_no);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
        }
    }
}
