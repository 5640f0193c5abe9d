/*
 * Saves the full-screen image to shared storage once Dexter reports the permission outcome. It
 * takes the bitmap cached under the image path plus "_bitmap", picks a public folder named after
 * the app, and writes the bitmap there as PNG under the last segment of the image path. Every
 * outcome is reported with a toast, and a successful write is also passed to
 * AppUtils.onImageSaved. The rationale callback does nothing.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.myhappyapps.happysaturdayimages.R;
import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import app.common.cache.KeyValueStore;
import app.ui.utils.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SaveImagePermissionListener implements MultiplePermissionsListener
{                                                                                      
    public final ImageFullViewActivity activity;                                               
    
    public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> list, final PermissionToken permissionToken) {
    }                                         
    
    public void onPermissionsChecked(final MultiplePermissionsReport multiplePermissionsReport) {
        // Any permission denied, for good or just this once, stops the save.
        if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            Toast.makeText(activity, activity.getString(R.string.no_permissions_to_save), Toast.LENGTH_LONG).show();
        } 
        else {
            final String[] parts = activity.imageModel.getPath().split("/");
            // The last "/" segment becomes the file name, so "holiday/sunny.jpg" gives
            // "sunny.jpg"; a path with no slash is used whole.
            final String fileName = parts[parts.length - 1];
            // The bitmap comes only from the cache filled by ImageLoadedCallback or the adapters'
            // download callbacks; nothing is downloaded here.
            final Bitmap bitmap = KeyValueStore.getBitmap(activity.imageModel.getPath() + "_bitmap");
            File directory = null;
            // API 23 and later save under DCIM/<app name>, and earlier versions save under
            // Pictures/<app name>.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                directory = new File(Environment.getExternalStoragePublicDirectory("DCIM") + "/" + activity.getString(R.string.app_name));
            } 
            else {
                directory = new File(Environment.getExternalStoragePublicDirectory("Pictures") + "/" + activity.getString(R.string.app_name));
            }
            File imageFile = null;
            // imageFile stays null only when the folder is missing and cannot be created. With no
            // cached bitmap there is nothing to write either.
            if (directory.exists() || directory.mkdirs()) {
                imageFile = new File(directory.getPath() + File.separator + fileName);
            }
            if (imageFile == null || bitmap == null) {
                Toast.makeText(activity, activity.getString(R.string.error_store_image_title), Toast.LENGTH_LONG).show();
            } 
            else {
                try {
                    // Opening the file can throw FileNotFoundException and closing it can throw
                    // IOException. Either one logs a debug line and shows the same error toast
                    // used for a missing bitmap.
                    final FileOutputStream stream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    stream.close();
                    // onImageSaved receives the absolute path of the written file before the
                    // success toast appears.
                    AppUtils.onImageSaved(activity, imageFile.getAbsolutePath());
                    // The message is the saved text followed by the app name, "/" and the file
                    // name, for example ending in "/sunny.jpg", rather than the full path.
                    Toast.makeText(activity, activity.getString(R.string.image_saved) + activity.getString(R.string.app_name) + "/" + fileName, Toast.LENGTH_LONG).show();
                }
                catch (FileNotFoundException ex) {
                    Log.d("error_message", "File not found: " + ex.getMessage());
                    Toast.makeText(activity, activity.getString(R.string.error_store_image_title), Toast.LENGTH_LONG).show();
                }
                catch (IOException ex2) {
                    Log.d("error_message", "Error accessing file: " + ex2.getMessage());
                    Toast.makeText(activity, activity.getString(R.string.error_store_image_title), Toast.LENGTH_LONG).show();
                }
            }
        }
    }                                        
    
    public SaveImagePermissionListener(final ImageFullViewActivity activity) {
        this.activity = activity;
    }                           
}
