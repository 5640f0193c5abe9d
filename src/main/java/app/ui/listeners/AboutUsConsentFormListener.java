/*
 * Reacts to the ad consent form opened from the about screen. Once the form loads, it is shown
 * through the activity's consentForm field. When the form closes, the choice is written to
 * AdConfig and then applied.
 */
package app.ui.listeners;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.myhappyapps.happysaturdayimages.activities.AboutUsActivity;

import app.ui.ads.AdConfig;

public class AboutUsConsentFormListener extends ConsentFormListener
{                                                                             
    public final AboutUsActivity activity;                                               
    
    public void onConsentFormClosed(final ConsentStatus consentStatus, final Boolean userPrefersAdFree) {
        // Only PERSONALIZED turns personalization on. Every other status, including unknown, sets
        // false, and userPrefersAdFree is not read.
        AdConfig.personalizedAds = (consentStatus == ConsentStatus.PERSONALIZED);
        AdConfig.applyConsent();
    }                            
    
    public void onConsentFormError(final String error) {
    }                              
    
    public void onConsentFormLoaded() {
        this.activity.consentForm.show();                                             
    }                      
    
    public void onConsentFormOpened() {
    }                          
    
    public AboutUsConsentFormListener(final AboutUsActivity activity) {
        this.activity = activity;
    }                                 
}
