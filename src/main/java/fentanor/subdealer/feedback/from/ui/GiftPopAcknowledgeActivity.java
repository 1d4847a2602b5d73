/*
 * Lists Gift and POP item acknowledgements, filtered by item type, status and a date range.
 * onCreate builds the two filter spinners, reads the token and fetches once with every filter
 * empty. After that, the Search button fetches again with the chosen values, but only if
 * formValidation passes. The spinner listeners and date pickers write into spinnerTypeValue,
 * spinnerStatusValue, strDate and endDate, which giftPopList and formValidation read. The Retrofit
 * reply is a GiftPopModel whose details back a GiftPopListAdapter. The activity is also the
 * adapter's listener and reloads itself through apiCall.
 */
package fentanor.subdealer.feedback.from.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fentanor.subdealer.feedback.from.Model.giftpopmodel.GiftPopModel;
import fentanor.subdealer.feedback.from.Model.giftpopmodel.GiftPopModelDetail;
import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.Retrofit.ApiConfig;
import fentanor.subdealer.feedback.from.Retrofit.RetrofitService;
import fentanor.subdealer.feedback.from.adapter.GiftPopListAdapter;
import fentanor.subdealer.feedback.from.interfaces.GiftPopListner;
import fentanor.subdealer.feedback.from.util.CGlobal;

public class GiftPopAcknowledgeActivity extends NavigationBar_act implements GiftPopListner {
    Spinner sp_filter,sp_filter_status;
    /**
     * An empty string means the "Select ..." hint is chosen, and "All" means any value.
     * giftPopList turns "All" into an empty string before sending.
     */
    String spinnerTypeValue="",spinnerStatusValue="";

    GiftPopListAdapter giftPopListAdapter;

    private ApiConfig apiConfig;
    String concat_token;
    ACProgressFlower progressDialog;
    RecyclerView giftPop_list;
    /**
     * Holds only the one response body of the current search, so the loop in onResponse checks a
     * single element.
     */
    List<GiftPopModel> giftPopModelList;
    /**
     * Replaced by the response's details list rather than filled in place.
     */
    List<GiftPopModelDetail> giftPopModelDetailList;
    LinearLayoutManager linearLayoutManager;

    TextView tv_date_frm,tv_date_to;
    Button bt_search;


    /**
     * c holds the chosen start date and c1 the end date. Each picker opens on its last chosen day,
     * which is today at first.
     */
    final Calendar c = Calendar.getInstance();
    final Calendar c1 = Calendar.getInstance();
    /**
     * Text in "dd-MM-yyyy" form, and an empty string until a date is picked.
     */
    String strDate = "";
    String endDate= "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_pop_acknowledge);
        createNew("Gift/POP Acknowledgement");
        //Initialize
        giftPop_list=findViewById(R.id.giftPop_list);
        sp_filter = findViewById(R.id.sp_filter);
        sp_filter_status = findViewById(R.id.sp_filter_status);

        tv_date_frm=findViewById(R.id.tv_date_frm);
        tv_date_to=findViewById(R.id.tv_date_to);
        bt_search=findViewById(R.id.bt_search);


        apiConfig = RetrofitService.cteateService(ApiConfig.class);
        String token = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_SUB_DEALER_TOKEN", "");
        concat_token = "Token".concat(" ").concat(token);
        linearLayoutManager = new LinearLayoutManager(GiftPopAcknowledgeActivity.this, RecyclerView.VERTICAL, false);
        giftPopModelList=new ArrayList<>();
        giftPopModelDetailList=new ArrayList<>();

