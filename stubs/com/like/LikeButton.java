/*
 * Stand-in for the LikeButton view of the like-button library, which no registry here serves.
 * A plain toggle button: "Like" on grey when off, "Liked" on red when on.
 */
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import app.common.LikeListener;

public class LikeButton extends Button
{
    /**
     * Whether the button is liked
     */
    public boolean liked;

    private LikeListener listener;

    /**
     * Layout attributes reach only Button here; the library's own like attributes, such as the
     * icon type and colors, are not read.
     */
    public LikeButton(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        show();
    }

    public void setLiked(final boolean liked)
    {
        this.liked = liked;
        show();
    }

    public void setOnLikeListener(final LikeListener listener)
    {
        this.listener = listener;
    }

    /**
     * A click flips the state first, then tells the listener
     */
    @Override
    public boolean performClick()
    {
        setLiked(!liked);
        if (listener != null)
        {
            if (liked)
            {
                listener.onLiked(this);
            }
            else
            {
                listener.onUnliked(this);
            }
        }
        return super.performClick();
    }

    private void show()
    {
        setText(liked ? "Liked" : "Like");
        setTextColor(liked ? Color.WHITE : Color.BLACK);
        setBackgroundColor(liked ? Color.rgb(211, 47, 47) : Color.rgb(224, 224, 224));
    }
}
