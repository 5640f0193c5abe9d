/*
 * Single failure callback shared by image row downloads; it drops the exception, so a failed row
 * keeps the white background set during binding.
 */
package app.ui.adapters;

import app.services.base.core.tasks.FailureListener;

public final class ImageThumbnailFailureListener implements FailureListener
{                                                             
    public static final ImageThumbnailFailureListener instance;  
    
    public final void onFailure(final Exception ex) {
    }                             
    
    public ImageThumbnailFailureListener() {
        super();
    }                   
    
    static {
        instance = new ImageThumbnailFailureListener();
    }
}
