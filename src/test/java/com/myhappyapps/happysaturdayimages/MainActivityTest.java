package com.myhappyapps.happysaturdayimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.activities.MainActivity;

import app.common.cache.KeyValueStore;
import app.services.cloud.storage.CloudStorage;
import app.ui.adapters.CategoryAdapter;
import app.ui.models.CategoryModel;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
            assertEquals(Gallery.WIDTH, KeyValueStore.getBitmap(path + "_bitmap").getWidth());
            assertEquals(64, ((BitmapDrawable) row(list, i).imageView.getDrawable()).getBitmap().getWidth());
        }

        // The server lacks the last category's first image: a download of it fails, the circle
        // keeps its placeholder and nothing is cached.
        final String missing = Gallery.missing(categories).getPath();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        CloudStorage.getInstance().getReference("gs://image-gallery-bucket/" + activity.getPackageName()).child(missing)
                .getFile(File.createTempFile("probe", null)).addOnFailureListener(failure::set);
        Gallery.waitFor(() -> failure.get() != null);
        assertTrue(failure.get().getMessage().contains("404"));
        assertTrue(showsPlaceholder(row(list, last)));
        assertEquals(null, KeyValueStore.getBitmap(missing + "_bitmap"));
    }

    private static boolean showsPlaceholder(final CategoryAdapter.CategoryViewHolder holder)
    {
        final Bitmap placeholder = ((BitmapDrawable) holder.imageView.getContext().getDrawable(R.drawable.circle_shape)).getBitmap();
        return ((BitmapDrawable) holder.imageView.getDrawable()).getBitmap().sameAs(placeholder);
    }

    private static CategoryAdapter.CategoryViewHolder row(final RecyclerView list, final int position)
    {
        final CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }
}
