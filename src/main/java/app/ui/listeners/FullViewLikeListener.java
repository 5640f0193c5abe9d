package app.ui.listeners;

import com.like.LikeButton;
import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import app.common.LikeListener;
import app.common.cache.KeyValueStore;
import app.ui.utils.AppUtils;

/**
 * Like and unlike both write likeButton.liked under path plus "_boolean", the key ImageAdapter reads
 * to restore the button. Favorites are notified after the write.
 */
public class FullViewLikeListener implements LikeListener
{                                                             
    public final ImageFullViewActivity activity;          
    
    public void onLiked(final LikeButton likeButton) {
        KeyValueStore.putBoolean(activity.imageModel.getPath() + "_boolean", likeButton.liked);
        AppUtils.onFavoritesChanged();
    }                 
    
    public void onUnliked(final LikeButton likeButton) {
        KeyValueStore.putBoolean(activity.imageModel.getPath() + "_boolean", likeButton.liked);
        AppUtils.onFavoritesChanged();
    }                 
    
    public FullViewLikeListener(final ImageFullViewActivity activity) {
        super();
        this.activity = activity;
    }                               
}
