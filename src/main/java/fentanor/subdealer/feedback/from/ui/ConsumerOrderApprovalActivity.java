/*
 * Shows one consumer order received through the launching Intent and lets a user whose stored
 * lifting-responsibility flag is "1" approve or reject it. When the order is pending, approving
 * also sends lifting details. onCreate reads the order and its two product lists, then shows or
 * hides the tagging, lifting and product sections according to the approve status and whether each
 * list is empty. It also attaches one adapter to each list. Local broadcasts on "filter1" and
 * "filter2", listened to only between onResume and onPause, trigger calculatepice and calculatekg,
 * which recompute the approved totals and update the shared limit flags. Approval checks those
 * flags, then formValidation, then posts status "1"; if the server answers with currentStatus 1,
 * directSellLifting posts the lifting quantities, the next lifting date and the influencer
 * choices.
 */
package fentanor.subdealer.feedback.from.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.ConsumerOrder;
import fentanor.subdealer.feedback.from.Model.ConsumerProductDetail;
import fentanor.subdealer.feedback.from.Model.OtherProductDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.ConsumerOrderApprovalAdapter1;
import fentanor.subdealer.feedback.from.adapter.ConsumerOrderApprovalAdapter2;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * NavigationBar_act is the superclass; onCreate calls its createNew with the screen title before
 * looking up any view, so the layout must already be set when that call runs.
 */
public class ConsumerOrderApprovalActivity extends NavigationBar_act {

