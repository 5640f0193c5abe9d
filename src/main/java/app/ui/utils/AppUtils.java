/*
 * Static helpers the screens call: one rebinds the current grid after a like changes, one
 * registers a saved image with the media scanner, and one opens the store page. The grid refresh
 * works only after a grid screen has set favoritesAdapter.
 */
package app.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.activities.AboutUsActivity;

/**
 * Actions shared by the screens
 */
public final class AppUtils
{
    /**
     * Adapter of the open image grid, which shows the like states
     */
    public static RecyclerView.Adapter<?> favoritesAdapter;

    private AppUtils()
    {
    }

    /**
     * A like changed: the open grid binds its cells again, from the stored states
     */
    public static void onFavoritesChanged()
    {
        // Null until a grid screen has opened. The adapter of the most recently opened grid is the
        // one refreshed.
        if (favoritesAdapter != null)
        {
            // Rebinds every cell, not just the changed one, because the caller does not say which
            // image changed.
            favoritesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tells the media scanner about a saved image, so that galleries list it
     */
    public static void onImageSaved(final Activity activity, final String path)
    {
        // Null MIME types let the scanner infer the type from the file extension, and the null
        // callback means completion is not reported.
        MediaScannerConnection.scanFile(activity, new String[] { path }, null, null);
    }

    /**
     * Opens this app's page in the store app. With no such app, the exception is logged and
     * nothing happens.
     */
    public static void handleAboutAction(final AboutUsActivity activity)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try
        {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException ex)
        {
            ex.printStackTrace();
        }
    }
}
