/*
 * Binds a list of OrderDetail rows into RecyclerView rows inflated from orderdetails_row. Each row
 * shows the material name, the ordered quantity and the approved quantity. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its three TextViews, then calls onBindViewHolder
 * for each position to fill them from the shared list. The list is held by reference, so later
 * changes to it appear only after the adapter is notified.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.OrderDetail;

/**
 * getItemCount and every bind read the same mValues list, so its size and contents must stay in
 * step between notifications.
 */
public class Orderdetails_adapter extends RecyclerView.Adapter<Orderdetails_adapter.ViewHolder> {

    private List<OrderDetail> mValues;
    private Context _ctx;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderitem;
        TextView orderqt,approveqt;


        public ViewHolder(View view) {
            super(view);
            orderitem = view.findViewById(R.id.material);
            orderqt = view.findViewById(R.id.order_qt);
            approveqt = view.findViewById(R.id.approve_qt);
        }

    }


    public Orderdetails_adapter(Context context, List<OrderDetail> myDataset) {
        mValues = myDataset;
        _ctx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderdetails_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Quantities arrive as strings and are shown as given, with no number formatting.
        holder.orderitem.setText(mValues.get(position).getMatName());
        holder.orderqt.setText(mValues.get(position).getOrderQty());

        // Precondition: getDealerquantity must not be null, because equals is called on it. An
        // empty string shows as "0.00", while any other value, such as "12.5", is shown unchanged.
        if (mValues.get(position).getDealerquantity().equals("")){
            holder.approveqt.setText("0.00");
        }else{
            holder.approveqt.setText(mValues.get(position).getDealerquantity());
        }

    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

}
