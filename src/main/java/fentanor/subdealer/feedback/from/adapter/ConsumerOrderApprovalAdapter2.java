/*
 * Lists a consumer order's other-product lines, showing each line's ordered Kg quantity and an
 * approved Kg quantity the user may edit. An approveStatus of "0" makes the approved field
 * editable; any other status locks it and shows the stored value, or "0" when that value is empty.
 * An edit stores the new text in the list item, re-serializes the whole list with Gson into the
 * static otherProductDetailJson and sends a local broadcast with action "filter2". The receiver
 * has to read the JSON from that field.
 */
package fentanor.subdealer.feedback.from.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import fentanor.subdealer.feedback.from.Model.OtherProductDetail;
import fentanor.subdealer.feedback.from.R;

public class ConsumerOrderApprovalAdapter2 extends RecyclerView.Adapter<ConsumerOrderApprovalAdapter2.ViewHolder> {
    private List<OtherProductDetail> otherProductDetailList;
    Context _ctx;
    private String approveStatus;
    /**
     * Shared by every instance and kept after the adapter is gone; it holds the JSON of the most
     * recently edited list, or an empty string before any edit.
     */
    public static String otherProductDetailJson = "";

    public ConsumerOrderApprovalAdapter2(Context context,
                                        List<OtherProductDetail> otherProductDetailList,String approveStatus) {
        this.otherProductDetailList = otherProductDetailList;
        this._ctx = context;
        this.approveStatus = approveStatus;
    }

    @NonNull
    @Override
    public ConsumerOrderApprovalAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_consumer_other_product_detail, parent, false);
        return new ConsumerOrderApprovalAdapter2.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.orderitem.setText(otherProductDetailList.get(position).getMatName());
        holder.orderqt.setText(otherProductDetailList.get(position).getOrderQtyKg());
        // On a fresh holder watcher is still null; on a recycled one this takes off the watcher
        // from the earlier bind.
        holder.approveqt.removeTextChangedListener(holder.watcher);
        if(approveStatus.equals("0")){
            holder.approveqt.setEnabled(true);
            holder.approveqt.setClickable(true);
            holder.approveqt.setText(otherProductDetailList.get(position).getDealerquantityKg());
        }else{
            // A blank stored value shows as "0" only on screen; the model is not touched because
            // the watcher is attached later.
            if(otherProductDetailList.get(position).getDealerquantityKg().equals("")){
                holder.approveqt.setEnabled(false);
                holder.approveqt.setClickable(false);
                holder.approveqt.setText("0");
            }else {
                holder.approveqt.setEnabled(false);
                holder.approveqt.setClickable(false);
                holder.approveqt.setText(otherProductDetailList.get(position).getDealerquantityKg());
            }
        }
        // The watcher of the previous bind was removed before the setText calls above, so a
        // recycled EditText writes only into the row it now shows.
        holder.approveqt.addTextChangedListener(holder.watcher = new TextWatcher() {

            // Runs only for user edits, because the watcher is attached after this bind's setText
            // calls; position is the one captured at bind time.
            public void afterTextChanged(Editable s) {
                otherProductDetailList.get(position).setDealerquantityKg(s.toString());
                // The whole list is serialized on every change, so the static field holds all
                // rows, not just the edited one.
                otherProductDetailJson = new Gson().toJson(otherProductDetailList);
                System.out.println("other_product_list===>"+otherProductDetailJson);
                // The extra is a fixed string; receivers match the "filter2" action and read
                // otherProductDetailJson for the data.
                Intent intent = new Intent("filter2");
                intent.putExtra("key","My Data");
                LocalBroadcastManager.getInstance(_ctx).sendBroadcast(intent);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherProductDetailList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderitem;
        TextView orderqt;
        EditText approveqt;
        /**
         * The watcher attached on the last bind, kept so the next bind can remove it.
         */
        TextWatcher watcher;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderitem = (TextView)itemView.findViewById(R.id.material);
            orderqt = (TextView)itemView.findViewById(R.id.order_qt);
            approveqt = (EditText)itemView.findViewById(R.id.approve_qt);
        }

    }
}
