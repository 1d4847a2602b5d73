/*
 * Lets the dealer build and place an order. onCreate loads the priced products into OrderAdapter;
 * each onResume registers the "filter" receiver and reloads saved delivery addresses into
 * ManageAddressAdapter. Typed quantities live on the ProductList objects inside productDetailList,
 * and the receiver sums them into totalQuantity whenever it fires. Placing an order checks the
 * total, then ManageAddressAdapter's static addressClick flag, and only then sends the products
 * that have a quantity with ManageAddressAdapter.addressId_static. Adding or editing an address
 * first fetches the state list and opens AddAddress_act; deleting posts at once and redraws the
 * list.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.StateDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.NavigationBar_act;
import fentanor.subdealer.feedback.from.ui.OrderModule.Adapter.ManageAddressAdapter;
import fentanor.subdealer.feedback.from.ui.OrderModule.Adapter.OrderAdapter;
import fentanor.subdealer.feedback.from.ui.OrderModule.Interface.AddressCallback;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.Address;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.ProductDetail;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.ProductList;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * Places a new order: quantities typed per product group, one delivery address chosen from the
 * saved ones (which can be added, edited and deleted here).
 */
public class NewOrderActivity extends NavigationBar_act implements AddressCallback {

    RecyclerView productRecyclerView, addressRecyclerView;
    TextView tv_totalQuantity;
    Button addAddress, placeOrder;
    OrderAdapter orderAdapter;
    ManageAddressAdapter manageAddressAdapter;
    /**
     * Replaced wholesale by productList; the receiver and addOrder both walk it, so before the
     * products load they see nothing and the total stays 0.
     */
    List<ProductDetail> productDetailList = new ArrayList<>();
    List<Address> addressList = new ArrayList<>();
    ProgressDialog pd;
    /**
     * Sum of every typed quantity across all groups, recomputed by the receiver; placeOrder treats
     * 0 or less as no order.
     */
    double totalQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        createNew("New Order");

