package app.ui.listeners;

import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import app.services.base.core.tasks.FailureListener;

/**
 * Stateless, so one shared instance is enough. A failed download changes nothing on screen.
 */
public final class ImageLoadFailureListener implements FailureListener
{                                                             
    public static final ImageLoadFailureListener instance;  
    
    public final void onFailure(final Exception ex) {
        // the failure is ignored; only the activity's static value is read
        final int marker = ImageFullViewActivity.initMarker;
    }                             
    
    public ImageLoadFailureListener() {
        super();
    }                   
    
    static {
        instance = new ImageLoadFailureListener();
    }
}
