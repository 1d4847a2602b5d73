/*
 * Records a lifting entry for the project held in TagIHBLiftingActivity.taggedProjectModel.
 * onCreateView copies the project's dealer, SO, ASM, RSM and influencer names into the layout. It
 * shows a confirmation row for each influencer that has a name, and hides the influencer card when
 * all four are empty. Approve and reject clicks store a tag and a selected state per influencer in
 * one ApproveItemmodel, then repaint that button pair through setimage. Submit runs
 * formValidation, which copies the quantity and date inputs into fields, and then posts with
 * influenceSellCall when the card is visible or directSellCall when it is gone; both close the
 * activity once the server message is acknowledged.
 */
package fentanor.subdealer.feedback.from.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.ApproveItemmodel;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.TagIHBLiftingActivity;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

public class LiftingFragment extends Fragment {
    TextView tv_asm, tv_rsm, tv_mason, tv_engineer, tv_contractor, tv_employee,tv_so,tv_dealerName,tv_saleType;
    LinearLayout layout_date, layout_mason, layout_engineer, layout_contractor, layout_employee;
    TextView tv_date;
    /**
     * Influencer names copied from the tagged project. An empty string means that influencer is
     * absent, which drives both row visibility and the starting tag values below.
     */
    String projectid, mason, engineer, contractor, employee;
    Button engineer_approve, engineer_reject, contractor_approve, contractor_reject, employee_approve, employee_reject, submit, mason_approve, mason_reject;
    ApproveItemmodel item;
    CardView card2;
    EditText et_liftedQty, et_nextLiftedQty;
    /**
     * liftedQty, nextLiftedQty and liftingDate are filled by formValidation right before a request
     * is queued. getParams reads these fields when the request is sent, so validation must run
     * first.
     */
    String liftedQty, nextLiftedQty = "", liftingDate = "";
    /**
     * Shared by the date listener, the picker and updateLabel. It starts at the current time, so
     * the picker opens on today until a date has been chosen, and on the last chosen date after
     * that.
     */
    final Calendar calendar = Calendar.getInstance();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_lifting, container, false);

        // Created fresh for each view. For each influencer it records whether a decision is made
        // (tag) and which decision it is (selected state).
        item = new ApproveItemmodel();

        // The values come from a static model on TagIHBLiftingActivity, so that activity must have
        // set it before this fragment inflates its view.
        projectid = TagIHBLiftingActivity.taggedProjectModel.getProjectId();
        mason = TagIHBLiftingActivity.taggedProjectModel.getMason();
        engineer = TagIHBLiftingActivity.taggedProjectModel.getEngineer();
        contractor = TagIHBLiftingActivity.taggedProjectModel.getContractor();
        employee = TagIHBLiftingActivity.taggedProjectModel.getEmployee();

        //Initialisation
        tv_saleType= rootView.findViewById(R.id.tv_saleType);
        tv_dealerName= rootView.findViewById(R.id.tv_dealerName);
        tv_so=rootView.findViewById(R.id.tv_so);
        tv_asm = rootView.findViewById(R.id.tv_asm);
        tv_rsm = rootView.findViewById(R.id.tv_rsm);
        tv_mason = rootView.findViewById(R.id.tv_mason);
        tv_engineer = rootView.findViewById(R.id.tv_engineer);
        tv_contractor = rootView.findViewById(R.id.tv_contractor);
        tv_employee = rootView.findViewById(R.id.tv_employee);
        tv_date = rootView.findViewById(R.id.tv_date);
        et_liftedQty = rootView.findViewById(R.id.et_liftedQty);
        et_nextLiftedQty = rootView.findViewById(R.id.et_nextLiftedQty);
        layout_mason = rootView.findViewById(R.id.layout_mason);
        layout_engineer = rootView.findViewById(R.id.layout_engineer);
        layout_contractor = rootView.findViewById(R.id.layout_contractor);
        layout_employee = rootView.findViewById(R.id.layout_employee);
        layout_date = rootView.findViewById(R.id.layout_date);
        card2 = rootView.findViewById(R.id.card2);

        mason_approve = rootView.findViewById(R.id.mason_approve);
        mason_reject = rootView.findViewById(R.id.mason_reject);
        engineer_approve = rootView.findViewById(R.id.engineer_approve);
        engineer_reject = rootView.findViewById(R.id.engineer_reject);
        contractor_approve = rootView.findViewById(R.id.contractor_approve);
        contractor_reject = rootView.findViewById(R.id.contractor_reject);
        employee_approve = rootView.findViewById(R.id.employee_approve);
        employee_reject = rootView.findViewById(R.id.employee_reject);
        submit = rootView.findViewById(R.id.submit);

        tv_dealerName.setText(TagIHBLiftingActivity.taggedProjectModel.getDealerName());
        tv_so.setText(TagIHBLiftingActivity.taggedProjectModel.getResponsibleSO());
        tv_asm.setText(TagIHBLiftingActivity.taggedProjectModel.getResponsibleASM());
        tv_rsm.setText(TagIHBLiftingActivity.taggedProjectModel.getResponsibleRSM());
        tv_mason.setText(mason);
        tv_engineer.setText(engineer);
        tv_contractor.setText(contractor);
        tv_employee.setText(employee);

        // With no influencers at all the card is removed. Submit later treats View.GONE on this
        // card as a direct sale.
        if (mason.equals("") && engineer.equals("") && contractor.equals("") && employee.equals("")) {
            card2.setVisibility(View.GONE);
        }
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

        // An absent influencer needs no decision, so its tag starts true. A present one starts
        // false and becomes true only after approve or reject is clicked, and submit needs all
        // four tags true. Example: mason and engineer present gives mason and eng tags false and
        // petty and emp tags true, so submit shows the confirmation dialog until both visible rows
        // get a click.
        if (mason.equals("")) {
            item.setMason_Tag(true);
        } else {
            item.setMason_Tag(false);
        }

        if (contractor.equals("")) {
            item.setPetty_Tag(true);
        } else {
            item.setPetty_Tag(false);
        }

        if (engineer.equals("")) {
            item.setEng_Tag(true);
        } else {
            item.setEng_Tag(false);
        }

        if (employee.equals("")) {
            item.setEmp_Tag(true);
        } else {
            item.setEmp_Tag(false);
        }

        // Approve and reject both set the tag, so either click counts as a decision; the selected
        // state records which one, and setimage repaints the pair to match.
        mason_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setMason_Tag(true);
                item.setMason_selectedstate(true);
                setimage(item.isMason_selectedstate(), mason_approve, mason_reject);
            }
        });

        mason_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setMason_Tag(true);
                item.setMason_selectedstate(false);
                setimage(item.isMason_selectedstate(), mason_approve, mason_reject);
            }
        });

        engineer_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setEng_Tag(true);
                item.setEng_selectedstate(true);
                setimage(item.isEng_selectedstate(), engineer_approve, engineer_reject);
            }
        });
        engineer_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setEng_Tag(true);
                item.setEng_selectedstate(false);
                setimage(item.isEng_selectedstate(), engineer_approve, engineer_reject);
            }
        });

        contractor_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setPetty_Tag(true);
                item.setPetty_selectedstate(true);
                setimage(item.isPetty_selectedstate(), contractor_approve, contractor_reject);
            }
        });
        contractor_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setPetty_Tag(true);
                item.setPetty_selectedstate(false);
                setimage(item.isPetty_selectedstate(), contractor_approve, contractor_reject);
            }
        });

        employee_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setEmp_Tag(true);
                item.setEmp_selectedstate(true);
                setimage(item.isEmp_selectedstate(), employee_approve, employee_reject);
            }
        });

        employee_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setEmp_Tag(true);
                item.setEmp_selectedstate(false);
                setimage(item.isEmp_selectedstate(), employee_approve, employee_reject);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Card visibility chooses the request. Visible means influencers exist and every
                // one must be confirmed first. Gone means a direct sale, where all influencer
                // flags are sent as false.
                if (card2.getVisibility() == View.VISIBLE) {

                    // All four tags must be true, which is true for absent influencers and for
                    // present ones that received a click.
                    if (item.isEmp_Tag() && item.isPetty_Tag() && item.isEng_Tag() && item.isMason_Tag()) {

                        // On failure formValidation has already marked the field, so nothing more
                        // is done here.
                        if (formValidation()) {
                            hideKeyboard(view);
                            influenceSellCall();
                        }
                    } else {
                        new AlertDialog.Builder(getContext())
                                .setMessage(getString(R.string.please_confirm_all_tagged_influencer))
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else if (card2.getVisibility() == View.GONE) {
                    if (formValidation()) {
                        hideKeyboard(view);
                        directSellCall();
                    }
                }
            }
        });


        // Stores the chosen day in the shared calendar and refreshes the label. monthOfYear is
        // zero-based like Calendar.MONTH, so it is stored unchanged.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        layout_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog opens on the calendar's current value: today at first, or the last
                // picked date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();

                // A minimum of the current time keeps past days from being chosen. It is applied
                // to the dialog's picker after show().
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());

            }
        });

        return rootView;
    }

    /**
     * Formats the calendar as yyyy-MM-dd with Locale.US so digits stay ASCII whatever the device
     * locale. Example: month index 0 and day 7 give a label ending in -01-07. formValidation later
     * sends this label as nextLiftingDate.
     */
    private void updateLabel() {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        tv_date.setText(sdf.format(calendar.getTime()));
    }

    /**
     * true paints approve filled and reject blurred, false does the opposite, so the pair always
     * mirrors the stored selected state. It needs getContext(), so it must run while the fragment
     * is attached.
     */
    public void setimage(boolean myselectedstate, Button yesbtn, Button noButton) {

        if (myselectedstate) {
            yesbtn.setBackground(getContext().getDrawable(R.drawable.ic_check_circle_black_24dp));
            noButton.setBackground(getContext().getDrawable(R.drawable.ic_control_blur));
        } else {
            yesbtn.setBackground(getContext().getDrawable(R.drawable.ic_check_circle_blur));
            noButton.setBackground(getContext().getDrawable(R.drawable.ic_control_point_black_24dp));
        }

    }

    /**
     * Posts the lifting with each influencer's selected state. A progress dialog covers the wait.
     * The response's msg field is shown, and OK finishes the host activity. If the reply is not
     * JSON or has no msg, the stack trace is printed, the progress dialog closes and the user
     * stays on the form.
     */
    private void influenceSellCall() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        // Seconds since the epoch, sent as postTime.
        long timeStamp = System.currentTimeMillis() / 1000;

        // The dealer id and token come from persistent preferences and default to empty strings
        // when missing. The token goes into the Authorization header after the word Token.
        final String mySubDealerId = CGlobal.getInstance().getPersistentPreference(getContext()).getString("PREFS_SUB_DEALER_ID", "");
        String token = CGlobal.getInstance().getPersistentPreference(getContext()).getString("PREFS_SUB_DEALER_TOKEN", "");
        final String authString = "Token" + " " + token;


        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.tagProjectlifting_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    System.out.println("===>liftingResponse: " + response);

                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");

                    new AlertDialog.Builder(getContext())
                            .setMessage(msg)
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    getActivity().finish();
                                }
                            })
                            .show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the message dialog is built, and also when JSON parsing fails, so the
                // progress dialog never stays open after a response.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every Volley error is shown as a connection message. The user stays on the form
                // and can submit again.
                try {
                    progressDialog.dismiss();

                    new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.pleaseConnectInternetConnection))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {
            // #serviceName selects the server operation addLifting. The map passes through
            // CGlobal.checkParams before it is sent.
            protected Map<String, String> getParams() {
                Map<String, String> input = new HashMap<>();
                input.put("#serviceName", "addLifting");
                input.put("dealerId", mySubDealerId);
                input.put("project_id", projectid);
                input.put("nextLiftingDate", liftingDate);
                input.put("liftQty", liftedQty);
                input.put("nextLiftingQty", nextLiftedQty);
                input.put("postTime", String.valueOf(timeStamp));
                // String.valueOf turns each stored selected state into the text true or false.
                input.put("mason", String.valueOf(item.isMason_selectedstate()));
                input.put("eng", String.valueOf(item.isEng_selectedstate()));
                input.put("petty", String.valueOf(item.isPetty_selectedstate()));
                input.put("emp", String.valueOf(item.isEmp_selectedstate()));
                return CGlobal.getInstance().checkParams(input);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization", authString);
                // The form-encoded content type matches the key/value map returned by getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Queues the request through CGlobal. It runs asynchronously, so this method returns
        // before any response arrives.
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, getContext());
    }


    /**
     * Sends the same request to the same URL as influenceSellCall, but is used when the influencer
     * card is gone. All four influencer flags are therefore the literal false, and its error
     * dialog has no icon.
     */
    private void directSellCall() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        long timeStamp = System.currentTimeMillis() / 1000;

        final String mySubDealerId = CGlobal.getInstance().getPersistentPreference(getContext()).getString("PREFS_SUB_DEALER_ID", "");
        String token = CGlobal.getInstance().getPersistentPreference(getContext()).getString("PREFS_SUB_DEALER_TOKEN", "");
        final String authString = "Token" + " " + token;


        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.tagProjectlifting_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    System.out.println("===>liftingResponse: " + response);

                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");

                    new AlertDialog.Builder(getContext())
                            .setMessage(msg)
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    getActivity().finish();
                                }
                            })
                            .show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    progressDialog.dismiss();

                    new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.pleaseConnectInternetConnection))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> input = new HashMap<>();
                input.put("#serviceName", "addLifting");
                input.put("dealerId", mySubDealerId);
                input.put("project_id", projectid);
                input.put("nextLiftingDate", liftingDate);
                input.put("liftQty", liftedQty);
                input.put("nextLiftingQty", nextLiftedQty);
                input.put("postTime", String.valueOf(timeStamp));
                // Fixed values, because no influencer decisions exist for a direct sale.
                input.put("mason", "false");
                input.put("eng", "false");
                input.put("petty", "false");
                input.put("emp", "false");
                return CGlobal.getInstance().checkParams(input);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization", authString);
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        CGlobal.getInstance().addVolleyRequest(stringRequest, false, getContext());
    }


    /**
     * Copies the trimmed inputs into the fields that getParams reads, then requires only a lifted
     * quantity; the next quantity and the date may be empty. Example: a liftedQty of two spaces
     * trims to empty, so the field shows the error, takes focus and the method returns false, and
     * no request is sent.
     */
    public boolean formValidation() {

        liftedQty = et_liftedQty.getText().toString().trim();
        nextLiftedQty = et_nextLiftedQty.getText().toString().trim();
        // Holds whatever updateLabel last wrote, or the layout's initial text if no date was
        // picked.
        liftingDate = tv_date.getText().toString().trim();

        if (TextUtils.isEmpty(liftedQty)) {
            et_liftedQty.setError(getString(R.string.please_enter_lifted_quantity));
            et_liftedQty.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Hides the soft keyboard for the clicked view's window before the progress dialog appears.
     * Any failure is only printed.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
