/*
 * Callback pair that receives the toggled like button on each on or off change.
 */
package app.common;

import com.like.LikeButton;

/**
 * Told when a like button is turned on or off
 */
public interface LikeListener
{
    void onLiked(LikeButton likeButton);

    void onUnliked(LikeButton likeButton);
}
