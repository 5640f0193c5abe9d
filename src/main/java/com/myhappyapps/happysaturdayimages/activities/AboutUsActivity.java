/*
 * About screen that wires three buttons to click listeners. Each listener is given this activity,
 * from which it can start intents, show dialogs or reach the consentForm field.
 */
package com.myhappyapps.happysaturdayimages.activities;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.myhappyapps.happysaturdayimages.R;

import app.ui.listeners.AboutUsActionClickListener;
import app.ui.listeners.ConsentFormClickListener;
import app.ui.listeners.PrivacyPolicyClickListener;

/**
 * The About screen: privacy policy, this app's store page and the ad consent form
 */
public class AboutUsActivity extends Activity
{
    /**
     * Public and never assigned in this class, so it stays null after onCreate.
     */
    public ConsentForm consentForm;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        findViewById(R.id.privacy_policy_button).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.about_action_button).setOnClickListener(new AboutUsActionClickListener(this));
        findViewById(R.id.consent_form_button).setOnClickListener(new ConsentFormClickListener(this));
    }
}
