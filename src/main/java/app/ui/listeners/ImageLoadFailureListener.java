/*
 * Single failure callback shared by full-screen image downloads; it drops the exception, so the
 * arrow-showing step in ImageLoadedCallback does not run.
 */
package app.ui.listeners;

import app.services.base.core.tasks.FailureListener;

public final class ImageLoadFailureListener implements FailureListener
{                                                             
    public static final ImageLoadFailureListener instance;  
    
    public final void onFailure(final Exception ex) {
    }                             
    
    public ImageLoadFailureListener() {
        super();
    }                   
    
    static {
        instance = new ImageLoadFailureListener();
    }
}
