/*
 * Click handler for the about screen's action view. It passes the click to
 * AppUtils.handleAboutAction together with the activity it was built with, and holds no state
 * beyond that activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.myhappyapps.happysaturdayimages.activities.AboutUsActivity;

import app.ui.utils.AppUtils;

public final class AboutUsActionClickListener implements View.OnClickListener
{                                                                                       
    public final AboutUsActivity activity;                                             
    
    public final void onClick(final View view) {
        AppUtils.handleAboutAction(this.activity);
    }                                         
    
    public AboutUsActionClickListener(final AboutUsActivity activity) {
        super();
        this.activity = activity;
    }                            
}
