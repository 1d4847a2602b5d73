/*
 * Shows the projects tagged to the stored sub-dealer id and lets the user narrow the list. Each
 * time the screen resumes, feedbackDetails posts a request with the stored id and token, parses
 * the returned details into models in projectlist, and shows them all. The spinner filters build
 * temp from projectlist, and the search box then filters temp, so typing searches within the
 * current spinner choice. Every filter or search builds a fresh Tagged_adapter and sets it on the
 * RecyclerView. info() opens a popup for one project over a translucent overlay, and the overlay
 * tap or the back key closes it before the screen itself is left.
 */
package fentanor.subdealer.feedback.from.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.adapter.Tagged_adapter;
import fentanor.subdealer.feedback.from.ledger_model.Tagged_project_Model;
import fentanor.subdealer.feedback.from.popup.AreaListPopup;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;

/**
 * Implements the popup dismiss listener so onDismiss runs when the project popup registered in
 * info() closes.
 */
public class TaggedProjects  extends AppCompatActivity implements PopupWindow.OnDismissListener {
    RecyclerView tagged_project_list;
    String dealerId;
    /**
     * Full list from the last server load; the filters copy from it and never change it, so every
     * filter starts from all rows.
     */
    ArrayList<Tagged_project_Model> projectlist;
    ProgressDialog progressdialog;
    LinearLayoutManager mLayoutManager;
    /**
     * Top-level resp_for_lifting value of the last response, passed into every row model of that
     * load.
     */
    String respForLifting;
    /**
     * Overwritten for each row while parsing, so after a load it holds the last row's value.
     */
    String approveQtyStatus;
    @BindView(R.id.iv_transparent_bg)
    AppCompatImageView iv_transparent_bg;
    @BindView(R.id.searchView)
    EditText searchView;
    ArrayAdapter<String> adapter;
    SearchableSpinner sp_filter;
    ArrayList<String> filterArrayList;
    /**
     * Rows chosen by the current spinner filter; searchCalled matches against this list rather
     * than projectlist, and leaves it unchanged.
     */
    ArrayList<Tagged_project_Model> temp;
    Tagged_adapter taggedAdapter;
    /**
     * Stays null until info() first runs; onBackPressed falls through to its catch block in that
     * case.
     */
    AreaListPopup areaListPopup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tagged_projects);
        ButterKnife.bind(this);
        progressdialog = new ProgressDialog(TaggedProjects.this);
        tagged_project_list = (RecyclerView)findViewById(R.id.tagged_project_list);
        sp_filter = (SearchableSpinner)findViewById(R.id.sp_filter);
        mLayoutManager = new LinearLayoutManager(TaggedProjects.this, LinearLayoutManager.VERTICAL, false);
        filterArrayList  = new ArrayList<>();
        // These labels must match the switch cases in onItemSelected exactly, because the handler
        // switches on the selected text.
        filterArrayList.add(0, "All");
        filterArrayList.add(1, "Refer by me");
        filterArrayList.add(2, "Active Site");
        filterArrayList.add(3, "Prospective Site");
        filterArrayList.add(4, "Survey");
        filterArrayList.add(5, "Inactive");

        adapter = new ArrayAdapter<String>(this,R.layout.spinner_item1,R.id.item,filterArrayList);
        sp_filter.setAdapter(adapter);
        sp_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                hideKeyboard(view);
                // Each branch first clears the search text; that fires the watcher added in
                // onResume, which shows the full list, so the chosen filter has to run after it
                // for its result to stay on screen. The status filters receive the label itself,
                // for example "Survey", as the substring to look for.
                switch ((String) adapterView.getItemAtPosition(pos)){
                    case "All":
                        searchView.setText("");
                        searchView.clearFocus();
                        allFilter();
                        break;
                    case "Refer by me":
                        searchView.setText("");
                        searchView.clearFocus();
                        // Uses the dealerId read in onResume, so the result is the rows whose
                        // refer_by_me text contains this dealer's id.
                        referByMeFilter(dealerId);
                        break;
                    case "Active Site":
                        searchView.setText("");
                        searchView.clearFocus();
                        activeFilter(filterArrayList.get(pos));
                        break;
                    case "Prospective Site":
                        searchView.setText("");
                        searchView.clearFocus();
                        prospectiveFilter(filterArrayList.get(pos));
                        break;
                    case "Survey":
                        searchView.setText("");
                        searchView.clearFocus();
                        surveyFilter(filterArrayList.get(pos));
                        break;
                    case "Inactive":
                        searchView.setText("");
                        searchView.clearFocus();
                        inactiveFilter(filterArrayList.get(pos));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The overlay is only made visible by info(); tapping it goes through onBackPressed, which
        // closes the popup and hides the overlay again.
        iv_transparent_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Builds a popup for one project, anchors it to the list and shows the overlay behind it; each
     * call replaces the previous popup reference.
     */
    public void info(final Tagged_project_Model projectlist){
        areaListPopup = new AreaListPopup(TaggedProjects.this,projectlist);

        areaListPopup.setTouchable(false);
        areaListPopup.setOutsideTouchable(false);
        areaListPopup.show(tagged_project_list);
        areaListPopup.setOnDismissListener(this);
        iv_transparent_bg.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDismiss() {
        areaListPopup.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so the request and the Refer by me filter use the current
        // stored id; it is the empty string if none is stored.
        dealerId = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_SUB_DEALER_ID","");
        // Runs on every resume, so returning from another screen reloads the list from the server.
        projectlist = new ArrayList<>();
        feedbackDetails();
        // Each text change searches temp afresh, so deleting characters widens the result again;
        // an empty box restores the full list through allFilter, whatever the spinner shows.
        TextWatcher filterSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strSearch = searchView.getText().toString();
                try {
                    if (!strSearch.equals("")) {
                        searchCalled(strSearch);
                    }
                    else {
                        allFilter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        searchView.addTextChangedListener(filterSearchTextWatcher);
    }

    @Override
    public void onBackPressed() {
        try {
            // Before info() has ever run, areaListPopup is null and this call throws, so the catch
            // block performs the normal back navigation.
            if (areaListPopup.isShowing()){
                areaListPopup.dismiss();
                iv_transparent_bg.setVisibility(View.GONE);
            }
            else {
                // Leaving plays the enter1/exit1 transition and finishes the activity.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter1, R.anim.exit1);
                finish();
            }
        } catch (Exception e) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter1, R.anim.exit1);
            finish();
        }
    }

    private void feedbackDetails() {
        // Cleared before the request so a reload never appends to the old rows.
        projectlist.clear();
        progressdialog.setMessage(getString(R.string.please_wait));
        progressdialog.show();

        String token = CGlobal.getInstance().getPersistentPreference(TaggedProjects.this).getString("PREFS_SUB_DEALER_TOKEN", "");
        // The Authorization header value has the form "Token <stored token>".
        final String concat_token = "Token".concat(" ").concat(token);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.dealer_taggedprojects,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        progressdialog.dismiss();
                        System.out.println("===>taggedProjectResponse: " + response);
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            // Only status 1 has rows to parse; any other value leaves projectlist
                            // empty and shows a toast, yet the list is still redrawn below, now
                            // with no rows.
                            int status = jsonObject1.getInt("status");
                            // Read before the status check, so a response without this key fails
                            // into the catch block even when it has no details.
                            respForLifting = jsonObject1.getString("resp_for_lifting");
                            if(status == 1){
                                // getString throws on any missing key, which jumps to the catch
                                // block and closes the screen, so one incomplete row drops the
                                // whole list.
                                JSONArray array1 = jsonObject1.getJSONArray("details");
                                for (int j = 0; j < array1.length(); j++) {
                                    JSONObject jsonObject = array1.getJSONObject(j);
                                    String projectId = jsonObject.getString("projectId");
                                    String projectStatus = jsonObject.getString("district");
                                    String projectLocation = jsonObject.getString("state");
                                    String projectAddress = jsonObject.getString("address");
                                    String projectName = jsonObject.getString("projectName");
                                    String totalSteelLift = jsonObject.getString("totalLift");
                                    String totalRequiredSteel = jsonObject.getString("steelRequired");
                                    String totalApproveSteel = jsonObject.getString("totalApprove");
                                    String projectAddedDate = jsonObject.getString("date");
                                    String siteType = jsonObject.getString("sitetype");
                                    String projectMobileNo = jsonObject.getString("mobNo");
                                    String projectType = jsonObject.getString("projecttype");
                                    String projectLat = jsonObject.getString("latitude");
                                    String projectLong = jsonObject.getString("longitude");
                                    String masonName = jsonObject.getString("masonName");
                                    String representativeName = jsonObject.getString("respEmp");
                                    String engineerName = jsonObject.getString("engineerName");
                                    String referByMe = jsonObject.getString("refer_by_me");
                                    String masonPrice = jsonObject.getString("mason");
                                    String engineerPrice = jsonObject.getString("eng");
                                    String pettyPrice = jsonObject.getString("petty");
                                    String employeePrice = jsonObject.getString("emp");
                                    String dealerName = jsonObject.getString("dealer_name");
                                    String soDetails = jsonObject.getString("so_name");
                                    String asmDetails = jsonObject.getString("asm_name");
                                    String rsmDetails = jsonObject.getString("rsm_name");
                                    approveQtyStatus = jsonObject.getString("approve_qty_status");
                                    // Each row gets the shared respForLifting, and the value read
                                    // from district is passed in the projectStatus position.
                                    Tagged_project_Model tagged_project_model = new Tagged_project_Model(projectId,
                                            projectName, projectStatus, projectLocation, projectAddress,totalSteelLift,
                                            totalRequiredSteel, totalApproveSteel,projectAddedDate, siteType,projectMobileNo,
                                            projectType, projectLat, projectLong, masonName,representativeName,engineerName,
                                            respForLifting, referByMe,masonPrice, engineerPrice, pettyPrice,employeePrice,
                                            dealerName, soDetails,asmDetails,rsmDetails,approveQtyStatus);
                                    projectlist.add(tagged_project_model);
                                }
                            }else {
                                Toast.makeText(getApplicationContext(), getString(R.string.you_are_not_tagged_with_any_IHB_project), Toast.LENGTH_LONG).show();
                            }

                            // After every load the full list is shown, and the spinner is set back
                            // to "All" to match it.
                            allFilter();
                            sp_filter.setSelection(0);

                        } catch (Exception e) {
                            // Any parse failure, including a body that is not JSON, closes the
                            // activity.
                            e.printStackTrace();
                            finish();
                        }

                    }
                },


                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or server errors show a dialog whose OK button closes the
                        // activity; an exception while building the dialog is only printed.
                        progressdialog.dismiss();
                        try {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TaggedProjects.this);
                            alertDialog.setMessage(getString(R.string.pleaseConnectInternetConnection))
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Form fields sent with the POST; the map goes through CGlobal.checkParams before
                // Volley encodes it.
                Map<String, String> params = new HashMap<>();
                params.put("#serviceName", "projectlist");
                params.put("dealer_id", dealerId);
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("Authorization", concat_token);
                param.put("Content-Type", "application/x-www-form-urlencoded");
                return param;
            }
        };

        // Each attempt waits up to 10000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        CGlobal.getInstance().addVolleyRequest(stringRequest, false, TaggedProjects.this);

    }
    /**
     * Matches against temp, the current filter result. A row passes if its lower-cased name
     * contains the lower-cased query, its upper-cased name contains the query as typed, or its
     * phone contains the query as typed. For example, "tow" matches "Green Tower" because "green
     * tower" contains "tow".
     */
    public void searchCalled(String charText) {
        ArrayList<Tagged_project_Model> tempList = new ArrayList<Tagged_project_Model>();
        for (Tagged_project_Model tagged_project_model : temp) {
                if (tagged_project_model.getProject_name().toLowerCase().contains(charText.toLowerCase())
                        || tagged_project_model.getProject_name().toUpperCase().contains(charText)
                        || tagged_project_model.getProject_phone().contains(charText)) {
                    tempList.add(tagged_project_model);
                }

        }
        // Caching one view per row lets the list scroll without rebinding; the layout manager is
        // set again alongside each new adapter.
        tagged_project_list.setHasFixedSize(true);
        tagged_project_list.setItemViewCacheSize(tempList.size());
        taggedAdapter = new Tagged_adapter(TaggedProjects.this, tempList,TaggedProjects.this);
        tagged_project_list.setLayoutManager(mLayoutManager);
        tagged_project_list.setAdapter(taggedAdapter);

    }
    /**
     * Copies every row of projectlist into a new temp, so later searches cover all rows.
     */
    public void allFilter(){
        temp = new ArrayList<>();
        temp.clear();
        for (Tagged_project_Model tagged_project_model : projectlist) {
            temp.add(tagged_project_model);
        }
        tagged_project_list.setHasFixedSize(true);
        tagged_project_list.setItemViewCacheSize(temp.size());
        taggedAdapter = new Tagged_adapter(TaggedProjects.this, temp,TaggedProjects.this);
        tagged_project_list.setLayoutManager(mLayoutManager);
        tagged_project_list.setAdapter(taggedAdapter);
    }

    /**
     * Keeps rows whose refer_by_me text contains the given id; with an empty id every row passes,
     * since any string contains the empty string.
     */
    public void referByMeFilter(String dealerId){
        temp = new ArrayList<>();
        temp.clear();
        for (Tagged_project_Model tagged_project_model : projectlist) {
            if (tagged_project_model.getReferByMe().contains(dealerId)) {
                temp.add(tagged_project_model);
            }
        }
        tagged_project_list.setHasFixedSize(true);
        tagged_project_list.setItemViewCacheSize(temp.size());
        taggedAdapter = new Tagged_adapter(TaggedProjects.this, temp,TaggedProjects.this);
        tagged_project_list.setLayoutManager(mLayoutManager);
        tagged_project_list.setAdapter(taggedAdapter);
    }
    /**
     * Case-sensitive substring match of each row's status against the label, for example "Active
     * Site"; a status that only contains the label also passes.
     */
    public void activeFilter(String activeKeyField){
        temp = new ArrayList<>();
        temp.clear();
        for (Tagged_project_Model tagged_project_model : projectlist) {
            if (tagged_project_model.getProject_status().contains(activeKeyField)) {
                temp.add(tagged_project_model);
            }
        }
        tagged_project_list.setHasFixedSize(true);
        tagged_project_list.setItemViewCacheSize(temp.size());
        taggedAdapter = new Tagged_adapter(TaggedProjects.this, temp,TaggedProjects.this);
        tagged_project_list.setLayoutManager(mLayoutManager);
        tagged_project_list.setAdapter(taggedAdapter);
    }
    /**
     * Same substring match as activeFilter, done with the "Prospective Site" label.
     */
    public void prospectiveFilter(String prospectiveKeyField){
        temp = new ArrayList<>();
        temp.clear();
        for (Tagged_project_Model tagged_project_model : projectlist) {
            if (tagged_project_model.getProject_status().contains(prospectiveKeyField)) {
                temp.add(tagged_project_model);
            }
        }
        tagged_project_list.setHasFixedSize(true);
        tagged_project_list.setItemViewCacheSize(temp.size());
        taggedAdapter = new Tagged_adapter(TaggedProjects.this, temp,TaggedProjects.this);
        tagged_project_list.setLayoutManager(mLayoutManager);
        tagged_project_list.setAdapter(taggedAdapter);
    }
    /**
     * Same substring match as activeFilter, done with the "Survey" label.
     */
    public void surveyFilter(String survetKeyField){
        temp = new ArrayList<>();
        temp.clear();
        for (Tagged_project_Model tagged_project_model : projectlist) {
            if (tagged_project_model.getProject_status().contains(survetKeyField)) {
                temp.add(tagged_project_model);
            }
        }

        tagged_project_list.setHasFixedSize(true);
        tagged_project_list.setItemViewCacheSize(temp.size());
        taggedAdapter = new Tagged_adapter(TaggedProjects.this, temp,TaggedProjects.this);
        tagged_project_list.setLayoutManager(mLayoutManager);
        tagged_project_list.setAdapter(taggedAdapter);
    }
    /**
     * Same substring match as activeFilter, done with the "Inactive" label.
     */
    public void inactiveFilter(String inactiveKeyField){
        temp = new ArrayList<>();
        temp.clear();
        for (Tagged_project_Model tagged_project_model : projectlist) {
            if (tagged_project_model.getProject_status().contains(inactiveKeyField)) {
                temp.add(tagged_project_model);
            }
        }
        tagged_project_list.setHasFixedSize(true);
        tagged_project_list.setItemViewCacheSize(temp.size());
        taggedAdapter = new Tagged_adapter(TaggedProjects.this, temp,TaggedProjects.this);
        tagged_project_list.setLayoutManager(mLayoutManager);
        tagged_project_list.setAdapter(taggedAdapter);

    }
    /**
     * Hides the soft keyboard for the given view's window; any failure, such as a null view, is
     * only printed.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
