/*
 * Drives the full-image screen's wallpaper and save buttons under Robolectric and checks the
 * results through shadows: the wallpaper manager's bitmaps, toasts, the media scanner's paths and
 * the image file written under the public DCIM folder. Screens come from
 * ImageFullViewActivityTest.openImage for a category that Gallery opens, or from openMissingImage
 * for an image that never loaded. Each save is a click followed by an answer to Dexter's
 * permission request, which answerSave supplies. Toasts are read with getTextOfLatestToast, so
 * each check must directly follow the action whose message it expects.
 */
package com.myhappyapps.happysaturdayimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.karumi.dexter.DexterActivity;
import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAndSaveTest
{
    @Test
    public void setsTheLoadedImageAsHomeAndLockScreenWallpaper() throws Exception
    {
        final ImageFullViewActivity view = ImageFullViewActivityTest.openImage(Gallery.openCategory(0), 2);
        view.findViewById(R.id.wallpaper_button).performClick();
        final WallpaperManager wallpapers = WallpaperManager.getInstance(view);
        // Both the system flag and the lock flag must hold a bitmap of the served width, so one
        // click sets both screens.
        assertEquals(Gallery.WIDTH, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(Gallery.WIDTH, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertEquals(view.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());

        final ImageFullViewActivity notLoaded = ImageFullViewActivityTest.openMissingImage();
        notLoaded.findViewById(R.id.wallpaper_button).performClick();
        assertEquals(view.getString(R.string.cannot_set_wallpaper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesThePngOnlyWithThePermissions() throws Exception
    {
        final ImageFullViewActivity view = ImageFullViewActivityTest.openImage(Gallery.openCategory(0), 0);
        final File file = savedFile(view);
        // A file left by an earlier run is removed first, so the exists checks below prove that
        // this run wrote nothing.
        file.delete();

        answerSave(view, PackageManager.PERMISSION_DENIED, false);
        assertEquals(view.getString(R.string.no_permissions_to_save), ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        // A denial after which the app may ask again gives the same toast and still no file, so
        // both kinds of denial are handled alike.
        answerSave(view, PackageManager.PERMISSION_DENIED, true);
        assertEquals(view.getString(R.string.no_permissions_to_save), ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());

        answerSave(view, PackageManager.PERMISSION_GRANTED, false);
        // ImageIO.read gives null for data it cannot decode, so the size checks also prove that
        // the file holds a readable image of the served size.
        final BufferedImage saved = ImageIO.read(file);
        assertEquals(Gallery.WIDTH, saved.getWidth());
        assertEquals(Gallery.HEIGHT, saved.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/" + file.getName()));
    }

    @Test
    public void aSaveThatWritesNothingSaysSo() throws Exception
    {
        final ImageFullViewActivity view = ImageFullViewActivityTest.openImage(Gallery.openCategory(0), 0);
        final File file = savedFile(view);
        file.delete();
        // A directory at the target path makes the write fail, and that must produce the
        // store-error toast; delete returning true afterwards shows the directory was left empty.
        assertTrue(file.mkdirs());
        answerSave(view, PackageManager.PERMISSION_GRANTED, false);
        assertEquals(view.getString(R.string.error_store_image_title), ShadowToast.getTextOfLatestToast());
        assertTrue(file.delete());

        // Cleared so the next check cannot pass on the toast from the first case, which has the
        // same text.
        ShadowToast.reset();
        final ImageFullViewActivity notLoaded = ImageFullViewActivityTest.openMissingImage();
        answerSave(notLoaded, PackageManager.PERMISSION_GRANTED, false);
        assertEquals(view.getString(R.string.error_store_image_title), ShadowToast.getTextOfLatestToast());
    }

    private static File savedFile(final ImageFullViewActivity view)
    {
        // The file name is the last part of the image path, inside a folder named after the app
        // under public DCIM; for example, a path a/b/c.png gives c.png in that folder.
        return new File(Environment.getExternalStoragePublicDirectory("DCIM"), view.getString(R.string.app_name) + "/" + new File(view.imageModel.getPath()).getName());
    }

    /**
     * Taps save and answers Dexter's permission request; a denial is for good unless the app may
     * ask again
     */
    private static void answerSave(final ImageFullViewActivity view, final int result, final boolean askAgain) throws Exception
    {
        view.findViewById(R.id.save_button).performClick();
        final DexterActivity dexter = Gallery.next(view, DexterActivity.class);
        Gallery.waitFor(() -> true);
        final String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
        for (final String permission : permissions)
        {
            // Dexter reads this flag to decide whether a denial is permanent, so it must be set on
            // both permissions before the result is delivered.
            shadowOf(view.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        // One result per permission, in the same order, so both are granted or both are denied.
        dexter.onRequestPermissionsResult(42, permissions, new int[] { result, result });
        Gallery.waitFor(() -> true);
    }
}
