/*
 * Shows product groups as expandable rows. Each row holds a header label and a nested vertical
 * RecyclerView of that group's products, driven by ProductListAdapter. At most one row is open at
 * a time, tracked in mPos. A tap toggles it and rebinds every row, and each bind shows or hides
 * its body by comparing its position to mPos.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.ProductDetail;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.ProductList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private Context context;
    private List<ProductDetail> productDetail;
    /**
     * Replaced on every bind by the list of the group being bound; it starts as an empty list.
     */
    private List<ProductList> productList=new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    /**
     * -1 means every row is collapsed.
     */
    private int mPos = -1;
    ProductListAdapter productListAdapter;


    public OrderAdapter(Context context, List<ProductDetail> productDetail) {
        this.productDetail = productDetail;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_order_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ProductDetail model = productDetail.get(position);
        productList = model.getProductList();
        holder.tvItemName.setText(model.getProductGroup());
        // The match is exact and case-sensitive: only "TMT Rebars" gets the dia_size label, and
        // every other group gets the type label.
        if(!model.getProductGroup().equals("TMT Rebars")){
            holder.diaSize.setText(context.getString(R.string.type));
        }else{
            holder.diaSize.setText(context.getString(R.string.dia_size));
        }
        // A new layout manager is made for each bind, because a LayoutManager can be attached to
        // only one RecyclerView at a time.
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        productListAdapter = new ProductListAdapter(context, productList);
        holder.recyclerView.setHasFixedSize(true);
        // Caches as many product views as the group has products, so scrolling inside a row does
        // not rebind them.
        holder.recyclerView.setItemViewCacheSize(productList.size());
        holder.recyclerView.setAdapter(productListAdapter);
        // The range covers every product, 0 up to the list size.
        productListAdapter.notifyItemRangeChanged(0, productList.size());




        // Loaded on each bind and used only when a row is opened.
        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mPos 2, a tap on row 2 sets it to -1 (closed), while a tap on row 5 sets it
                // to 5, so row 2 closes on the rebind.
                mPos = mPos == position ? -1 : position;
                notifyDataSetChanged();
            }
        });
        // Tapping an open row closes it on the rebind that follows; tapping a closed row opens it
        // with the slide-down animation. A row open before the tap is closed again. The open row
        // is the adapter's mPos, so rebinding it keeps it open.
        if (mPos == position) {

            // The animation plays only when the body goes from hidden to shown, so rebinding a row
            // that is already open does not replay it.
            if (holder.layout.getVisibility() != View.VISIBLE) {
                holder.layout.startAnimation(slideDown);
            }
            holder.layout.setVisibility(View.VISIBLE);
            holder.img_arrow.setImageResource(R.drawable.up_arrow);
        } else {

            holder.layout.setVisibility(View.GONE);
            holder.img_arrow.setImageResource(R.drawable.down_arrow);

        }

    }

    @Override
    public int getItemCount() {
        return productDetail.size();
    }

    /**
     * Static, because it only holds view references and needs nothing from the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemName,diaSize;
        ImageView img_arrow;
        LinearLayout header_layout;
        LinearLayout layout;
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            tvItemName = (TextView) itemView.findViewById(R.id.name);
            diaSize = (TextView) itemView.findViewById(R.id.diaSize);
            img_arrow= (ImageView) itemView.findViewById(R.id.img_arrow);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            header_layout = (LinearLayout) itemView.findViewById(R.id.header_layout);
            recyclerView=(RecyclerView)itemView.findViewById(R.id.test_recyclerView);
        }
    }
}