    ProgressDialog pd;
    /**
     * approveStatus is the Intent's status code and selects the screen mode in onCreate; orderId,
     * projectId and the four influencer names are copied from the order once; liftedQty is
     * assigned only inside formValidation, so directSellLifting sends the value read at the last
     * validation pass.
     */
    String approveStatus, orderId, projectId, mason, engineer, contractor, employee, liftingResponsible,
            liftedQty;
    RecyclerView recyclerView1, recyclerView2;
    LinearLayout layout1, layout2, layout_approveField, totalLayout1, totalLayout2, layout_date, layout_mason, layout_engineer, layout_contractor, layout_tmt,
            layout_employee, layout_other;
    TextView total_qt1, total_approve_qt1, total_qt2, total_approve_qt2, tv_deliveryAddress, tv_mason, tv_engineer, tv_contractor, tv_employee,
            tv_date, approve_qt1, approve_qt2;
    Button denybutton, approvebutton, statusbutton, mason_approve, mason_reject, engineer_approve, engineer_reject,
            petty_approve, petty_reject, emp_approve, emp_reject;
    EditText et_liftedQty, et_nextLiftedQty;
    CardView card_tagging, card_lifting;
    ConsumerOrderApprovalAdapter1 consumerOrderApprovalAdapter1;
    ConsumerOrderApprovalAdapter2 consumerOrderApprovalAdapter2;
    /**
     * Both lists start empty but are replaced in onCreate by the lists from the Intent. The same
     * list objects are handed to the adapters, and calculatepice, calculatekg and formValidation
     * read the dealer quantities the items hold at the moment they run.
     */
    List<ConsumerProductDetail> productDetailList = new ArrayList<>();
    List<OtherProductDetail> otherProductDetailList = new ArrayList<>();
    ConsumerOrder consumerOrder;
    /**
     * Shared by the date picker, whose initial selection it supplies, and by onDateSet, which
     * writes the picked day back into it; until a day is picked it holds the time the activity was
     * created.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * This field and liftingDate start as empty strings and are overwritten from the input fields
     * by formValidation before any lifting request is built.
     */
    String nextLiftedQty = "";
    String liftingDate = "";


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_consumer_order_approval);

        createNew(getString(R.string.approveConsumerLifting));

        recyclerView1 = findViewById(R.id.orderList);
        recyclerView2 = findViewById(R.id.orderList1);
        denybutton = findViewById(R.id.denybutton);
        approvebutton = findViewById(R.id.approvebutton);
        statusbutton = findViewById(R.id.statusbutton);
        total_qt1 = findViewById(R.id.total_qt1);
        total_qt2 = findViewById(R.id.total_qt2);
        total_approve_qt1 = findViewById(R.id.total_approve_qt1);
        total_approve_qt2 = findViewById(R.id.total_approve_qt2);
        tv_deliveryAddress = findViewById(R.id.tv_deliveryAddress);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout_approveField = findViewById(R.id.layout_approveField);
        totalLayout1 = findViewById(R.id.totalLayout1);
        totalLayout2 = findViewById(R.id.totalLayout2);
        tv_mason = findViewById(R.id.tv_mason);
        tv_engineer = findViewById(R.id.tv_engineer);
        tv_contractor = findViewById(R.id.tv_contractor);
        tv_employee = findViewById(R.id.tv_employee);
        tv_date = findViewById(R.id.tv_date);
        et_liftedQty = findViewById(R.id.et_liftedQty);
        et_nextLiftedQty = findViewById(R.id.et_nextLiftedQty);
        card_tagging = findViewById(R.id.card_tagging);
        card_lifting = findViewById(R.id.card_lifting);
        layout_date = findViewById(R.id.layout_date);
        layout_mason = findViewById(R.id.layout_mason);
        layout_engineer = findViewById(R.id.layout_engineer);
        layout_contractor = findViewById(R.id.layout_contractor);
        layout_employee = findViewById(R.id.layout_employee);
        mason_approve = findViewById(R.id.mason_approve);
        mason_reject = findViewById(R.id.mason_reject);
        engineer_approve = findViewById(R.id.engineer_approve);
        engineer_reject = findViewById(R.id.engineer_reject);
        petty_approve = findViewById(R.id.contractor_approve);
        petty_reject = findViewById(R.id.contractor_reject);
        emp_approve = findViewById(R.id.employee_approve);
        emp_reject = findViewById(R.id.employee_reject);
        layout_tmt = findViewById(R.id.layout_tmt);
        layout_other = findViewById(R.id.layout_other);
        approve_qt1 = findViewById(R.id.approve_qt1);
        approve_qt2 = findViewById(R.id.approve_qt2);


        // A missing preference yields "", which counts as not responsible. The dialog only
        // informs; onCreate carries on, so the order is still shown, but the approve section is
        // hidden.
        liftingResponsible = CGlobal.getInstance().getPersistentPreference(
                ConsumerOrderApprovalActivity.this).getString("PREFS_RESPONSIBLE_FOR_LIFTING", "");

        if (!liftingResponsible.equals("1")){

            layout_approveField.setVisibility(View.GONE);
            new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                    .setMessage("Currently you are not responsible to approve consumer orders.")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        }


        // The Intent must carry the order under "consumerOrderModel" and both product lists as
        // serializable extras; the list casts are unchecked, so wrong element types would surface
        // only when the items are read.
        approveStatus = getIntent().getStringExtra("approveStatus");
        consumerOrder = (ConsumerOrder) getIntent().getSerializableExtra("consumerOrderModel");
        productDetailList = (List<ConsumerProductDetail>) getIntent().getSerializableExtra("productDetailModel");
        otherProductDetailList = (List<OtherProductDetail>) getIntent().getSerializableExtra("otherProductDetailModel");
        orderId = consumerOrder.getOrderId();
        projectId = consumerOrder.getProjectId();
        mason = consumerOrder.getMason();
        engineer = consumerOrder.getEng();
        contractor = consumerOrder.getPetty();
        employee = consumerOrder.getEmp();

        tv_mason.setText(mason);
        tv_engineer.setText(engineer);
        tv_contractor.setText(contractor);
        tv_employee.setText(employee);



        // The tagging card is hidden here only when all four names are empty; for statuses "1" to
        // "4" the switch below hides it again regardless of the names.
        if (mason.equals("") && engineer.equals("") && contractor.equals("") && employee.equals("")) {
            card_tagging.setVisibility(View.GONE);
        }

        // Only influencers with a name get a visible approve and reject row; the layout's initial
        // visibility of these rows applies to the others.
        if (!mason.equals("")) {
            layout_mason.setVisibility(View.VISIBLE);
        }
        if (!engineer.equals("")) {
            layout_engineer.setVisibility(View.VISIBLE);
        }
        if (!contractor.equals("")) {
            layout_contractor.setVisibility(View.VISIBLE);
        }
        if (!employee.equals("")) {
            layout_employee.setVisibility(View.VISIBLE);
        }



        // A tag of true means that influencer needs no further choice. Unnamed influencers start
        // confirmed, so formValidation waits only on named ones. For example, with only a mason
        // named, masonTag starts false and the other three start true; validation passes the tag
        // check only after either mason button is pressed.
        if (mason.equals("")) {
            consumerOrder.setMasonTag(true);
        } else {
            consumerOrder.setMasonTag(false);
        }

        if (contractor.equals("")) {
            consumerOrder.setPettyTag(true);
        } else {
            consumerOrder.setPettyTag(false);
        }

        if (engineer.equals("")) {
            consumerOrder.setEngTag(true);
        } else {
            consumerOrder.setEngTag(false);
        }
        if (employee.equals("")) {
            consumerOrder.setEmpTag(true);
        } else {
            consumerOrder.setEmpTag(false);
        }

        // Both mason buttons set the tag to true, because any choice confirms the influencer, and
        // the selected state records which choice was made; directSellLifting later sends that
        // state as the "mason" parameter.
        mason_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setMasonTag(true);
                consumerOrder.setMasonSelectedState(true);
                setimage((consumerOrder.isMasonSelectedState()), mason_approve, mason_reject);

            }
        });

        mason_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setMasonTag(true);
                consumerOrder.setMasonSelectedState(false);
                setimage((consumerOrder.isMasonSelectedState()), mason_approve, mason_reject);
            }
        });

        // The engineer pair follows the same pattern: either button confirms the engineer tag, and
        // the selected state is sent as "eng".
        engineer_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setEngTag(true);
                consumerOrder.setEngSelectedState(true);
                setimage((consumerOrder.isEngSelectedState()), engineer_approve, engineer_reject);
            }
        });

        engineer_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setEngTag(true);
                consumerOrder.setEngSelectedState(false);
                setimage((consumerOrder.isEngSelectedState()), engineer_approve, engineer_reject);
            }
        });

        // The contractor row's buttons drive the "petty" fields, which match the contractor name
        // that onCreate read from getPetty; the choice is sent as "petty".
        petty_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setPettyTag(true);
                consumerOrder.setPettySelectedState(true);
                setimage((consumerOrder.isPettySelectedState()), petty_approve, petty_reject);
            }
        });

        petty_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setPettyTag(true);
                consumerOrder.setPettySelectedState(false);
                setimage((consumerOrder.isPettySelectedState()), petty_approve, petty_reject);
            }
        });

        // The employee pair confirms the employee tag and stores the choice that is sent as "emp".
        emp_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setEmpTag(true);
                consumerOrder.setEmpSelectedState(true);
                setimage((consumerOrder.isEmpSelectedState()), emp_approve, emp_reject);
            }
        });

        emp_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consumerOrder.setEmpTag(true);
                consumerOrder.setEmpSelectedState(false);
                setimage((consumerOrder.isEmpSelectedState()), emp_approve, emp_reject);
            }
        });

        // Only "0" leaves the order editable, with the approve and deny buttons and the lifting
        // card. "1" to "4" show a read-only status label in green or red and hide both cards. Any
        // other value matches no case and leaves the layout's defaults.
        switch (approveStatus) {
            case "0":

                // The edit icon on both approved-quantity headers is added only in the editable
                // mode; the adapters also receive approveStatus, so they can tell which mode they
                // are in.
                approve_qt1.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ic_edit_black_24dp), null);
                approve_qt2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ic_edit_black_24dp), null);

                approvebutton.setVisibility(View.VISIBLE);
                denybutton.setVisibility(View.VISIBLE);
                card_lifting.setVisibility(View.VISIBLE);

                break;

            case "1":

                statusbutton.setVisibility(View.VISIBLE);
                card_lifting.setVisibility(View.GONE);
                card_tagging.setVisibility(View.GONE);

                statusbutton.setText(R.string.approved);
                statusbutton.setTextColor(getResources().getColor(R.color.Green));

                break;
            case "2":

                statusbutton.setVisibility(View.VISIBLE);
                card_lifting.setVisibility(View.GONE);
                card_tagging.setVisibility(View.GONE);

                statusbutton.setText(R.string.rejected);
                statusbutton.setTextColor(getResources().getColor(R.color.Red));

                break;
            case "3":

                statusbutton.setVisibility(View.VISIBLE);
                card_lifting.setVisibility(View.GONE);
                card_tagging.setVisibility(View.GONE);

                statusbutton.setText(R.string.dispatch);
                statusbutton.setTextColor(getResources().getColor(R.color.Green));

                break;

            case "4":

                statusbutton.setVisibility(View.VISIBLE);
                card_lifting.setVisibility(View.GONE);
                card_tagging.setVisibility(View.GONE);

                statusbutton.setText(R.string.cancelled);
                statusbutton.setTextColor(getResources().getColor(R.color.Red));

                break;
        }



        // An empty list hides its whole section: header, section label, totals row and list.
        // Otherwise the order totals fill the totals row; pieces are used for the TMT list and
        // kilograms for the other products.
        if (productDetailList.size() == 0) {
            layout1.setVisibility(View.GONE);
            layout_tmt.setVisibility(View.GONE);
            totalLayout1.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);

        } else {
            total_qt1.setText(consumerOrder.getTotatOrderPiece());
            total_approve_qt1.setText(consumerOrder.getTotDealerPiece());
        }

        if (otherProductDetailList.size() == 0) {
            layout2.setVisibility(View.GONE);
            layout_other.setVisibility(View.GONE);
            totalLayout2.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        } else {
            total_qt2.setText(consumerOrder.getTotOrderKg());
            total_approve_qt2.setText(consumerOrder.getTotDealerKg());
        }

        // The item view cache is set to the list size, so every row that scrolls off screen is
        // kept instead of being recycled and rebound. Nested scrolling is switched off on both
        // lists.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        consumerOrderApprovalAdapter1 = new ConsumerOrderApprovalAdapter1(ConsumerOrderApprovalActivity.this, productDetailList, approveStatus);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setItemViewCacheSize(productDetailList.size());
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(consumerOrderApprovalAdapter1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        consumerOrderApprovalAdapter2 = new ConsumerOrderApprovalAdapter2(ConsumerOrderApprovalActivity.this, otherProductDetailList, approveStatus);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setItemViewCacheSize(otherProductDetailList.size());
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter(consumerOrderApprovalAdapter2);


        // The approve path runs in this order: hide the keyboard, check the over-limit flag, run
        // formValidation, ask for confirmation, then send the request. A false flag stops the flow
        // before any field is validated.
        approvebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard(view);

                // The flag reflects the last piece and kg recalculations, which the adapters trigger
                // by local broadcast. If no broadcast has arrived yet, it keeps its initial value of
                // true.
                if (approveButtonStatus) {

                    // formValidation shows its own message for the first failed check and returns
                    // false, so nothing more is needed here on failure.
                    if (formValidation()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerOrderApprovalActivity.this);
                        builder.setMessage(R.string.approve_the_consumer_order)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Status "1" asks the server to approve; when the reply
                                        // carries currentStatus 1, the lifting request follows
                                        // automatically.
                                        approve_or_delete_order(orderId, "1");
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();

                    }

                } else {

                    // Reached when calculatepice or calculatekg last found a total above 115% of
                    // the ordered amount.
                    new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)

                            .setMessage("Sorry! You can not approve this order. Approve Qty of One or More item has exceeded 15% of Ordered Qty. Please enter a correct Approve Qty.")
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            })

                            .show();

                }

            }
        });

        denybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);

                AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerOrderApprovalActivity.this);
                builder.setMessage(R.string.reject_the_consumer_order)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Status "2" asks the server to reject; no lifting data is sent,
                                // and a reply with currentStatus 2 closes the screen once its
                                // message is acknowledged.
                                approve_or_delete_order(orderId, "2");
                                dialog.cancel();

                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // The picker gives a month numbered from zero, which matches Calendar.MONTH, so the value
        // can be stored without adjustment before the label is refreshed.
        DatePickerDialog.OnDateSetListener dt = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();

            }

        };
        layout_date.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(ConsumerOrderApprovalActivity.this,
                        dt, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                // The minimum date is set after show() and is the current moment, so days before
                // today cannot be picked; the first opening starts at the calendar's current
                // value.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            }
        });

    }

    /**
     * Writes the calendar date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens; Locale.US keeps the digits ASCII. formValidation later reads this label text as
     * liftingDate, so if no day was picked the label keeps its layout text.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tv_date.setText(sdf.format(calendar.getTime()));
    }

    /**
     * With true, the approve button gets the filled check icon and the reject button the blurred
     * one; with false the icons swap. Both buttons are always restyled together, so the pair
     * always shows exactly one active choice.
     */
    public void setimage(boolean tt, Button img_yes, Button img_no) {

        if (tt) {

            img_yes.setBackground(getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));
            img_no.setBackground(getResources().getDrawable(R.drawable.ic_control_blur));
        } else {
            img_yes.setBackground(getResources().getDrawable(R.drawable.ic_check_circle_blur));
            img_no.setBackground(getResources().getDrawable(R.drawable.ic_control_point_black_24dp));
        }
    }

    /**
     * True while both totals are within their limits; each recalculation keeps its own result, so
     * a passing kg total does not clear a piece total that is still over its limit.
     */
    boolean approveButtonStatus = true;
    boolean pieceWithinLimit = true, kgWithinLimit = true;

    /**
     * Handles "filter1" broadcasts. The "key" extra is only printed, and every non-null intent
     * recomputes the piece total.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String data = intent.getStringExtra("key");
                System.out.println("===>" + data);
                calculatepice();
            }
        }
    };

    /**
     * Handles "filter2" broadcasts in the same way, recomputing the kilogram total.
     */
    public BroadcastReceiver receiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String data = intent.getStringExtra("key");
                System.out.println("===>" + data);
                calculatekg();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Receivers are registered in onResume and removed in onPause, so each is registered once.
        IntentFilter filter = new IntentFilter("filter1");
        IntentFilter filter1 = new IntentFilter("filter2");
        // LocalBroadcastManager.getInstance returns one manager per application, so both variables
        // refer to the same object; each receiver is tied to its own filter.
        LocalBroadcastManager lbmTMT = LocalBroadcastManager.getInstance(this);
        LocalBroadcastManager lbmOther = LocalBroadcastManager.getInstance(this);

        lbmTMT.registerReceiver(receiver, filter);
        lbmOther.registerReceiver(receiver1, filter1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering pairs with the registration in onResume, so broadcasts sent while paused
        // do not recalculate the totals.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        if (receiver1 != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver1);
        }
    }

    /**
     * Adds up the integer piece quantities of all TMT items, skipping blanks, and shows the sum.
     * The limit is the ordered pieces plus 15%; for example, 100 ordered gives a limit of 115.0,
     * so a sum of 115 passes and 116 sets pieceWithinLimit to false and shows the alert.
     */
    public void calculatepice() {

        long t = 0;
        for (ConsumerProductDetail list : productDetailList) {
            if (!list.getDealerquantityPiece().equals("")) {
                t += Long.parseLong(list.getDealerquantityPiece());


            }

        }

        total_approve_qt1.setText("" + t);
        // The long sum is compared with a double limit, so fractional limits also work; with 7
        // ordered pieces the limit is 8.05, so 8 passes and 9 fails.
        if (t > (Double.parseDouble(consumerOrder.getTotatOrderPiece()) + (Double.parseDouble(consumerOrder.getTotatOrderPiece()) * 0.15))) {
            pieceWithinLimit = false;
            new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                    .setTitle("Approve Qty exceeded 15% of Order Qty")
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    })
                    .show();

        } else {
            pieceWithinLimit = true;
        }
        // Recombining both stored results means whichever recalculation ran last cannot hide a
        // failure from the other list.
        approveButtonStatus = pieceWithinLimit && kgWithinLimit;

    }


    /**
     * Sums the kilogram quantities of the other products as doubles, skipping blanks. The total is
     * shown through string concatenation, so it always carries a decimal part, such as 12.0. With
     * 40 ordered kg the limit is 46.0: a total of 46.0 passes and 46.5 sets kgWithinLimit to
     * false.
     */
    public void calculatekg() {

        Double tt = 0.0;
        for (OtherProductDetail list : otherProductDetailList) {

            if (!list.getDealerquantityKg().equals("")) {
                tt = tt + Double.parseDouble(list.getDealerquantityKg());

            }

        }

        total_approve_qt2.setText("" + tt);

        double kg = (Double.parseDouble(consumerOrder.getTotOrderKg()) + (Double.parseDouble(consumerOrder.getTotOrderKg()) * 0.15));
        if (tt > kg) {

            kgWithinLimit = false;
            new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                    .setTitle("Approve Qty exceeded 15% of Order Qty")
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    })
                    .show();
        } else {

            kgWithinLimit = true;
        }
        approveButtonStatus = pieceWithinLimit && kgWithinLimit;

    }



    /**
     * Shows a progress dialog and posts the order decision with the stored dealer token sent as
     * "Token " plus the token in the Authorization header. The product detail JSON comes from
     * static fields of the two adapter classes, read when Volley asks for the parameters. Both
     * response paths dismiss the dialog.
     */
    public void approve_or_delete_order(final String orderId, final String status) {

        pd = new ProgressDialog(ConsumerOrderApprovalActivity.this);
        pd.setMessage(getString(R.string.in_process));
        pd.show();

        String dealerToken = CGlobal.getInstance().getPersistentPreference(this).
                getString("PREFS_SUB_DEALER_TOKEN", "");
        final String finaltoken = "Token".concat(" ").concat(dealerToken);

        StringRequest approve_deleteRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.approve_delete_consumer_purchase, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("===>approve_deleteResponse " + response);
                pd.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // "status", "currentStatus" and "msg" are all required; if any is missing, a
                    // JSONException reaches the catch below, is printed, and the screen stays open
                    // with no message.
                    int status = jsonObject.getInt("status");
                    int currentStatus = jsonObject.getInt("currentStatus");

                    String msg = jsonObject.getString("msg");
                    // When status is 1, currentStatus 1 shows a toast and continues with the
                    // lifting request, while currentStatus 2 shows the message and closes the
                    // screen on OK; any other currentStatus gives no feedback. Any other status
                    // shows the server message and keeps the screen open.
                    if (status == 1) {

                        if (currentStatus == 1) {

                            Toast.makeText(ConsumerOrderApprovalActivity.this, msg, Toast.LENGTH_SHORT).show();
                            directSellLifting();

                        } else if (currentStatus == 2) {

                            new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                                    .setMessage(msg)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            finish();
                                            dialog.cancel();

                                        }
                                    })
                                    .show();

                        }

                    } else {

                        new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                                .setMessage(msg)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();

                                    }
                                })
                                .show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("===>" + error.toString());
                try {
                    pd.dismiss();
                    // On a network or server error the progress dialog is closed and a connection
                    // message is shown; the decision is not resent automatically beyond the retry
                    // policy.
                    new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                            .setMessage(R.string.pleaseConnectInternetConnection)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("#serviceName", "approveconsumerorder");
                params.put("orderid", orderId);
                params.put("status", status);
                params.put("product_details", ConsumerOrderApprovalAdapter1.productDetailJson);
                params.put("other_product_details", ConsumerOrderApprovalAdapter2.otherProductDetailJson );

                params = CGlobal.getInstance().checkParams(params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", finaltoken);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Each attempt may wait 90000 ms, with Volley's default retry count and backoff
        // multiplier.
        approve_deleteRequest.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CGlobal.getInstance().addVolleyRequest(approve_deleteRequest, false, ConsumerOrderApprovalActivity.this);
    }

    /**
     * Runs only after a successful approval. It posts the lifting quantity, the next lifting
     * quantity and date, the four influencer choices as "true" or "false", and the dealer id read
     * from preferences. The server's "msg" is shown, and OK closes the screen.
     */
    private void directSellLifting() {

        final ProgressDialog progressdialog = new ProgressDialog(ConsumerOrderApprovalActivity.this);
        progressdialog.setMessage(getString(R.string.please_wait));
        progressdialog.show();

        // The post time is taken in whole seconds when this method runs, not when Volley sends the
        // request; 12345678 ms becomes 12345.
        long unixTime = System.currentTimeMillis() / 1000L;

        final String dealerId = CGlobal.getInstance().getPersistentPreference(this).
                getString("PREFS_SUB_DEALER_ID", "");

        final String token = CGlobal.getInstance().getPersistentPreference(this).
                getString("PREFS_SUB_DEALER_TOKEN", "");
        final String finaltoken = "Token".concat(" ").concat(token);

        StringRequest liftingRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.tagProjectlifting_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressdialog.dismiss();
                System.out.println("===>liftingResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");

                    AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerOrderApprovalActivity.this);
                    // The dialog is built with create() and shown separately; its OK button
                    // finishes the activity. A reply without "msg" is only printed and leaves the
                    // progress dialog closed with no message.
                    AlertDialog d = builder.setMessage(msg)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    finish();

                                }
                            })
                            .create();

                    d.show();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("===>" + error.toString());
                try {
                    progressdialog.dismiss();
                    new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                            .setMessage(R.string.pleaseConnectInternetConnection)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("#serviceName", "addLifting");
                params.put("dealerId", dealerId);
                params.put("project_id", projectId);
                params.put("order_id", orderId);
                params.put("nextLiftingDate", liftingDate);
                params.put("liftQty", liftedQty);
                params.put("nextLiftingQty", nextLiftedQty);
                params.put("postTime", String.valueOf(unixTime));
                // String.valueOf turns each selected state into "true" or "false"; for an
                // influencer whose buttons were never pressed, the value is whatever the order
                // object already held.
                params.put("mason", String.valueOf(consumerOrder.isMasonSelectedState()));
                params.put("eng", String.valueOf(consumerOrder.isEngSelectedState()));
                params.put("petty", String.valueOf(consumerOrder.isPettySelectedState()));
                params.put("emp", String.valueOf(consumerOrder.isEmpSelectedState()));
                params.put("consumerOrderApprovalPage", "1");

                params = CGlobal.getInstance().checkParams(params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", finaltoken);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        CGlobal.getInstance().addVolleyRequest(liftingRequest, false, ConsumerOrderApprovalActivity.this);
    }


    /**
     * The checks run in a fixed order, and the first failure returns false: every TMT item needs a
     * piece quantity, every other product needs a kilogram quantity, every named influencer must
     * be confirmed, and the lifted quantity must be present and at least 1. Each dialog-based
     * failure shows a message; an empty lifted quantity is flagged on its field instead.
     */
    public boolean formValidation() {

        if (productDetailList.size() > 0) {

            for (ConsumerProductDetail list : productDetailList) {

                if (list.getDealerquantityPiece().equals("")) {

                    new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                            .setMessage(getString(R.string.please_enter_approve_quantity_for_TMT_Rebars_in_kg))
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    return false;
                }

            }

        }


        if (otherProductDetailList.size() > 0) {

            for (OtherProductDetail list : otherProductDetailList) {

                if (list.getDealerquantityKg().equals("")) {

                    new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                            .setMessage(getString(R.string.please_enter_approve_quantity_for_other_products_in_kg))
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    return false;
                }

            }

        }

        // The three inputs are captured before the influencer check, so the fields are updated
        // even when a later check fails. The next lifted quantity and the date are not checked and
        // may be sent as empty strings.
        liftedQty = et_liftedQty.getText().toString().trim();
        nextLiftedQty = et_nextLiftedQty.getText().toString().trim();
        liftingDate = tv_date.getText().toString().trim();

        // Validation is blocked while any tagged influencer is still unconfirmed.
        if (!(consumerOrder.isEmpTag() && consumerOrder.isPettyTag() && consumerOrder.isEngTag() && consumerOrder.isMasonTag())) {

            new AlertDialog.Builder(ConsumerOrderApprovalActivity.this)
                    .setTitle(R.string.please_confirm_all_tagged_influencer)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            return false;
        }


        // An empty quantity marks the field with an error and focuses it. A parsed value below 1,
        // such as "0.5", shows an alert instead; "1" or more returns true.
        if (TextUtils.isEmpty(liftedQty)) {
            et_liftedQty.setError(getString(R.string.please_enter_lifted_quantity));
            et_liftedQty.requestFocus();
            return false;
        } else if (Double.parseDouble(liftedQty) < 1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.please_enter_actual_lifting_quantity)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Hides the soft keyboard using the clicked view's window token before a dialog appears; any
     * exception from the system service is only printed.
     */
    public void hideKeyboard(View view) {

        try {

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
