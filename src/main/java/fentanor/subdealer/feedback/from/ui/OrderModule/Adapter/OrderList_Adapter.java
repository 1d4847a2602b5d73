/*
 * Binds orders to cards showing quantity, date and status, and chooses which action buttons appear
 * from the approval status. Details opens OrderDetailsActivity with the order and its detail list
 * as extras. Receive and Delete each ask for confirmation in an AlertDialog, then call
 * receiveOrder or deleteOrder on the OrderListActivity. activity is used to build dialogs and
 * start screens; orderListAct receives the actions.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderDetailsActivity;
import fentanor.subdealer.feedback.from.ui.OrderModule.Activity.OrderListActivity;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.Order;

public class OrderList_Adapter extends RecyclerView.Adapter<OrderList_Adapter.ViewHolder> {

    private Activity activity;
    private List<Order> mValues;
    private OrderListActivity orderListAct;


    public OrderList_Adapter(Activity activity , List<Order> mValues,OrderListActivity orderListAct) {
        this.activity = activity;
        this.mValues = mValues;
        this.orderListAct = orderListAct;
    }

    @Override
    public OrderList_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_order_item, parent, false);
        OrderList_Adapter.ViewHolder viewHolder = new OrderList_Adapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final OrderList_Adapter.ViewHolder holder, int position) {

        final Order order = mValues.get(position);
        // A total quantity of "25" shows as " 25 MT."; the other two fields get the same leading
        // space.
        holder.orderqty.setText(" "+mValues.get(position).getTotalQuantity()+" MT.");
        holder.tvOrderDate.setText(" "+mValues.get(position).getOrderDate());
        holder.tvOrderStatus.setText(" "+mValues.get(position).getOrderStatus());

        // Button Dynamic Change on Approval Status
        // All start hidden, so a recycled holder keeps no button of an earlier row; statuses "0",
        // "3" and "4" switch theirs on.
        holder.OrderDelete.setVisibility(View.GONE);
        holder.OrderReceiving.setVisibility(View.GONE);
        holder.OrderReceived.setVisibility(View.GONE);
        // The switch compares strings. Any value other than "0", "3" or "4" leaves all three
        // buttons hidden. OrderDetails is never changed here, so it keeps the visibility the
        // layout gives it.
        switch (mValues.get(position).getApprovalStatus()){
            case "0":{
                holder.OrderDelete.setVisibility(View.VISIBLE);
                break;
            }
            case "3":{
                holder.OrderReceiving.setVisibility(View.VISIBLE);
                holder.OrderReceived.setVisibility(View.GONE);
                break;
            }
            case "4":{
                holder.OrderReceiving.setVisibility(View.GONE);
                holder.OrderReceived.setVisibility(View.VISIBLE);
                break;
            }
        }

        // On Order Details Button Click Listner
        holder.OrderDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent orderDetailsIntent = new Intent(activity, OrderDetailsActivity.class);
                // Sent as a Serializable extra, since OrderDetailsActivity reads it back with
                // getSerializableExtra and casts it to Order.
                orderDetailsIntent.putExtra("orderModel", order);
                orderDetailsIntent.putExtra("approveQty", order.getTotalDealerQuantity());
                // The cast picks the Serializable overload of putExtra; the receiver casts it back
                // to List<OrderDetail>.
                orderDetailsIntent.putExtra("orderDetailModel",(Serializable) order.getOrderDetails());
                activity.startActivity(orderDetailsIntent);
                // Runs right after startActivity so the enter/exit pair replaces the default
                // opening animation.
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // On Order Receive Button Click Listner
        holder.OrderReceiving.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.do_you_want_to_receive_this_order))
                        .setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the order id is passed. The position is the one captured
                                // when this row was bound.
                                orderListAct.receiveOrder(mValues.get(position).getOrderId());
                                dialog.dismiss();
                            }
                        }).setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Choosing no only closes the dialog and leaves the order
                                    // unchanged.
                                    dialog.dismiss();
                                }}).show();

            }
        });

        // On Order Delete Button Click Listner
        holder.OrderDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.do_you_want_to_delete_this_order))
                        .setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both the bound position and the order id go to the activity.
                                orderListAct.deleteOrder(position,mValues.get(position).getOrderId());
                                dialog.dismiss();
                            }
                        }).setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }}).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Static, because it holds only view references found in the item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderDate,tvOrderStatus,orderqty;
        Button OrderDetails,OrderReceiving,OrderReceived,OrderDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderDate = (TextView) itemView.findViewById(R.id.tvOrderDate);
            OrderDetails = (Button) itemView.findViewById(R.id.OrderDetails);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tvOrderStatus);
            orderqty = (TextView) itemView.findViewById(R.id.orderqty);
            OrderReceiving = (Button) itemView.findViewById(R.id.OrderReceiving);
            OrderReceived = (Button) itemView.findViewById(R.id.OrderReceived);
            OrderDelete = (Button) itemView.findViewById(R.id.OrderDelete);
        }
    }
}
