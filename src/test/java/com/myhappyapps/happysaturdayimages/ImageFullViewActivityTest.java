/*
 * Tests the full-size view. One test opens an image from a grid, checks its decoded size, toggles
 * the panel, likes the image and closes the view. The other opens the image the server lacks and
 * checks that nothing is shown. openImage clears the cached bitmap first, so the full view must
 * download its own copy; openMissingImage builds the intent directly, with the nested bundle that
 * onCreate reads.
 */
package com.myhappyapps.happysaturdayimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.activities.CategoryDetailActivity;
import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import app.common.cache.KeyValueStore;
import app.ui.models.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFullViewActivityTest
{
    /**
     * Opens an image of the first category from its grid, once it is shown, with nothing cached
     */
    static ImageFullViewActivity openImage(final CategoryDetailActivity gridActivity, final int position) throws Exception
    {
        final ImageModel image = Gallery.serve().get(0).getImages().get(position);
        final RecyclerView grid = gridActivity.findViewById(R.id.images);
        // Waits for the grid's own download first, so a late grid result cannot refill the entry
        // after it is cleared.
        Gallery.waitFor(() -> KeyValueStore.getBitmap(image.getPath() + "_bitmap") != null);
        // Once cleared, any bitmap under this key must come from the full view's download, which
        // is what gives the later width check its meaning.
        KeyValueStore.putBitmap(image.getPath() + "_bitmap", null);

        CategoryDetailActivityTest.cell(grid, position).imageView.performClick();
        final ImageFullViewActivity view = Gallery.next(gridActivity, ImageFullViewActivity.class);
        assertEquals(image.getPath(), view.imageModel.getPath());
        // The test takes the arrow turning visible as the sign that the image has loaded.
        Gallery.waitFor(() -> view.upArrow.getVisibility() == View.VISIBLE);
        return view;
    }

    /**
     * Opens the image that the server lacks, once its download has failed
     */
    static ImageFullViewActivity openMissingImage() throws Exception
    {
        final Bundle extras = new Bundle();
        extras.putSerializable("image", Gallery.missing(Gallery.serve()));
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFullViewActivity.class).putExtra("model_image", extras);
        final ImageFullViewActivity view = Robolectric.buildActivity(ImageFullViewActivity.class, intent).setup().get();
        // The view's own download was started first, inside setup(); the wait relies on it having
        // ended by the time the probe fails.
        Gallery.awaitMissingDownload();
        return view;
    }

    @Test
    public void showsTheImageWithItsPanelAndLikesIt() throws Exception
    {
        final CategoryDetailActivity gridActivity = Gallery.openCategory(0);
        final ImageFullViewActivity view = openImage(gridActivity, 1);
        final String path = view.imageModel.getPath();
        // 120 wide in the cache and 90 high on the shown drawable, both from the served 120 by 90
        // PNG.
        assertEquals(Gallery.WIDTH, KeyValueStore.getBitmap(path + "_bitmap").getWidth());
        assertEquals(Gallery.HEIGHT, ((BitmapDrawable) view.backgroundImage.getDrawable()).getBitmap().getHeight());

        // The panel starts shown, so the first tap hides it with the arrow at 0, and the second
        // tap shows it again with the arrow at 180.
        view.upArrow.performClick();
        assertEquals(View.GONE, view.relativeLayout.getVisibility());
        assertEquals(0, view.upArrow.getRotation(), 0);
        view.upArrow.performClick();
        assertEquals(View.VISIBLE, view.relativeLayout.getVisibility());
        assertEquals(180, view.upArrow.getRotation(), 0);

        view.findViewById(R.id.like_button).performClick();
        assertTrue(KeyValueStore.getBoolean(path + "_boolean", false));
        // Idles the looper once so the grid can rebind after the like change before its cell is
        // checked.
        Gallery.waitFor(() -> true);
        assertTrue(CategoryDetailActivityTest.cell(gridActivity.findViewById(R.id.images), 1).likeButton.liked);

        view.findViewById(R.id.close_button).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void anImageTheServerLacksLeavesTheArrowHidden() throws Exception
    {
        final ImageFullViewActivity view = openMissingImage();
        // The arrow stays INVISIBLE rather than GONE, since no successful load has changed it, and
        // the image view has no drawable.
        assertEquals(View.INVISIBLE, view.upArrow.getVisibility());
        assertNull(view.backgroundImage.getDrawable());
    }
}
