/*
 * Full-size view of one image. onCreate reads the ImageModel from the intent, starts downloading
 * it from cloud storage into a temporary file, and attaches the listeners that show the image or
 * report failure. The like button starts from the stored like state and reports toggles to
 * FullViewLikeListener. collapse, expand and updateArrow set the panel's visibility and the
 * arrow's rotation for the click listeners.
 */
package com.myhappyapps.happysaturdayimages.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.like.LikeButton;
import com.myhappyapps.happysaturdayimages.R;

import app.common.cache.KeyValueStore;
import app.services.cloud.storage.CloudStorage;
import app.services.cloud.storage.FileDownload;
import app.ui.listeners.BackPressClickListener;
import app.ui.listeners.FullViewLikeListener;
import app.ui.listeners.ImageLoadFailureListener;
import app.ui.listeners.ImageLoadedCallback;
import app.ui.listeners.SaveImageClickListener;
import app.ui.listeners.SetWallpaperClickListener;
import app.ui.listeners.ToggleArrowClickListener;
import app.ui.models.ImageModel;

import java.io.File;
import java.io.IOException;

/**
 * Shows one image at full size, with a panel of actions that the arrow hides and shows
 */
public class ImageFullViewActivity extends Activity
{
    /**
     * Public fields, read directly by the tests and reachable by the listeners that are handed
     * this activity.
     */
    public ImageModel imageModel;
    public ImageView backgroundImage;
    public ImageView upArrow;
    public RelativeLayout relativeLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_view);

        // The image arrives as a Serializable inside a nested bundle under "model_image"; if that
        // bundle is missing, getSerializable is called on null and throws.
        imageModel = (ImageModel) getIntent().getBundleExtra("model_image").getSerializable("image");
        backgroundImage = findViewById(R.id.background_image);
        upArrow = findViewById(R.id.up_arrow);
        relativeLayout = findViewById(R.id.button_panel);

        try
        {
            // Only this call can throw the caught IOException; download errors arrive later
            // through the failure listener.
            final File file = File.createTempFile("image", null);
            final FileDownload download = CloudStorage.getInstance()
                    .getReference("gs://" + getString(R.string.google_storage_bucket) + "/" + getPackageName())
                    .child(imageModel.getPath())
                    .getFile(file);
            // Both listeners are added on the main thread before the download's posted completion
            // can run, so neither misses the outcome.
            download.addOnSuccessListener(new ImageLoadedCallback(this, file));
            download.addOnFailureListener(ImageLoadFailureListener.instance);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        final LikeButton likeButton = findViewById(R.id.like_button);
        // The key is the path plus "_boolean", the same key the tests read after tapping a grid
        // cell's like button; the button starts unliked when nothing is stored.
        likeButton.setLiked(KeyValueStore.getBoolean(imageModel.getPath() + "_boolean", false));
        likeButton.setOnLikeListener(new FullViewLikeListener(this));

        upArrow.setOnClickListener(new ToggleArrowClickListener(this));
        findViewById(R.id.close_button).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.wallpaper_button).setOnClickListener(new SetWallpaperClickListener(this));
        findViewById(R.id.save_button).setOnClickListener(new SaveImageClickListener(this));
    }

    /**
     * Hides the panel
     */
    public static void collapse(final View panel)
    {
        panel.setVisibility(View.GONE);
    }

    /**
     * Shows the panel
     */
    public static void expand(final View panel)
    {
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the arrow down while the panel shows, up while it is hidden
     */
    public void updateArrow(final View arrow, final boolean expanded)
    {
        arrow.setRotation(expanded ? 180 : 0);
    }
}
