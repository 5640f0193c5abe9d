/*
 * Starts the save-image flow from the full-screen view. It asks Dexter for the read and write
 * external storage permissions, and SaveImagePermissionListener does the saving once the result
 * arrives.
 */
package app.ui.listeners;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

public final class SaveImageClickListener implements View.OnClickListener
{                                                                               
    public final ImageFullViewActivity activity;                               
    
    public final void onClick(final View view) {
        try {
            // Any exception from building or running the request is printed, and the click ends
            // without a message.
            Dexter.withActivity(activity).withPermissions(new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }).withListener(new SaveImagePermissionListener(activity)).check();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }                                         
    
    public SaveImageClickListener(final ImageFullViewActivity activity) {
        super();
        this.activity = activity;
    }                           
}
