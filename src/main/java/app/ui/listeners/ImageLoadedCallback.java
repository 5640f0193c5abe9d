/*
 * Finishes the full-screen image download. It decodes the temp file, deletes it, caches the bitmap
 * under the image path plus "_bitmap", and sets it as the activity's background image. The save
 * and wallpaper actions read that same key, so they find a bitmap only once this has run or an
 * earlier download cached the image.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import app.common.cache.KeyValueStore;
import app.services.base.core.tasks.SuccessListener;

import java.io.File;

public final class ImageLoadedCallback implements SuccessListener
{                                                           
    public final ImageFullViewActivity activity;          
    public final File file;                               
    
    public final void onSuccess(final Object o) {
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        file.delete();
        KeyValueStore.putBitmap(activity.imageModel.getPath() + "_bitmap", bitmap);
        activity.backgroundImage.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        // The arrow is shown only after the image has been set.
        activity.upArrow.setVisibility(View.VISIBLE);
    }                          
    
    public ImageLoadedCallback(final ImageFullViewActivity activity, final File file) {
        super();
        this.activity = activity;
        this.file = file;
    }                    
}
