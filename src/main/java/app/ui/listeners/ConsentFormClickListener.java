/*
 * Builds and loads the ad consent form when the about screen's consent view is clicked. The
 * builder gets the policy address, a new AboutUsConsentFormListener for the same activity, and
 * both the personalized and non-personalized choices. The form shows itself later, from that
 * listener's onConsentFormLoaded.
 */
package app.ui.listeners;

import android.view.View;

import com.google.ads.consent.ConsentForm;
import com.myhappyapps.happysaturdayimages.activities.AboutUsActivity;

import java.net.MalformedURLException;
import java.net.URL;

public final class ConsentFormClickListener implements View.OnClickListener
{                                                                              
    public final AboutUsActivity activity;                                    
    
    public final void onClick(View view) {                                     
        URL policyUrl = null;
        try {
            policyUrl = new URL("https://apps.example/policies");
        } catch (MalformedURLException e) {
        }
        // Each click builds a fresh form and replaces any earlier one held on the activity.
        final ConsentForm.Builder builder = new ConsentForm.Builder(
        		activity, 
        		policyUrl
        );

        builder.withListener(new AboutUsConsentFormListener(activity));
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        // Stored on the activity before load() runs, because
        // AboutUsConsentFormListener.onConsentFormLoaded() reads activity.consentForm.
        activity.consentForm = new ConsentForm(builder, null);
        activity.consentForm.load();
    }                                                                          
    
    public ConsentFormClickListener(final AboutUsActivity activity) {                 
        super();
        this.activity = activity;
    }                                                                          
}
