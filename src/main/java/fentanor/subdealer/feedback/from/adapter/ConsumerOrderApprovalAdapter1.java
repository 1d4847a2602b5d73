/*
 * Lists the product lines of a consumer order, each with an approved quantity the user may edit in
 * pieces. When approveStatus is "0" the field is editable; otherwise it is locked and shows the
 * stored value, or "0" when that value is empty. Each edit writes the text back into its list
 * item, serializes the whole list with Gson into the static productDetailJson and sends a local
 * broadcast with action "filter1". A receiver therefore learns only that something changed and
 * reads the data from the static field.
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

import fentanor.subdealer.feedback.from.Model.ConsumerProductDetail;
import fentanor.subdealer.feedback.from.R;

public class ConsumerOrderApprovalAdapter1 extends RecyclerView.Adapter<ConsumerOrderApprovalAdapter1.ViewHolder> {
    private List<ConsumerProductDetail> productDetailList;
    private Context _ctx;
    private String approveStatus;
    /**
     * Static, so every instance shares it and it outlives the adapter; it stays empty until the
     * first edit.
     */
    public static String productDetailJson = "";

    public ConsumerOrderApprovalAdapter1(Context context,
                                        List<ConsumerProductDetail> productDetailList,String approveStatus) {
        this.productDetailList = productDetailList;
        this._ctx = context;
        this.approveStatus = approveStatus;
    }

    @NonNull
    @Override
    public ConsumerOrderApprovalAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_consumer_product_detail, parent, false);
        return new ConsumerOrderApprovalAdapter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.orderitem.setText(productDetailList.get(position).getMatName());
        holder.orderqt.setText(productDetailList.get(position).getOrderQtyPiece());
        holder.approveqt.removeTextChangedListener(holder.watcher);
        // Only "0" unlocks editing; any other value, including an unexpected one, takes the locked
        // branch.
        if(approveStatus.equals("0")){
            holder.approveqt.setEnabled(true);
            holder.approveqt.setClickable(true);
            holder.approveqt.setText(productDetailList.get(position).getDealerquantityPiece());
        }else{
            // The "0" exists only on screen: no watcher is attached yet, so the model keeps its
            // empty string.
            if(productDetailList.get(position).getDealerquantityPiece().equals("")){
                holder.approveqt.setEnabled(false);
                holder.approveqt.setClickable(false);
                holder.approveqt.setText("0");
            }else {
                holder.approveqt.setEnabled(false);
                holder.approveqt.setClickable(false);
                holder.approveqt.setText(productDetailList.get(position).getDealerquantityPiece());
            }
        }
        // The watcher of the previous bind was removed before setText, so a recycled EditText
        // writes only into the row it now shows.
        holder.approveqt.addTextChangedListener(holder.watcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Fires for edits only: it is added after the setText calls made during binding.
                productDetailList.get(position).setDealerquantityPiece(s.toString());
                productDetailJson = new Gson().toJson(productDetailList);
                System.out.println("product_list===>"+productDetailJson);
                // The "key" extra is a fixed string, so the intent carries no data; receivers for
                // "filter1" read productDetailJson.
                Intent intent = new Intent("filter1");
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
        return productDetailList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderitem;
        TextView orderqt;
        EditText approveqt;
        /**
         * Holds the watcher added on the last bind so the next bind can detach it before reusing
         * the EditText.
         */
        TextWatcher watcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderitem = (TextView) itemView.findViewById(R.id.material);
            orderqt = (TextView) itemView.findViewById(R.id.order_qt);
            approveqt = (EditText) itemView.findViewById(R.id.approve_qt);
        }

    }
}
