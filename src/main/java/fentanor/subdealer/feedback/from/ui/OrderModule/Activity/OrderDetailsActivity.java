/*
 * Shows one order's details, reading the Order and its list of OrderDetail from the launching
 * intent under the keys "orderModel" and "orderDetailModel", which OrderList_Adapter puts there.
 * The detail rows go into a vertical RecyclerView through Orderdetails_adapter. Material type, a
 * contact-and-delivery block and the two totals are written into text views. Going back plays a
 * custom transition and finishes the screen.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.NavigationBar_act;
import fentanor.subdealer.feedback.from.ui.OrderModule.Adapter.Orderdetails_adapter;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.Order;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.OrderDetail;

public class OrderDetailsActivity extends NavigationBar_act {

    List<OrderDetail> orderDetailList;
    RecyclerView recyclerView;
    Orderdetails_adapter orderdetails_adapter;
    LinearLayoutManager linearLayoutManager;
    TextView total_qt,total_approve_qt,tv_materialType,tv_deliveryAddress;
    Order orderModel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        createNew(getString(R.string.order_list));
        // init must run after setContentView, because every findViewById it makes looks in that
        // layout.
        init();

    }
    private void init() {
        recyclerView=findViewById(R.id.orderList);
        total_qt=findViewById(R.id.total_qt);
        total_approve_qt=findViewById(R.id.total_approve_qt);
        tv_materialType=findViewById(R.id.tv_materialType);
        tv_deliveryAddress=findViewById(R.id.tv_deliveryAddress);
        orderModel = (Order) getIntent().getSerializableExtra("orderModel");
        // The unchecked cast matches what the sender puts: the order's detail list, passed as a
        // Serializable.
        orderDetailList = (List<OrderDetail>) getIntent().getSerializableExtra("orderDetailModel");
        linearLayoutManager=new LinearLayoutManager(OrderDetailsActivity.this,RecyclerView.VERTICAL,false);
        orderdetails_adapter=new Orderdetails_adapter(OrderDetailsActivity.this,orderDetailList);
        recyclerView.setHasFixedSize(true);
        // The cache is sized to the whole list, so each row stays built once it scrolls off; with
        // 5 details, 5 views are kept.
        recyclerView.setItemViewCacheSize(orderDetailList.size());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderdetails_adapter);
        tv_materialType.setText(orderModel.getMaterialType());
        // The alternate number is shown after " / " only when it is not empty. For name "A",
        // contact "111" and alternate "222" the text is "A\n111 / 222\n" followed by the address;
        // with an empty alternate it is "A\n111\n" followed by the address.
        if(!orderModel.getAlternateContactNo().equals("")){
            tv_deliveryAddress.setText(orderModel.getName()+"\n"+orderModel.getContactNo()+" / "+orderModel.getAlternateContactNo()+"\n"+orderModel.getDeliveryAddress());
        }else{
            tv_deliveryAddress.setText(orderModel.getName()+"\n"+orderModel.getContactNo()+"\n"+orderModel.getDeliveryAddress());
        }
        total_qt.setText(orderModel.getTotalQuantity());
        total_approve_qt.setText(orderModel.getTotalDealerQuantity());

    }





    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // This runs after super.onBackPressed, so the enter1/exit1 pair replaces the default close
        // animation.
        overridePendingTransition(R.anim.enter1, R.anim.exit1);
        finish();
    }
}