        //Status spinner
        ArrayList<String> categories = new ArrayList<String>();
        categories.add("All");
        categories.add("Confirmed");
        categories.add("Pending");
        categories.add("Rejected");
        // Inserted at index 0 so the hint comes first, giving "Select Status", "All", "Confirmed",
        // "Pending", "Rejected". A Spinner selects its first item by default, so the value starts
        // as an empty string.
        categories.add(0, "Select Status");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this,R.layout.spinner_item1,R.id.item, categories);
        sp_filter_status.setAdapter(adapter);


        //Type of items spinner
        ArrayList<String> statusOfType = new ArrayList<String>();
        statusOfType.add("All");
        statusOfType.add("GIFT");
        statusOfType.add("POP");
        statusOfType.add(0, "Select Type");

        ArrayAdapter<String> adapterOfType = new ArrayAdapter<String>
                (this,R.layout.spinner_item1,R.id.item, statusOfType);
        sp_filter.setAdapter(adapterOfType);
        // The first load sends every filter as an empty string, which is also what "All" maps to.
        giftPopList("","","","");

        sp_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String value=parent.getItemAtPosition(position).toString();

                // Each label maps to the same text, except the hint, which maps to an empty
                // string. A label not listed here would leave the value unchanged.
                switch (value)
                {
                    case "All":
                        spinnerTypeValue="All";
                        break;

                    case "Select Type":
                        spinnerTypeValue="";
                        break;
                    case "GIFT":
                        spinnerTypeValue="GIFT";
                        break;
                    case "POP":
                        spinnerTypeValue="POP";
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_filter_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String value=parent.getItemAtPosition(position).toString();

                switch (value)
                {
                    case "All":
                        spinnerStatusValue="All";
                        break;

                    case "Select Status":
                        spinnerStatusValue="";
                        break;
                    case "Confirmed":
                        spinnerStatusValue="Confirmed";
                        break;
                    case "Pending":
                        spinnerStatusValue="Pending";
                        break;
                    case "Rejected":
                        spinnerStatusValue="Rejected";
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        /*Start date and End date picker*/

        final DatePickerDialog.OnDateSetListener dateStart = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, as Calendar.MONTH is, so it is stored as it comes.
                // The format then prints it one-based, for example index 2 as "03".
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                // Locale.US keeps the digits and the layout fixed whatever the device locale is.
                // formValidation parses the text back with this same pattern.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tv_date_frm.setText(sdf.format(c.getTime()));
                // strDate is read back from the view, so it always matches the text shown.
                strDate=tv_date_frm.getText().toString().trim();
                System.out.println("Start Date : "+strDate);

            }
        };

        tv_date_frm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog dp=new DatePickerDialog(GiftPopAcknowledgeActivity.this, dateStart, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                dp.show();
                // The maximum start date is the current time minus one day, so the
                // start can be yesterday at the latest, while the end can be today.
                dp.getDatePicker().setMaxDate(System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS);

            }
        });


        final DatePickerDialog.OnDateSetListener dateEnd = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                c1.set(Calendar.YEAR, year);
                c1.set(Calendar.MONTH, monthOfYear);
                c1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                tv_date_to.setText(sdf.format(c1.getTime()));
                endDate=tv_date_to.getText().toString().trim();
                System.out.println("End Date : "+endDate);

            }
        };

        tv_date_to.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog dp1=new DatePickerDialog(GiftPopAcknowledgeActivity.this, dateEnd, c1.get(Calendar.YEAR),
                        c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH));
                dp1.show();
                // The end date can go up to now, and neither picker sets a minimum. The order of
                // start and end is therefore checked only in formValidation.
                dp1.getDatePicker().setMaxDate(System.currentTimeMillis());

            }
        });

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(formValidation()){
                    giftPopList(spinnerTypeValue,spinnerStatusValue,strDate,endDate);

                }
            }
        });


    }

    private void giftPopList(String spinnerTypeValue, String spinnerStatusValue, String strDate, String endDate) {
        // "All" means no filter and is sent as an empty string, the same as the first unfiltered
        // load.
        if(spinnerTypeValue.equals("All")){
            spinnerTypeValue="";
        }
        if(spinnerStatusValue.equals("All")){
            spinnerStatusValue="";
        }
        System.out.println("===>GiftValue "+spinnerTypeValue+" "+spinnerStatusValue+" "+strDate+" "+endDate);
        progressDialog = new ACProgressFlower.Builder(GiftPopAcknowledgeActivity.this)
                .direction(100)
                .themeColor(Color.WHITE)
                .fadeColor(Color.GRAY).build();
        progressDialog.show();
        // Both lists are cleared before the call so that results from an earlier search are not
        // mixed with the new ones; the adapter showing the old rows is told.
        giftPopModelList.clear();
        giftPopModelDetailList.clear();
        if (giftPopListAdapter != null) {
            giftPopListAdapter.notifyDataSetChanged();
        }
        // The token and the service name "giftpopitemack" are passed as arguments of
        // ApiConfig.giftPopService. enqueue runs the call in the background, and Retrofit on
        // Android delivers the callbacks on the main thread.
        apiConfig.giftPopService(concat_token,"giftpopitemack",spinnerTypeValue,spinnerStatusValue,strDate,endDate).enqueue(new Callback<GiftPopModel>() {
            @Override
            public void onResponse(Call<GiftPopModel> call, Response<GiftPopModel> response) {

                progressDialog.dismiss();
                try {
                        // A non-2xx reply only closes the dialog, leaving the list empty because
                        // it was cleared before the call.
                        if(response.isSuccessful()){
                            System.out.println("===>GiftResponse: "+ new Gson().toJson(response.body()));
                            giftPopModelList.add(response.body());
                            for(int i=0;i<giftPopModelList.size();i++){
                                // Only a status of "1" shows rows. A successful reply with a null
                                // body makes getStatus throw, and that exception is caught below.
                                if (giftPopModelList.get(i).getStatus().equals("1")) {
                                    giftPopModelDetailList = giftPopModelList.get(i).getDetails();
                                    giftPop_list.setLayoutManager(linearLayoutManager);
                                    // A new adapter is built for each reply. The activity is
                                    // passed as the GiftPopListner, so the adapter can call back
                                    // into apiCall.
                                    giftPopListAdapter = new GiftPopListAdapter(GiftPopAcknowledgeActivity.this, giftPopModelDetailList, GiftPopAcknowledgeActivity.this);
                                    giftPop_list.setAdapter(giftPopListAdapter);

                                }
                            }

                        }

                }catch (Exception e){
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GiftPopModel> call, Throwable t) {
                // Every transport failure shows the same connection message. The throwable's
                // message only goes to standard output.
                Toast.makeText(GiftPopAcknowledgeActivity.this, R.string.pleaseConnectInternetConnection, Toast.LENGTH_LONG).show();
                System.out.println("===>"+t.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, with a toast: type, then status, start
     * date, end date, and finally the date order.
     */
    private boolean formValidation() {
        System.out.println("output "+spinnerTypeValue+" "+spinnerStatusValue+" "+strDate+" "+endDate);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Date sDate = null;
        try {
            // A parse failure leaves sDate null. An empty strDate is already rejected by the
            // earlier checks before the order check is reached.
            sDate = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date eDate  = null;
        try {
            eDate = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(spinnerTypeValue.equals("")){
            Toast.makeText(GiftPopAcknowledgeActivity.this,"Please select type of item.",Toast.LENGTH_SHORT).show();
            return false;
        }else if(spinnerStatusValue.equals("")){
            Toast.makeText(GiftPopAcknowledgeActivity.this,"Please select status of item.",Toast.LENGTH_SHORT).show();
            return false;
        }else if(strDate.equals("")){
            Toast.makeText(GiftPopAcknowledgeActivity.this,"Please select start date.",Toast.LENGTH_SHORT).show();
            return false;
        }else if(endDate.equals("")){
            Toast.makeText(GiftPopAcknowledgeActivity.this,"Please select end date.",Toast.LENGTH_SHORT).show();
            return false;
        }else if(sDate!= null && sDate.after(eDate)){
            Toast.makeText(GiftPopAcknowledgeActivity.this,"Start date is always smaller than end date.",Toast.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }



    }

    /**
     * Called through GiftPopListner. It restarts the activity with its own intent, so the filters
     * reset and the unfiltered first load runs again.
     */
    @Override
    public void apiCall() {
        finish();
        startActivity(getIntent());
    }
}
