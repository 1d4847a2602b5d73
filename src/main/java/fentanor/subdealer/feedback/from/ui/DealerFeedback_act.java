/*
 * Runs the dealer's home screen. On create it binds views, fills the name and designation from
 * saved preferences, and wires cards to open other screens. It also starts a flexible in-app
 * update check, showing an install snackbar once a download finishes. Each resume checks
 * connectivity, shows or hides the account-list button by the stored designation, builds a device
 * identifier and posts it to the pop_pi service. The reply saves the new designation, loads the
 * dealer image, may show a one-time image popup or a store-update dialog, or signs the user out
 * when the dealer type is "Rejected". dealerId and token from onCreate feed every request, and
 * popupCheck, read on resume before the request, gates the popup.
 */
package fentanor.subdealer.feedback.from.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.CommonUrlLocation;
import fentanor.subdealer.feedback.from.util.Staticvar;

public class DealerFeedback_act extends AppCompatActivity {

    ImageView bmb,dimage;
    Button btnDealer_Account_List;
    LinearLayout layout_btnSignOut;
    /**
     * dealerId and token are set once in onCreate and read later by getParams and getHeaders of
     * each pop_pi request; androidID and iemiNumber are rebuilt on every resume.
     */
    String stateId, dealerId,iemiNumber,androidID,token;
    CardView pie_card,card_consumerOrder;
    PieChart mChart, mChart2;
    TextView targetQty, achieveQty,dealerStoreName,dealerNo, dealer_status;
    LinearLayout layout_outstandingcard,layout_projectlifting,profile_layout,layout_tagged_projects;
    CollapsingToolbarLayout collapsingToolbarLayout;
    ProgressDialog progressdialog;
    int flag=0;
    /**
     * Holds the one-time popup preference as read in the latest onResume; the pop_pi reply checks
     * it, so it must be set before the request is sent.
     */
    boolean popupCheck;
    /**
     * doubleBackToExitPressedOnce stays true for two seconds after a first back press; popup keeps
     * the info_show flag from the latest reply.
     */
    boolean doubleBackToExitPressedOnce=false,popup;
    /**
     * Passed to the update flow so that its result can be recognised in onActivityResult.
     */
    public int MY_REQUEST_CODE = 1;
    /**
     * Filled by ButterKnife.bind rather than findViewById, so bind must run before its click
     * listener is set.
     */
    @BindView(R.id.editProfile) LinearLayout editProfile;
    AppUpdateManager appUpdateManager;
    /**
     * The listener is kept as a field so onDestroy can unregister the same instance it registered.
     */
    Task<AppUpdateInfo> appUpdateInfoTask;
    InstallStateUpdatedListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealerfeedback_act);
        // Must follow setContentView, because binding looks up editProfile in the layout just
        // inflated.
        ButterKnife.bind(this);
        layout_outstandingcard = (LinearLayout) findViewById(R.id.layout_outstandingcard);
        layout_projectlifting = (LinearLayout) findViewById(R.id.layout_projectlifting);
        profile_layout = (LinearLayout) findViewById(R.id.profile_layout);
        layout_tagged_projects = (LinearLayout) findViewById(R.id.layout_tagged_projects);
        targetQty = (TextView) findViewById(R.id.targetQty);
        achieveQty = (TextView) findViewById(R.id.achieveQty);
        pie_card = (CardView) findViewById(R.id.pie_card);
        dealerStoreName = (TextView) findViewById(R.id.dealerStoreName);
        dealerNo = (TextView) findViewById(R.id.dealerNo);
        mChart = (PieChart) findViewById(R.id.chart1);
        mChart2 = (PieChart) findViewById(R.id.chart2);
        dimage = (ImageView) findViewById(R.id.dimage);
        dealer_status = (TextView) findViewById(R.id.dealer_status);
        card_consumerOrder = (CardView) findViewById(R.id.card_consumerOrder);

        // Missing keys fall back to "", so with no saved login dealerId is empty and the header
        // token is just "Token ".
        SharedPreferences pref = CGlobal.getInstance().getPersistentPreference(this);
        stateId = pref.getString("PREFS_SUB_DEALER_STATE_ID", "");
        dealerId = pref.getString("PREFS_SUB_DEALER_ID", "");
        token="Token " + pref.getString("PREFS_SUB_DEALER_TOKEN", "");
        System.out.println("===>dealerId: "+dealerId+" stateId: "+stateId);
        // init also looks up btnDealer_Account_List, which onResume changes; the lifecycle runs
        // onCreate before onResume, so it is always set by then.
        init();
        String dealerName=pref.getString("PREFS_SUB_DEALER_NAME", "");
        String mobileNumber=pref.getString("PREFS_SUB_DEALER_MobileNo","");
        String sapid=pref.getString("PREFS_sapid","");
        Log.d("mysap",sapid);
        pref.getString("PREFS_out","");
        // This is the designation as last saved, which each pop_pi reply overwrites with its
        // dealer_type.
        String designation = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_DESIGNATION", "");
        dealerStoreName.setText(dealerName);
        // For example, designation "Distributor" and mobile "12345" give "Distributor - (M :
        // 12345)".
        dealer_status.setText(designation + " - (M : " + mobileNumber + ")");
        collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(R.color.actionbar_title_color)));
        collapsingToolbarLayout.setTitleEnabled(true);


        // Each card starts its screen with the enter/exit animation and leaves this screen
        // underneath, so back returns here.
        layout_tagged_projects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(DealerFeedback_act.this, TaggedProjects.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        layout_projectlifting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent i = new Intent(DealerFeedback_act.this, ApproveLiftingActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        card_consumerOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent i = new Intent(DealerFeedback_act.this, ConsumerActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        // Both profile entries finish this screen after opening ProfileActivity, so back from the
        // profile does not come back here.
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DealerFeedback_act.this, ProfileActivity.class));
                overridePendingTransition(R.anim.enter,R.anim.exit);
                finish();
            }
        });

        profile_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DealerFeedback_act.this, ProfileActivity.class));
                overridePendingTransition(R.anim.enter,R.anim.exit);
                finish();
            }
        });
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Create a listener to track request state updates.
         listener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                // Only a finished download prompts the user; every other install status is just
                // logged.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the update is downloaded, ask the user to install it.
                    popupSnackbarForCompleteUpdate();
                }else{
                    System.out.println("===>InstallStateUpdatedListener: state: "+state.installStatus());
                }
            }
        };
        // The listener stays registered until the screen is destroyed, so a flexible update that
        // finishes downloading meanwhile brings up the snackbar.
        appUpdateManager.registerListener(listener);

        // Checks whether an update is available.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // A flexible update is started only when one is available and allowed, with its
                // result coming back under MY_REQUEST_CODE. Failing that, a download that already
                // finished in an earlier session goes straight to the install prompt.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Request the update.
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, DealerFeedback_act.this, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate();
                } else {
                    System.out.println("===>checkForAppUpdateAvailability: something else");
                }
            }
        });
    }

    private void init() {
        bmb = (ImageView) findViewById(R.id.bmb);
        btnDealer_Account_List = (Button) findViewById(R.id.btnDealer_Account_List);
        layout_btnSignOut = (LinearLayout) findViewById(R.id.layout_btnSignOut);

        // The bmb image opens Menupage on top of this screen.
        bmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DealerFeedback_act.this, Menupage.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter,R.anim.exit);

            }
        });

        layout_btnSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DealerFeedback_act.this)
                        .setMessage("Are you sure! You want to Sign out.")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog,
                                                         int whichButton) {
                                        // commit writes the logged-out flag synchronously, before
                                        // the sign-in screen is started.
                                        CGlobal.getInstance().getPersistentPreferenceEditor(DealerFeedback_act.this).putBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", false).commit();
                                        Intent intent = new Intent(DealerFeedback_act.this, SignInActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.enter1,R.anim.exit1);
                                        // Finishing removes this screen, so back from the sign-in
                                        // screen cannot return to it.
                                        finish();
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Only a non-OK result of the update flow is logged; an OK result or any other request code
     * does nothing beyond the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.d("Update", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

    /**
     * The snackbar stays until acted on; its Install action calls completeUpdate, which installs
     * the downloaded flexible update and restarts the app.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.scroll1),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appUpdateManager != null){
                    appUpdateManager.completeUpdate();
                }
            }
        });

        snackbar.setActionTextColor(
                ContextCompat.getColor(this,R.color.green));
        snackbar.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //To unregister listener
        appUpdateManager.unregisterListener(listener);
    }

    /**
     * Runs on every return to this screen, so pop_pi is posted again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reads the flag on each resume; createliftingpopup clears it, so later replies skip the
        // popup.
        popupCheck = CGlobal.getInstance().getPersistentPreference(this).getBoolean("PREFS_ONETIME_LIFTING_POPUP", false);
        boolean status = CGlobal.getInstance().isConnected(this);
        // The offline alert only informs; the method goes on and still sends the request, whose
        // failure is just logged.
        if (!status) {
            new AlertDialog.Builder(DealerFeedback_act.this)
                    .setMessage(R.string.pleaseConnectInternetConnection)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
        }

        String designation = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_DESIGNATION", "");
        // Exact, case-sensitive match: any other designation, including an empty one, hides the
        // button.
        if(designation.equals("Distributor"))
        {
            btnDealer_Account_List.setVisibility(View.VISIBLE);
        }
        else
        {
            btnDealer_Account_List.setVisibility(View.GONE);
        }



        androidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Without READ_PHONE_STATE the method stops here, so pop_pi is never requested and the
        // image, popup and rejection check do not run.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Pseudo device id built from hardware properties, used when the IMEI is not available
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10);

        // A device without a radio has no radio version; "null" stands in for it.
        String serial = String.valueOf(Build.getRadioVersion());

        // The two int hashes become the high and low halves of the UUID, so the same hardware
        // strings always give the same identifier.
        UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());

        // Above Android P the UUID is sent; on P and older the telephony device id is used, and ""
        // + turns a null id into "null".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P ) {
            iemiNumber = deviceUuid.toString();
        }else{
            TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE));
            iemiNumber = "" + telephonyManager.getDeviceId();
        }
        // Sent as "" when no FCM token has been saved.
        String fcmToken = CGlobal.getInstance().getPersistentPreference(this).getString("PREFS_SUB_DEALER_FCM_TOKEN", "");
        Log.d("mobileSecurityDetails",androidID+":::::"+iemiNumber);


        populatepiapi(androidID,iemiNumber,fcmToken);

    }





    /**
     * Posts the form parameters and handles the JSON reply on the main thread. All four fields
     * status, info_show, info_image and dealer_type must be present before anything is saved.
     */
    public void populatepiapi(String androidID,String iemiNumber,String fcmToken) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CommonUrlLocation.pop_pi, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("===>popResponse" +response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Any missing or mistyped key throws JSONException, which the catch below only
                    // logs, leaving the screen unchanged.
                    int status= obj.getInt("status");
                    popup = obj.getBoolean("info_show");
                    String popImage= obj.getString("info_image");
                    String desi= obj.getString("dealer_type");
                    // Saved before the rejection check, so the next resume decides the Distributor
                    // button from this value.
                    CGlobal.getInstance().getPersistentPreferenceEditor(DealerFeedback_act.this).putString("PREFS_DESIGNATION", desi).commit();
                    // A "Rejected" dealer type shows a toast, clears the login flag and returns to
                    // sign-in whatever the status.
                    if(!desi.equals("Rejected")) {
                        if (status==1){
                            // needUpdate and dealerImage are read only when status is 1.
                            int needUpdate= obj.getInt("needUpdate");
                            String imge= obj.getString("dealerImage");
                            // Needs all three: the local one-time flag, the server's info_show and
                            // a non-empty image address.
                            if (popupCheck && popup && ! popImage.equals("")) {
                                createliftingpopup(popImage);
                            }
                            try{
                                // Picasso loads asynchronously; only exceptions thrown while
                                // setting up the load reach the catch and fall back to the bundled
                                // image.
                                Picasso.with(DealerFeedback_act.this).load(imge).resize(450,450).centerCrop().into(dimage);
                            }catch (Exception e){
                                e.printStackTrace();
                                dimage.setImageResource(R.drawable.shyamtowers);
                            }
                            // The dialog cannot be dismissed with back, and its only button opens
                            // the app's store listing.
                            if(needUpdate==1){
                                new AlertDialog.Builder(DealerFeedback_act.this)
                                        .setMessage(getString(R.string.new_update_available_please_update_the_app))
                                        .setCancelable(false)
                                        .setPositiveButton(getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=fentanor.subdealer.feedback.from");
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                                                        startActivity(intent);


                                                    }
                                                }).show();
                            }

                        }else{
                            // Any status other than 1 shows the bundled fallback image.
                            dimage.setImageResource(R.drawable.shyamtowers);
                        }


                    } else {
                        Toast.makeText(DealerFeedback_act.this,getString(R.string.you_are_not_authorized_to_access_this_application),Toast.LENGTH_LONG).show();
                        CGlobal.getInstance().getPersistentPreferenceEditor(DealerFeedback_act.this).putBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", false).commit();
                        Intent intent = new Intent(DealerFeedback_act.this, SignInActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter1,R.anim.exit1);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged; the screen keeps its current
                // contents.
                Log.d("response string", "" + error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("#serviceName", "pop_pi");
                params.put("dealer_id", dealerId);
                params.put("version_name", Staticvar.versionName);
                // The version code is turned into a String because form values are strings.
                params.put("version_code", "" + Staticvar.versionCode);
                params.put("fcmToken", fcmToken );
                params.put("androidID", androidID );
                params.put("iemiNumber", iemiNumber );
                return CGlobal.getInstance().checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The value is "Token " followed by the saved token, as built in onCreate.
                params.put("Authorization", token);
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The shared queue, with caching off so each resume gets a fresh reply.
        CGlobal.getInstance().addVolleyRequest(stringRequest, false, this);
    }





    /**
     * Shows the server image in a dialog with no title and a transparent background, which can be
     * cancelled. The preference is cleared afterwards so the popup appears only once.
     */
    public void createliftingpopup(String popImage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.sample_alert, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Window features must be requested before the dialog creates its content, so this comes
        // ahead of show.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        ImageView goProDialogImage = (ImageView) dialogView.findViewById(R.id.goProDialogImage);
        try{
            // The image arrives asynchronously, so the dialog may appear briefly empty.
            Picasso.with(this).load(popImage).into(goProDialogImage);
        }catch (Exception e){
            e.printStackTrace();
            alertDialog.dismiss();
        }
        alertDialog.show();
        CGlobal.getInstance().getPersistentPreferenceEditor(this).putBoolean("PREFS_ONETIME_LIFTING_POPUP", false).commit();
    }


    /**
     * Sets up the chart's look and data; the last argument is both the centre text and the data
     * set label.
     */
    public void populatepie(final float target, final float achieve, final  PieChart mChart, final int[] color, String temp1, String unit, String temp) {

        Log.d("populate","inside");
        mChart.getDescription().setEnabled(false);

        mChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        mChart.setCenterText(generateCenterText(temp));
        mChart.setCenterTextSize(10f);
        mChart.setHoleRadius(45f);
        mChart.setTransparentCircleRadius(50f);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // Keeps the legend outside the chart, at the top right, in a vertical list.
        l.setDrawInside(false);

        mChart.setData(generatePieData(target,achieve,color,temp1,unit,temp));
        mChart.animate();

    }


    private SpannableString generateCenterText(String name) {
        SpannableString s = new SpannableString(name);
        return s;
    }

    /**
     * The percent achieved is achieve divided by target, times 100, and the rest of 100 is the
     * second slice: target 200 and achieve 50 give 25 achieved and 75 remaining.
     */
    protected PieData generatePieData(float target, float achieve, int[] color, String unit, String demoUnit, String label) {
        float tempPercent = (achieve/target) *100;
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(tempPercent, "% Achieved "));
        entries.add(new PieEntry(100 - tempPercent,"% Remaining"));

        PieDataSet ds = new PieDataSet(entries, label);
        // The colors go to the slices in order, so the first one colors the achieved slice and the
        // second the remaining slice.
        ds.setColors(color);
        ds.setSliceSpace(2f);
        ds.setValueTextColor(Color.WHITE);
        ds.setValueTextSize(12f);

        PieData d = new PieData(ds);
        d.setValueTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf"));
        return d;
    }

    /**
     * A first back press only arms the exit; a second one within two seconds finishes the screen.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Tap again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is tied to the main looper, so the reset runs on the UI thread after 2000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
