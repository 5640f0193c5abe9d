package app.ui.listeners;

import android.view.View;

import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

public final class ToggleArrowClickListener implements View.OnClickListener
{                                                                                      
    public final ImageFullViewActivity activity;                                      
    
    public final void onClick(final View view) {
        // INVISIBLE and GONE both count as hidden and expand the panel. The arrow flag always
        // matches the new state: false after collapse, true after expand.
        if (activity.relativeLayout.getVisibility() == View.VISIBLE) {
            ImageFullViewActivity.collapse(activity.relativeLayout);
            activity.updateArrow(activity.upArrow, false);
        } 
        else {
            ImageFullViewActivity.expand(activity.relativeLayout);
            activity.updateArrow(activity.upArrow, true);
        }
    }                                         
    
    public ToggleArrowClickListener(final ImageFullViewActivity activity) {
        super();
        this.activity = activity;
    }                              
}
