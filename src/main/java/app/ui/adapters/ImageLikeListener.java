/*
 * Handles like and unlike taps on an image row, then notifies AppUtils that favorites changed; the
 * adapter argument is accepted, but only the model is kept.
 */
package app.ui.adapters;

import com.like.LikeButton;

import app.common.LikeListener;
import app.common.cache.KeyValueStore;
import app.ui.models.ImageModel;
import app.ui.utils.AppUtils;

/**
 * Stores per-image like state. Both callbacks write likeButton.liked under path plus "_boolean", which
 * ImageAdapter reads back with default false.
 */
public class ImageLikeListener implements LikeListener
{                                                               
    public final ImageModel model;                                          
    
    public void onLiked(final LikeButton likeButton) {
        // The value written is the button's own liked field rather than a constant, so both
        // callbacks share one rule, and the notification follows the write.
        KeyValueStore.putBoolean(model.getPath() + "_boolean", likeButton.liked);
        AppUtils.onFavoritesChanged();
    }                 
    
    public void onUnliked(final LikeButton likeButton) {
        KeyValueStore.putBoolean(model.getPath() + "_boolean", likeButton.liked);
        AppUtils.onFavoritesChanged();
    }                 
    
    public ImageLikeListener(final ImageAdapter adapter, final ImageModel model) {
        super();
        this.model = model;
    }                    
}
