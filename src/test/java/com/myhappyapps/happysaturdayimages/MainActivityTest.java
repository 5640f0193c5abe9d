/*
 * Runs the launcher activity under Robolectric against the categories from Gallery.serve. It first
 * checks that the list has one row per category, showing the category's name and its image count.
 * It then checks that each row's circle ends up as a 64-pixel-wide bitmap once the category's
 * first image is cached in KeyValueStore under its path plus "_bitmap". The last category is the
 * exception: its circle must keep the placeholder, and nothing may be cached for it.
 */
package com.myhappyapps.happysaturdayimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.activities.MainActivity;

import app.common.cache.KeyValueStore;
import app.ui.adapters.CategoryAdapter;
import app.ui.models.CategoryModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void listsTheCategoriesAndDownloadsTheirCircles() throws Exception
    {
        final List<CategoryModel> categories = Gallery.serve();
        for (CategoryModel category : categories)
        {
            // Done before the activity is built, so a bitmap cached by an earlier test cannot
            // satisfy the cache and circle checks below.
            KeyValueStore.putBitmap(category.getImages().get(0).getPath() + "_bitmap", null);
        }

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.categories);
        assertEquals(categories.size(), list.getAdapter().getItemCount());

        for (int i = 0; i < categories.size(); i++)
        {
            final CategoryAdapter.CategoryViewHolder holder = row(list, i);
            assertEquals(categories.get(i).getName(), holder.nameView.getText().toString());
            assertEquals(Integer.toString(categories.get(i).getImages().size()), holder.countView.getText().toString());
        }

        final int last = categories.size() - 1;
        // Polls until every row except the last has left the placeholder; the last is left out
        // because its image never arrives, so waiting on it could not succeed.
        Gallery.waitFor(() -> {
            for (int i = 0; i < last; i++)
            {
                if (showsPlaceholder(row(list, i)))
                {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < last; i++)
        {
            final String path = categories.get(i).getImages().get(0).getPath();
            // The cache must hold the full served width while the row shows a 64-pixel-wide
            // bitmap, so the circle is drawn from a scaled bitmap rather than the cached one
            // itself.
            assertEquals(Gallery.WIDTH, KeyValueStore.getBitmap(path + "_bitmap").getWidth());
            assertEquals(64, ((BitmapDrawable) row(list, i).imageView.getDrawable()).getBitmap().getWidth());
        }

        // The server lacks the last category's first image: the circle keeps its placeholder.
        final String missing = Gallery.missing(categories).getPath();
        // The placeholder check alone would also pass before the download was even tried, so the
        // test waits for that attempt to end first.
        Gallery.awaitMissingDownload();
        assertTrue(showsPlaceholder(row(list, last)));
        assertNull(KeyValueStore.getBitmap(missing + "_bitmap"));
    }

    /**
     * Compares pixels with sameAs rather than references, because the row's drawable and the one
     * loaded here are separate objects; both must be a BitmapDrawable or the casts throw.
     */
    private static boolean showsPlaceholder(final CategoryAdapter.CategoryViewHolder holder)
    {
        final Bitmap placeholder = ((BitmapDrawable) holder.imageView.getContext().getDrawable(R.drawable.circle_shape)).getBitmap();
        return ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap().sameAs(placeholder);
    }

    private static CategoryAdapter.CategoryViewHolder row(final RecyclerView list, final int position)
    {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // assert fails the test here instead of a NullPointerException later.
        final CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }
}
