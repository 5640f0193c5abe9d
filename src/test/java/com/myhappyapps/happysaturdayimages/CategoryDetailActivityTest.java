/*
 * Opens the second category's grid and checks that every cell downloads and shows its image under
 * the category name. It then toggles one like three times and confirms that a freshly opened grid
 * shows the stored states. Bitmaps and likes live in KeyValueStore, so the test reads and resets
 * them there directly.
 */
package com.myhappyapps.happysaturdayimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.activities.CategoryDetailActivity;

import app.common.cache.KeyValueStore;
import app.ui.adapters.ImageAdapter;
import app.ui.models.CategoryModel;
import app.ui.models.ImageModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest
{
    @Test
    public void opensTheGridOfTheTappedCategoryAndKeepsItsLikes() throws Exception
    {
        final CategoryModel category = Gallery.serve().get(1);
        final List<ImageModel> images = category.getImages();
        for (ImageModel image : images)
        {
            // Storing null erases earlier results for these keys, so the wait below passes only
            // once each image has been stored again.
            KeyValueStore.putBitmap(image.getPath() + "_bitmap", null);
        }

        final RecyclerView grid = Gallery.openCategory(1).findViewById(R.id.images);
        assertEquals(images.size(), grid.getAdapter().getItemCount());
        // Downloads finish on pool threads; waitFor keeps running the main looper so their posted
        // completions run.
        Gallery.waitFor(() -> images.stream().allMatch(image -> KeyValueStore.getBitmap(image.getPath() + "_bitmap") != null));
        for (int i = 0; i < images.size(); i++)
        {
            assertEquals(category.getName(), cell(grid, i).nameView.getText().toString());
            // Every served PNG is WIDTH by HEIGHT, so a width of 120 shows that the stored bitmap
            // came from the server.
            assertEquals(Gallery.WIDTH, KeyValueStore.getBitmap(images.get(i).getPath() + "_bitmap").getWidth());
            assertTrue(cell(grid, i).imageView.getDrawable() instanceof BitmapDrawable);
        }

        final String liked = images.get(0).getPath() + "_boolean";
        cell(grid, 0).likeButton.performClick();
        assertTrue(KeyValueStore.getBoolean(liked, false));
        // A condition of true just idles the main looper once, running whatever the click posted
        // before the next click.
        Gallery.waitFor(() -> true);
        cell(grid, 0).likeButton.performClick();
        assertFalse(KeyValueStore.getBoolean(liked, true));
        Gallery.waitFor(() -> true);
        // After on, off and on, the first image ends liked.
        cell(grid, 0).likeButton.performClick();

        // A grid opened again binds its cells from the stored states.
        final RecyclerView again = Gallery.openCategory(1).findViewById(R.id.images);
        // Image 0 was left liked; image 1 was never touched, so its absent key reads as unliked.
        assertTrue(cell(again, 0).likeButton.liked);
        assertFalse(cell(again, 1).likeButton.liked);
    }

    static ImageAdapter.ImageViewHolder cell(final RecyclerView grid, final int position)
    {
        // Returns null for a position that is not laid out; the cast assumes ImageAdapter's holder
        // type.
        return (ImageAdapter.ImageViewHolder) grid.findViewHolderForAdapterPosition(position);
    }
}
