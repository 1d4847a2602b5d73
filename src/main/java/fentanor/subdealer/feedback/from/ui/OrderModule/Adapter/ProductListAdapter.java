/*
 * Shows product names beside editable quantity fields in a RecyclerView and writes every edit
 * straight back into the matching ProductList object. After each write it sends a local broadcast
 * with action "filter", so a receiver registered for that action can react to the new quantities.
 * Holders are recycled, so each bind detaches the old watcher before loading text and then
 * attaches a watcher closed over the current product. The caller's list is held by reference, so
 * after an edit it already holds the typed values.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.ProductList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private Context context;
    private List<ProductList> productList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item;
        EditText qty;
        // Watcher currently attached to qty, removed again when the holder is rebound
        TextWatcher quantityWatcher;


        ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.itemqty);
            qty = view.findViewById(R.id.quantity);
        }

    }

    public ProductListAdapter(Context context, List<ProductList> productList) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neworderitems, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The product is captured here, so the watcher created in this bind writes only into this
        // object.
        final ProductList product = productList.get(position);
        // The old watcher must come off first. Otherwise the setText below would fire it and copy
        // this product's quantity into the product the holder showed before, and recycled holders
        // would stack up watchers.
        if (viewHolder.quantityWatcher != null) {
            viewHolder.qty.removeTextChangedListener(viewHolder.quantityWatcher);
        }
        viewHolder.item.setText(product.getProductName());
        // The stored quantity is loaded before the new watcher is attached, so loading it fires no
        // write-back and no broadcast.
        viewHolder.qty.setText(product.getQuantity());

        viewHolder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("===>" + charSequence.length());
                String text = viewHolder.qty.getText().toString();
                // charSequence is the whole field text. This branch therefore runs only when the
                // field holds just ".", which is stored as "0." while the field still shows ".".
                // Input such as "1." is stored unchanged, and clearing the field stores "".
                if (charSequence.length() <= 1 && text.equals(".")) {
                    product.setQuantity("0" + text);
                    System.out.println("===>0" + text);
                } else {
                    product.setQuantity(text);
                    System.out.println("===>" + text);
                }
                // The broadcast goes out on every keystroke. Its extra holds a fixed string, so
                // receivers learn only that some quantity changed, not which product changed.
                Intent intent = new Intent("filter");
                intent.putExtra("key", "My Data");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        viewHolder.qty.addTextChangedListener(viewHolder.quantityWatcher);
    }


    @Override
    public int getItemCount() {
        return productList.size();
    }

}
