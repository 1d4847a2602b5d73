/*
 * Shows a form for one delivery address and sends it to the server, either as a new address or as
 * an update to an address passed in through the intent. States come from an intent list. Choosing
 * a state resolves its id and fetches that state's districts over the network. Choosing a district
 * resolves its id from that fetched list. Saving first validates the form, which copies the
 * trimmed field texts into fields. It then posts those texts with the resolved state and district
 * ids, and closes the screen only when the server reports success.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.Model.DistrictDetail;
import fentanor.subdealer.feedback.from.Model.StateDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.ui.NavigationBar_act;
import fentanor.subdealer.feedback.from.ui.OrderModule.Model.Address;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * Relies on two intent extras: "stateModel", a serialized list of states that must be present, and
 * "addressModel", an optional Address whose presence switches the screen from adding to editing.
 */
public class AddAddress_act extends NavigationBar_act {

    EditText et_pinNumber, et_address1, et_address2, et_city, et_addressType;
    SearchableSpinner sp_state, sp_district;
    /**
     * Filled only from the intent extra and never changed afterwards. The state spinner's labels
     * and every state-name lookup read from it.
     */
    List<StateDetail> stateDetailList;
    ArrayList<String> stateArrayList;
    /**
     * Holds whichever spinner adapter was built last, for the state spinner or the district
     * spinner. Only the spinners keep their own adapters, so this field is a scratch reference
     * rather than a record of either.
     */
    ArrayAdapter<String> adapter;
    List<DistrictDetail> districtDetailList;
    ArrayList<String> districtArrayList;
    /**
     * stateId and districtId are the values sent on save; each changes only when its lookup finds
     * a matching name. stateName and districtName are loop temporaries used while building the
     * label lists.
     */
    String stateId, districtId, stateName, districtName;
    LinearLayout saveAddress, layout_main;
    ProgressDialog pd;
    /**
     * Written by formValidation and read later by addAddress's request parameters, so validation
     * must run before every save.
     */
    String s_pinNumber, s_address1, s_address2, s_city, s_addressType;
    /**
     * Null means add mode. Non-null means edit mode, which chooses the edit URL, adds address_id
     * to the request and preselects the stored state and district.
     */
    Address addressModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_act);
        createNew(getString(R.string.add_address));

        pd = new ProgressDialog(this);
        // Unchecked cast of the serialized extra. The loop below dereferences it, so a caller that
        // omits "stateModel" makes the screen fail at startup.
        stateDetailList = (List<StateDetail>) getIntent().getSerializableExtra("stateModel");

        layout_main = findViewById(R.id.layout_main);
        sp_state = findViewById(R.id.sp_state);
        sp_district = findViewById(R.id.sp_district);
        et_addressType = findViewById(R.id.et_addressType);
        et_city = findViewById(R.id.et_city);
        et_pinNumber = findViewById(R.id.et_pinNumber);
        et_address1 = findViewById(R.id.et_address1);
        et_address2 = findViewById(R.id.et_address2);
        saveAddress = findViewById(R.id.saveAddress);

        // AllCaps converts letters typed into these four fields to upper case. The pin field has
        // no filter.
        et_addressType.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        et_city.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        et_address1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        et_address2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        stateArrayList = new ArrayList<>();
        districtArrayList = new ArrayList<>();
        districtDetailList = new ArrayList<>();

        // Labels keep the order of stateDetailList, so after the placeholder is inserted, spinner
        // position p corresponds to stateDetailList index p-1. Later lookups still match by name
        // rather than by position.
        for (int i = 0; i < stateDetailList.size(); i++) {
            stateName = stateDetailList.get(i).getStateName();
            stateArrayList.add(stateName);
        }

        // Inserting at 0 shifts every state one place down, and the spinner opens on "--Select--".
        // The listeners and formValidation treat that exact string as meaning no choice.
        stateArrayList.add(0, "--Select--");
        adapter = new ArrayAdapter<>(AddAddress_act.this, R.layout.spinner_item1, R.id.item,stateArrayList);
        sp_state.setAdapter(adapter);

        // Given an address (edit on the new-order screen), the form starts with it and saving
        // updates it instead of adding one; its district is chosen once the districts arrive.
        addressModel = (Address) getIntent().getSerializableExtra("addressModel");
        if (addressModel != null) {
            et_addressType.setText(addressModel.getAddressType());
            et_address1.setText(addressModel.getAddressLine1());
            et_address2.setText(addressModel.getAddressLine2());
            et_city.setText(addressModel.getCity());
            et_pinNumber.setText(addressModel.getPin());
            // The selection is set before the listener is registered. The listener then reacts to
            // the spinner's current selection, which is how the stored state's districts are
            // loaded in edit mode.
            sp_state.setSelection(stateArrayList.indexOf(addressModel.getStateName()));
        }

        // Each real state choice starts a new district download. Choosing the placeholder drops
        // the district list back to the placeholder alone, so the district always follows the
        // state.
        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboard(view);
                String item = (String) adapterView.getItemAtPosition(i);
                if (!item.equals("--Select--")) {
                    // getStateID records stateId and starts districtList, which replaces the
                    // district spinner's adapter once the response arrives.
                    getStateID(item);
                } else {
                    districtPlaceholderOnly();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Choosing a real district resolves its id from the list fetched for the current state.
        // Choosing the placeholder blanks districtId so that a district from an earlier selection
        // is not kept.
        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboard(view);
                String item = (String) adapterView.getItemAtPosition(i);
                if (!item.equals("--Select--")) {
                    getDistrictID(item);
                } else {
                    districtId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Validation runs first because it fills the s_ fields that addAddress sends, and it stops
        // the request when anything is missing.
        saveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                if (formValidation()) {
                    addAddress();
                }
            }
        });

        // A tap on the background layout closes the soft keyboard.
        layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
            }
        });
    }

    /**
     * Linear search by exact name, and the first match wins. With no match, stateId keeps its
     * previous value and no district request is made. The returned value is the field after the
     * search.
     */
    public String getStateID(String stateName) {
        for (StateDetail set : stateDetailList) {
            if (set.getStateName().equals(stateName)) {
                stateId = set.getStateId();
                districtList(stateId);
                break;
            }
        }
        return stateId;
    }

    /**
     * Searches only the districts of the last successful load. A title with no match leaves
     * districtId as it was.
     */
    public String getDistrictID(String districtTitle) {
        for (DistrictDetail set : districtDetailList) {
            if (set.getDistrictTitle().equals(districtTitle)) {
                districtId = set.getDistrictId();
                break;
            }
        }
        return districtId;
    }

    /**
     * Leaves the district spinner with the placeholder alone, on a new adapter. The shared adapter
     * field is reassigned to the district adapter, so after this it no longer refers to the state
     * spinner's adapter.
     */
    private void districtPlaceholderOnly() {
        districtArrayList.clear();
        districtArrayList.add(0, "--Select--");
        adapter = new ArrayAdapter<>(AddAddress_act.this, R.layout.spinner_item1, R.id.item,districtArrayList);
        sp_district.setAdapter(adapter);
    }

    /**
     * Both lists are cleared before the request goes out, so while the request is pending, and
     * after a failure, districtDetailList is empty and getDistrictID cannot resolve any title; a
     * failure leaves the district spinner on the placeholder alone.
     */
    private void districtList(String stateId) {
        // Both lists are emptied in place rather than replaced. The current district adapter wraps
        // districtArrayList, so it shares this list until a new adapter is set.
        districtArrayList.clear();
        districtDetailList.clear();

        // A non-cancelable progress dialog blocks the form until one of the two callbacks
        // dismisses it.
        pd.setMessage(getString(R.string.loading_district_list));
        pd.setCancelable(false);
        pd.show();

        // The token comes from persistent preferences, defaulting to an empty string, and is sent
        // as "Token <value>" in the Authorization header.
        String token = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_SUB_DEALER_TOKEN", "");
        String authToken = "Token"+" "+token;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.district_list,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so a malformed body still clears the
                            // dialog before the catch block runs.
                            pd.dismiss();
                            System.out.println("===>districtListResponse: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if "status" is missing or not numeric. That sends
                            // control to the catch block, which leaves only the placeholder.
                            int status = jsonObject.getInt("status");

                            if (status == 1) {
                                // Each element of "details" must carry district_id and
                                // district_title. One missing key aborts the whole list through
                                // the catch block, even after earlier elements were added.
                                JSONArray resultArray = jsonObject.getJSONArray("details");
                                for (int i = 0; i < resultArray.length(); i++) {
                                    JSONObject objects = resultArray.getJSONObject(i);
                                    DistrictDetail districtDetail = new DistrictDetail(objects.getString("district_id"), objects.getString("district_title"));
                                    districtDetailList.add(districtDetail);
                                }

                                // Labels follow the order of districtDetailList, matching how
                                // getDistrictID later searches it by title.
                                for (int j = 0; j < districtDetailList.size(); j++) {
                                    districtName = districtDetailList.get(j).getDistrictTitle();
                                    districtArrayList.add(districtName);
                                }

                                // The placeholder takes position 0, so with titles [A, B] the list
                                // becomes [--Select--, A, B].
                                districtArrayList.add(0, "--Select--");
                                adapter = new ArrayAdapter<>(AddAddress_act.this, R.layout.spinner_item1, R.id.item,districtArrayList);
                                sp_district.setAdapter(adapter);
                                // Preselection happens only in edit mode and only when the stored
                                // title exists in the new list. With titles [A, B] and stored
                                // title B, indexOf returns 2 and B is selected. Otherwise the
                                // spinner stays on the placeholder.
                                if (addressModel != null && districtArrayList.contains(addressModel.getDistrictTitle())) {
                                    sp_district.setSelection(districtArrayList.indexOf(addressModel.getDistrictTitle()));
                                }

                            } else {
                                districtPlaceholderOnly();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                            districtPlaceholderOnly();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            pd.dismiss();
                            // Every VolleyError, whatever its cause, clears the district list and
                            // shows the same connection message.
                            districtPlaceholderOnly();
                            new AlertDialog.Builder(AddAddress_act.this)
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
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("#serviceName", "districtlist");
                // This stateId is the method parameter, which shadows the field, so the request
                // carries the id that this call was given.
                params.put("state_id", stateId);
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
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, AddAddress_act.this);
    }

    private void addAddress() {
        pd.setMessage(getString(R.string.please_wait));
        pd.setCancelable(false);
        pd.show();

        String token = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_SUB_DEALER_TOKEN", "");
        String authToken = "Token"+" "+token;

        // The URL is the only thing that separates add from edit, apart from the extra address_id
        // parameter.
        String url = addressModel == null ? CommonUrlLocation.add_delivery_address : CommonUrlLocation.edit_delivery_address;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // As with the district load, the dialog is dismissed before the body
                            // is parsed.
                            pd.dismiss();
                            System.out.println("===>addAddressResponse: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // getString throws if "msg" is absent. The catch then only dismisses
                            // the dialog, so the user sees no message and the screen stays open.
                            String message = jsonObject.getString("msg");

                            // Only status 1 closes the screen; any other status shows the server's
                            // message and leaves the form as it was.
                            if (status == 1) {
                                Toast.makeText(AddAddress_act.this,message,Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(AddAddress_act.this,message,Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            pd.dismiss();
                            new AlertDialog.Builder(AddAddress_act.this)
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
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Both modes send the same service name; the edit request differs by URL and
                // address_id.
                params.put("#serviceName", "add_delivery_address");
                params.put("address_line1",s_address1);
                params.put("address_line2",s_address2);
                params.put("pin",s_pinNumber);
                // stateId and districtId are the activity's fields, and they reflect the last name
                // lookups that found a match.
                params.put("state_id",stateId);
                params.put("district_id",districtId);
                params.put("city",s_city);
                params.put("address_type",s_addressType);
                if (addressModel != null) {
                    params.put("address_id", addressModel.getAddressId());
                }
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
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, AddAddress_act.this);
    }

    public boolean formValidation() {
        // Trimming means input made only of spaces counts as empty. The trimmed texts are the
        // values sent.
        s_pinNumber = et_pinNumber.getText().toString().trim();
        s_address1 = et_address1.getText().toString().trim();
        s_address2 = et_address2.getText().toString().trim();
        s_city = et_city.getText().toString().trim();
        s_addressType = et_addressType.getText().toString().trim();

        if (TextUtils.isEmpty(s_pinNumber)) {
            et_pinNumber.setError(getString(R.string.please_enter_pin_number));
            et_pinNumber.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(s_address1)) {
            et_address1.setError(getString(R.string.please_enter_delivery_address));
            et_address1.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(s_address2)) {
            et_address2.setError(getString(R.string.please_enter_delivery_address));
            et_address2.requestFocus();
            return false;
        } else if (sp_state.getSelectedItem().equals("--Select--") || sp_state.getSelectedItem().toString().isEmpty()) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.please_select_state))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return false;
        } else if (sp_district.getSelectedItem().equals("--Select--") || sp_district.getSelectedItem().toString().isEmpty()) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.please_select_district))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return false;
        } else if (TextUtils.isEmpty(s_city)) {
            et_city.setError(getString(R.string.please_enter_city));
            et_city.requestFocus();
            return false;
        }  else if (TextUtils.isEmpty(s_addressType)) {
            et_addressType.setError(getString(R.string.please_enter_address_type));
            et_addressType.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the superclass has handled the back press, so that the enter1 and exit1
        // animations replace the default transition for leaving the screen.
        overridePendingTransition(R.anim.enter1, R.anim.exit1);
        finish();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboard(View view) {
        // Any exception, for example from a view without a window, is printed and ignored, so the
        // calling listeners carry on.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