        pd = new ProgressDialog(this);
        productRecyclerView = findViewById(R.id.productRecyclerView);
        addressRecyclerView = findViewById(R.id.addressRecyclerView);
        tv_totalQuantity = findViewById(R.id.tv_totalQuantity);
        addAddress = findViewById(R.id.addAddress);
        placeOrder = findViewById(R.id.placeOrder);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // null means a new address; edit passes the row's address instead.
                stateList(null);
            }
        });

        placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in this order, so an empty order reports the quantity even when no
                // address is chosen either.
                if (totalQuantity <= 0) {
                    showMessage("Please enter the order quantity.");
                } else if (!ManageAddressAdapter.addressClick) {
                    showMessage("Please select a delivery address.");
                } else {
                    addOrder();
                }
            }
        });

        productList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver listens only between onResume and onStop, so totals are counted only while
        // this screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("filter"));
        // Fetched on every resume, so an address added or edited on AddAddress_act shows on return.
        addressList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Receives ProductListAdapter's "filter" broadcast after each typed quantity and shows the
     * new total of all groups.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reset and summed from scratch on each broadcast, so changing a quantity replaces its
            // old value instead of adding to it. Example: "2" and "" in one group and "3.5" in
            // another give 5.5, shown as "5.5"; a whole sum shows with ".0", as "5.0".
            totalQuantity = 0;
            for (ProductDetail detail : productDetailList) {
                for (ProductList product : detail.getProductList()) {
                    // An empty quantity means the product is not ordered; it is skipped here and
                    // in addOrder alike.
                    if (!product.getQuantity().equals("")) {
                        totalQuantity += Double.parseDouble(product.getQuantity());
                    }
                }
            }
            tv_totalQuantity.setText("" + totalQuantity);
        }
    };

    private void productList() {
        pd.setMessage(getString(R.string.please_wait));
        pd.show();
        // A fresh mutable map each time, since post adds "#serviceName" to it.
        post(CommonUrlLocation.itemlist_url, "dealerpricing", new HashMap<>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing so the dialog closes even if the body is not JSON.
                    pd.dismiss();
                    System.out.println("===>productListResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // With any other status the product list stays empty and nothing is shown.
                    if (jsonObject.getInt("status") == 1) {
                        productDetailList = new Gson().fromJson(jsonObject.getJSONArray("details").toString(),
                                new TypeToken<List<ProductDetail>>() {}.getType());
                        orderAdapter = new OrderAdapter(NewOrderActivity.this, productDetailList);
                        productRecyclerView.setAdapter(orderAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        });
    }

    private void addressList() {
        post(CommonUrlLocation.order_delivery_address_list, "deliveryaddresslist", new HashMap<>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("===>addressListResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Cleared before the status check, so a failed answer shows no addresses
                    // instead of the ones from the previous load.
                    addressList = new ArrayList<>();
                    if (jsonObject.getInt("status") == 1) {
                        addressList = new Gson().fromJson(jsonObject.getJSONArray("details").toString(),
                                new TypeToken<List<Address>>() {}.getType());
                    }
                    // Runs for both outcomes, which also clears any earlier address choice.
                    showAddresses();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A fresh adapter has no row checked, and ManageAddressAdapter's statics outlive the adapter
     * (and an earlier visit to this screen), so the order has no address chosen until a row is
     * tapped again.
     */
    private void showAddresses() {
        ManageAddressAdapter.addressClick = false;
        manageAddressAdapter = new ManageAddressAdapter(NewOrderActivity.this, addressList, NewOrderActivity.this);
        addressRecyclerView.setAdapter(manageAddressAdapter);
    }

    /**
     * Loads the state list AddAddress_act needs as "stateModel", then opens it; with an address it
     * opens for editing that address.
     */
    private void stateList(Address address) {
        pd.setMessage(getString(R.string.please_wait));
        pd.show();
        post(CommonUrlLocation.state_list, "statelist", new HashMap<>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    pd.dismiss();
                    System.out.println("===>stateListResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // When status isn't 1 the editor does not open and no message is shown.
                    if (jsonObject.getInt("status") == 1) {
                        List<StateDetail> stateDetailList = new Gson().fromJson(jsonObject.getJSONArray("details").toString(),
                                new TypeToken<ArrayList<StateDetail>>() {}.getType());
                        Intent intent = new Intent(NewOrderActivity.this, AddAddress_act.class);
                        intent.putExtra("stateModel", (Serializable) stateDetailList);
                        // null for a new address.
                        intent.putExtra("addressModel", address);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        });
    }

    private void addOrder() {
        // Only products with a typed quantity go into the order, turned by Gson into the JSON text
        // sent as "product_details".
        List<ProductList> orderedProducts = new ArrayList<>();
        for (ProductDetail detail : productDetailList) {
            for (ProductList product : detail.getProductList()) {
                if (!product.getQuantity().equals("")) {
                    orderedProducts.add(product);
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_details", new Gson().toJson(orderedProducts));
        // The id of the address tapped last in ManageAddressAdapter; the addressClick check in
        // placeOrder is what makes sure one was tapped on the current list.
        params.put("address_id", ManageAddressAdapter.addressId_static);

        pd.setMessage(getString(R.string.please_wait));
        pd.show();
        post(CommonUrlLocation.add_order_url, "addorder", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    pd.dismiss();
                    System.out.println("===>addOrderResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's msg shows either way; only status 1 closes the screen,
                    // otherwise typed quantities stay for another try.
                    Toast.makeText(NewOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getInt("status") == 1) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        });
    }

    @Override
    public void edit(int position, Address address) {
        // Goes through the state list first because the editor needs it; the address travels as
        // "addressModel".
        stateList(address);
    }

    @Override
    public void delete(int position, Address address) {
        Map<String, String> params = new HashMap<>();
        params.put("address_id", address.getAddressId());
        pd.setMessage(getString(R.string.in_process));
        pd.show();
        post(CommonUrlLocation.delete_delivery_address, "deletedeliveryaddress", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    pd.dismiss();
                    System.out.println("===>deleteAddressResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(NewOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getInt("status") == 1) {
                        // Only on success is the row taken from the local list; the list is
                        // redrawn without a reload, and showAddresses clears the chosen address
                        // even if another row was chosen.
                        addressList.remove(address);
                        showAddresses();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * Form for this screen's own calls: an error closes the progress dialog and shows the
     * connection message.
     */
    private void post(String url, String serviceName, Map<String, String> params, Response.Listener<String> listener) {
        post(this, url, serviceName, params, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                showMessage(getString(R.string.pleaseConnectInternetConnection));
            }
        });
    }

    /** Posts the form with "#serviceName" and the dealer's token, as every call of the order screens does. */
    static void post(Activity activity, String url, String serviceName, Map<String, String> params,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String token = CGlobal.getInstance().getPersistentPreference(activity).getString("PREFS_SUB_DEALER_TOKEN", "");
        String authToken = "Token" + " " + token;
        // Writes into the caller's map, so that map must be mutable.
        params.put("#serviceName", serviceName);

        // getParams and getHeaders run when Volley sends the request, so they see the map as it is
        // then; the token itself is read once above.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", authToken);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, activity);
    }

    private void showMessage(String message) {
        // Any exception from building or showing the dialog is printed and dropped, so a late
        // answer cannot crash the screen here.
        try {
            new AlertDialog.Builder(NewOrderActivity.this)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back navigation starts, giving the exit its own animation; the action
        // bar's back arrow calls onBackPressed too, so it gets the same one.
        overridePendingTransition(R.anim.enter1, R.anim.exit1);
    }
}
