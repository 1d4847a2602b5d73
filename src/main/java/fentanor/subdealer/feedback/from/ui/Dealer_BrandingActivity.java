/*
 * Shows the dealer branding layout on top of the NavigationBar_act base setup.
 */
package fentanor.subdealer.feedback.from.ui;

import android.os.Bundle;

import fentanor.subdealer.feedback.from.R;

public class Dealer_BrandingActivity extends NavigationBar_act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_branding);
    }
}
