/*
 * Opens the policy web page in whichever app handles a VIEW intent for it; the address is fixed
 * here and is the same one ConsentFormClickListener gives the consent form.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.myhappyapps.happysaturdayimages.activities.AboutUsActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener
{                                                                                
    public final AboutUsActivity activity;                                      
    
    public final void onClick(final View view) {
        final String BASE_URL = "https://apps.example/policies";
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(BASE_URL));
        try {
            // If no app can open the address, ActivityNotFoundException is caught and only
            // printed, so the click shows nothing.
            activity.startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }                                         
    
    public PrivacyPolicyClickListener(final AboutUsActivity activity) {
        super();
        this.activity = activity;
    }                            
}
