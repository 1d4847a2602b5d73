/*
 * Lists consumer orders as cards and opens ConsumerOrderApprovalActivity for the order whose
 * details button is tapped. Binding writes the order's project, consumer, contact, address and
 * status text into the card, each with a leading space. On a tap, the order's product and
 * other-product lists are copied into new ArrayLists and sent with the order and its status as
 * intent extras, and then a custom enter and exit transition is applied. Cards slide in once for
 * each new furthest position, as tracked by lastPosition.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fentanor.subdealer.feedback.from.Model.ConsumerOrder;
import fentanor.subdealer.feedback.from.Model.ConsumerProductDetail;
import fentanor.subdealer.feedback.from.Model.OtherProductDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.ConsumerOrderApprovalActivity;

public class ConsumerOrderDetailAdapter extends RecyclerView.Adapter<ConsumerOrderDetailAdapter.MyViewHolder>{

    /**
     * The list passed in is stored as is, not copied, so the caller's later changes show after a
     * notify call.
     */
    private List<ConsumerOrder> orderList;
    /**
     * Rebuilt on every details tap and overwritten by the next one; they serve only as the payload
     * of the latest intent.
     */
    private List<ConsumerProductDetail> productDetailList;
    private List<OtherProductDetail> otherProductDetailList;
    /**
     * Kept as an Activity because overridePendingTransition is an Activity method.
     */
    private Activity context;
    private int lastPosition = -1;

    public ConsumerOrderDetailAdapter(Activity context, List<ConsumerOrder> orderList) {
        this.orderList = orderList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_projectName,tv_consumerName,tv_status,tv_contactNo,tv_location;
        Button OrderDetails;
        /**
         * The holder takes its own Context from its view; the click handler uses the adapter's
         * Activity field instead.
         */
        Context context;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            tv_consumerName = (TextView)itemView.findViewById(R.id.tv_consumerName);
            tv_projectName=(TextView)itemView.findViewById(R.id.tv_projectName);
            tv_contactNo =(TextView)itemView.findViewById(R.id.tv_contactNo);
            tv_location = (TextView)itemView.findViewById(R.id.tv_location);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            OrderDetails = (Button)itemView.findViewById(R.id.OrderDetails);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_consumer_detail,parent, false);
        return new ConsumerOrderDetailAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ConsumerOrder order = orderList.get(position);
        // The leading space separates each value from whatever precedes the TextView in the card
        // layout.
        holder.tv_projectName.setText(" "+order.getProjectName());
        holder.tv_consumerName.setText(" "+order.getConsumerName());
        holder.tv_contactNo.setText(" "+order.getContactNo());
        holder.tv_location.setText(" "+order.getDeliveryAddress());
        holder.tv_status.setText(" "+order.getOrderStatusText());

        holder.OrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying into an ArrayList lets the Serializable cast below succeed whatever List
                // type the order returns; an order with no products gives an empty list.
                productDetailList = new ArrayList<ConsumerProductDetail>();
                for(int i=0;i<order.getProductDetails().size();i++){
                    productDetailList.add(order.getProductDetails().get(i));
                }

                otherProductDetailList = new ArrayList<OtherProductDetail>();
                for(int i=0;i<order.getOtherProductDetails().size();i++){
                    otherProductDetailList.add(order.getOtherProductDetails().get(i));
                }

                    Intent intent = new Intent(context, ConsumerOrderApprovalActivity.class);
                    intent.putExtra("approveStatus", order.getOrderStatus());
                    // ConsumerOrder must be Serializable or Parcelable for this putExtra overload
                    // to compile; the activity must read it under "consumerOrderModel".
                    intent.putExtra("consumerOrderModel", order);
                    intent.putExtra("productDetailModel", (Serializable) productDetailList);
                    intent.putExtra("otherProductDetailModel", (Serializable) otherProductDetailList);
                    context.startActivity(intent);
                    // Called right after startActivity so that this launch uses the given enter
                    // and exit animations in place of the default transition.
                    context.overridePendingTransition(R.anim.enter,R.anim.exit);

            }
        });

        setAnimation(holder.itemView, position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
        // Stops an unfinished slide-in so a recycled card starts its next bind without it.
        holder.itemView.clearAnimation();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only a position beyond the furthest one already animated slides in, so scrolling back up
        // replays nothing.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left);
            animation.setDuration(1200);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

}
