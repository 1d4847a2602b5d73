/*
 * Shows the sub-dealer's consumer orders. onCreate only sets the layout, title and layout manager.
 * Each onResume creates fresh lists and calls consumerOrderList, so the data is fetched again
 * whenever the screen returns to the front. Gson maps the reply onto ConsumerModel: a status of 1
 * builds a new ConsumerOrderDetailAdapter for the orders, and any other status shows the server's
 * message in a toast.
 */
package fentanor.subdealer.feedback.from.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentanor.subdealer.feedback.from.Model.ConsumerModel;
import fentanor.subdealer.feedback.from.Model.ConsumerOrder;
import fentanor.subdealer.feedback.from.Model.ConsumerProductDetail;
import fentanor.subdealer.feedback.from.Model.OtherProductDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.ConsumerOrderDetailAdapter;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

public class ConsumerActivity extends NavigationBar_act {
    /**
     * Looked up with findViewById in onCreate rather than through ButterKnife.
     */
    RecyclerView recyclerView;
    List<ConsumerOrder> consumerOrderList;
    /**
     * After a successful response, these two refer to the last order's product lists, not a merge
     * of all orders.
     */
    List<ConsumerProductDetail> productDetailList;
    List<OtherProductDetail> otherProductDetailList;
    ConsumerOrderDetailAdapter consumerOrderDetailAdapter;

    /**
     * Created once and set on the list again after every successful response.
     */
    LinearLayoutManager linearLayoutManager;

    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer);
        createNew(getString(R.string.approveConsumerLifting));

        recyclerView = findViewById(R.id.consumer_recyclerView);

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaced on each resume so no rows from an earlier visit carry over into this fetch.
        consumerOrderList = new ArrayList<>();
        productDetailList = new ArrayList<>();
        otherProductDetailList = new ArrayList<>();
        consumerOrderList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter1,R.anim.exit1);
    }

    public void consumerOrderList(){
        // Emptying the three lists lets the method be called again on the same lists without stale
        // rows.
        consumerOrderList.clear();
        productDetailList.clear();
        otherProductDetailList.clear();

        // A dialog still shown by an earlier resume's request is closed before this one opens.
        if (pd != null) {
            pd.dismiss();
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.show();

        String token
                = CGlobal.getInstance().getPersistentPreference(this).getString(
                "PREFS_SUB_DEALER_TOKEN", "");
        // Same Authorization format as in ApproveLiftingActivity: the word Token, a space, then
        // the stored token.
        String concat_token = "Token".concat(" ").concat(token);

        StringRequest consumerRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.consumer_order_listing_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("===>consumerOrderListResponse " +response);
                pd.dismiss();

                try {
                    Gson gson = new Gson();
                    // A reply that does not fit ConsumerModel throws here and is only printed by
                    // the catch below, leaving the screen as it was.
                    ConsumerModel consumerModel = gson.fromJson(response, ConsumerModel.class);
                    int status = consumerModel.getStatus();
                    String msg = consumerModel.getMsg();

                    if (status == 1) {
                        // From here the field refers to the list from the parsed reply rather than
                        // the one made in onResume.
                        consumerOrderList = consumerModel.getOrder();
                        for (int i = 0; i < consumerOrderList.size(); i++) {
                            productDetailList = consumerOrderList.get(i).getProductDetails();
                            otherProductDetailList = consumerOrderList.get(i).getOtherProductDetails();
                        }


                        // A new adapter is made on each successful response, so the list always
                        // shows the orders from the latest reply.
                        consumerOrderDetailAdapter = new ConsumerOrderDetailAdapter(ConsumerActivity.this,consumerOrderList);
                        recyclerView.setHasFixedSize(true);
                        // Keeps up to one off-screen view per order instead of recycling them.
                        recyclerView.setItemViewCacheSize(consumerOrderList.size());
                        recyclerView.setAdapter(consumerOrderDetailAdapter);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }
                    else {
                        Toast.makeText(ConsumerActivity.this,msg,Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    System.out.println("===>"+e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();

                System.out.println("===>"+error.getMessage());
                try {
                    new AlertDialog.Builder(ConsumerActivity.this)
                            .setMessage(R.string.pleaseConnectInternetConnection)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Unlike the approval screen, pressing OK here closes
                                            // the whole activity.
                                            finish();
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                } catch (Exception le) {
                    le.printStackTrace();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Unlike the approval request, no dealer or state id is sent; only the service
                // name goes through checkParams.
                params.put("#serviceName", "consumerOrderList");
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", concat_token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        // The first attempt times out after 10000 ms, then Volley's default retry count and
        // backoff multiplier apply.
        consumerRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CGlobal.getInstance().addVolleyRequest(consumerRequest, false, ConsumerActivity.this);
    }
}
