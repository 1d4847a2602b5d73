/*
 * Lists the dealer's orders in a vertical RecyclerView and offers deleteOrder and receiveOrder as
 * public actions on single orders. orderList and deleteOrder post through NewOrderActivity.post
 * with Volley listeners, while receiveOrder uses a Retrofit ApiConfig call. All three share one
 * ProgressDialog, which is shown when a request starts and dismissed on every answer, failure or
 * parse error. Volley failures go to the shared networkError listener and Retrofit failures go to
 * onFailure, and both end in the same alert. A deletion edits the local list, whereas a confirmed
 * receipt fetches the whole list again.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.Retrofit.ApiConfig;
import fentanor.subdealer.feedback.from.Retrofit.RetrofitService;
import fentanor.subdealer.feedback.from.ui.NavigationBar_act;
import fentanor.subdealer.feedback.from.ui.OrderModule.Adapter.OrderList_Adapter;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.Order;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * The dealer's own orders; the list is fetched again every time the screen resumes, so an order
 * placed on the new-order screen shows on return.
 */
public class OrderListActivity extends NavigationBar_act {

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    OrderList_Adapter orderList_adapter;
    /**
     * Holds what the last successful fetch returned. deleteOrder removes from it by position, so a
     * position only holds against the list the current adapter was built on.
     */
    List<Order> orderList = new ArrayList<>();
    Button newOrder;
    /**
     * One dialog serves every request, and each show overwrites its message, so with two requests
     * in flight the first answer to arrive hides it for both.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        createNew(getString(R.string.order_list));

        pd = new ProgressDialog(this);
        recyclerView = findViewById(R.id.order_recyclerView);
        newOrder = findViewById(R.id.newOrder);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        newOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderListActivity.this, NewOrderActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this single call covers the first load as well.
        orderList();
    }

    public void orderList() {
        pd.setMessage(getString(R.string.please_wait));
        pd.show();

        // An empty parameter map is passed, and "orderlist" is the only request-specific value
        // given to NewOrderActivity.post.
        NewOrderActivity.post(this, CommonUrlLocation.order_list_url, "orderlist", new HashMap<>(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is dismissed first so it closes even when the parsing
                            // below throws; the second dismiss in the catch has nothing left to
                            // close.
                            pd.dismiss();
                            System.out.println("===>orderListResponse: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");

                            // Any status other than 1 leaves the old list and adapter on screen
                            // and only shows msg; for example, {"status":0,"msg":"No orders"}
                            // keeps an earlier list visible.
                            if (status == 1) {
                                // The field is replaced rather than cleared, so the adapter built
                                // next gets this new list.
                                orderList = new Gson().fromJson(jsonObject.getJSONArray("details").toString(),
                                        new TypeToken<List<Order>>() {}.getType());
                                orderList_adapter = new OrderList_Adapter(OrderListActivity.this, orderList, OrderListActivity.this);
                                recyclerView.setAdapter(orderList_adapter);
                            } else {
                                Toast.makeText(OrderListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                    }
                },
                networkError);
    }

    /**
     * position is the index of the order in orderList, and it is applied only after the server
     * confirms, so a failed delete leaves the list as it was.
     */
    public void deleteOrder(int position, String orderId) {
        pd.setMessage(getString(R.string.in_process));
        pd.show();

        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        NewOrderActivity.post(this, CommonUrlLocation.delete_order, "deleteorder", params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            pd.dismiss();
                            System.out.println("===>deleteOrderResponse: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            Toast.makeText(OrderListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

                            // Example: with 3 orders and position 1, the middle order is removed
                            // and the new adapter shows 2. A position outside the list makes
                            // remove throw, and the catch below only logs it.
                            if (status == 1) {
                                // A new adapter gets fresh rows: the adapter's rows keep the
                                // positions and buttons of the order they were first bound to.
                                orderList.remove(position);
                                orderList_adapter = new OrderList_Adapter(OrderListActivity.this, orderList, OrderListActivity.this);
                                recyclerView.setAdapter(orderList_adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                    }
                },
                networkError);
    }

    public void receiveOrder(String orderId) {
        pd.setMessage(getString(R.string.in_process));
        pd.show();

        // Each value is sent as a text/plain RequestBody: the string "approvereceiveorder", the
        // order id, and an empty third part.
        MediaType text = MediaType.parse("text/plain");
        ApiConfig apiConfig = RetrofitService.cteateService(ApiConfig.class);
        apiConfig.dealerReceives_blankUpload(CommonUrlLocation.receive_order,
                RequestBody.create(text, "approvereceiveorder"),
                RequestBody.create(text, orderId),
                RequestBody.create(text, "")).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                pd.dismiss();
                try {
                    System.out.println("===>receiveOrderResponse: " + new Gson().toJson(response.body()));
                    // The body arrives as a generic Object, so it is turned back into JSON text
                    // with Gson and parsed again. A null body becomes "null", which JSONObject
                    // rejects, so no toast appears.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    Toast.makeText(OrderListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getInt("status") == 1) {
                        // A confirmed receipt reloads the whole list, which shows the progress
                        // dialog again.
                        orderList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                System.out.println("===>" + t.getMessage());
                pd.dismiss();
                showNetworkError();
            }
        });
    }

    /**
     * Kept in a field so both Volley requests share one handler; it is set when the instance is
     * built, before any request can use it.
     */
    private final Response.ErrorListener networkError = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            pd.dismiss();
            showNetworkError();
        }
    };

    private void showNetworkError() {
        // The catch logs any exception from building or showing the alert, such as when the
        // activity's window is already gone.
        try {
            new AlertDialog.Builder(OrderListActivity.this)
                    .setMessage(getString(R.string.pleaseConnectInternetConnection))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The enter1/exit1 pair plays on leaving, in the way enter/exit plays when the new-order
        // screen opens.
        overridePendingTransition(R.anim.enter1, R.anim.exit1);
    }
}
