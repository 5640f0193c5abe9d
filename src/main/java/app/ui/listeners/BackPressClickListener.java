/*
 * Click handler on the full-screen image view that calls the activity's onBackPressed, so leaving
 * the screen through this view takes the same path as pressing the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

public final class BackPressClickListener implements View.OnClickListener
{                                                                                  
    public final ImageFullViewActivity activity;                                  
    
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }                                         
    
    public BackPressClickListener(final ImageFullViewActivity activity) {
        super();
        this.activity = activity;
    }                            
}
