/*
 * Sets the full-screen image as wallpaper from the bitmap cached under its path plus "_bitmap".
 * Without a cached bitmap it shows the cannot-set message. Otherwise it sets the system wallpaper
 * and, on API 24 and later, the lock screen as well. Any exception shows its message in a short
 * toast.
 */
package app.ui.listeners;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.myhappyapps.happysaturdayimages.R;
import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import app.common.cache.KeyValueStore;

import java.io.IOException;

public final class SetWallpaperClickListener implements View.OnClickListener
{                                                                                        
    public final ImageFullViewActivity activity;                                        
    
    public final void onClick(final View view) {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
        final Bitmap bitmap = KeyValueStore.getBitmap(activity.imageModel.getPath() + "_bitmap");
        Toast toast;
        if (bitmap != null) {
            try {
                wallpaperManager.setBitmap(bitmap);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The second call uses FLAG_LOCK with no crop hint and allowBackup true; the
                    // success toast appears only in this branch, so devices below API 24 get no
                    // confirmation.
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    Toast.makeText(activity, activity.getString(R.string.wallpaper_set), Toast.LENGTH_SHORT).show();
                }
                // Returning here skips the toast.show() below, which serves only the error and
                // missing-bitmap cases.
                return;
            }
            catch (IOException ex) {
                ex.printStackTrace();
                toast = Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT);
            }
            catch (Exception ex2) {
                // IOException is caught first, as Java requires for the narrower type. Both show
                // their message.
                toast = Toast.makeText(activity, ex2.getMessage(), Toast.LENGTH_SHORT);
            }
        }
        else {
            toast = Toast.makeText(this.activity, this.activity.getString(R.string.cannot_set_wallpaper), Toast.LENGTH_LONG);
        }
        toast.show();
    }                                         
    
    public SetWallpaperClickListener(final ImageFullViewActivity activity) {
        super();
        this.activity = activity;
    }                                    
}
