/*
 * Single stateless failure callback shared by every category thumbnail download; onFailure drops
 * the exception, so the row keeps the circle placeholder set during binding.
 */
package app.ui.adapters;

import app.services.base.core.tasks.FailureListener;

public final class CategoryThumbnailFailureListener implements FailureListener
{                                                               
    public static final CategoryThumbnailFailureListener instance;  
    
    public final void onFailure(final Exception ex) {
    }                             
    
    public CategoryThumbnailFailureListener() {
        super();
    }                   
    
    static {
        instance = new CategoryThumbnailFailureListener();
    }
}
