/*
 * Prints, for each category the activity lists, its name, its image count and whether its circle
 * shows the downloaded image or the placeholder. It first waits until every category's first image
 * is cached under its path plus "_bitmap", except the one Gallery.missing names. Unlike
 * MainActivityTest, it asserts nothing and does not clear the cache before starting.
 */
package com.myhappyapps.happysaturdayimages;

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

/**
 * The start (README): runs the launcher activity under Robolectric, with the storage stand-in
 * serving generated images, and prints what its list shows once the downloads are done.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        final List<CategoryModel> categories = Gallery.serve();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.categories);
        // The image to skip is matched with ==, so it must be the very object Gallery.missing
        // returns from this same list; a second request for it would never end the wait.
        Gallery.waitFor(() -> categories.stream().allMatch(category -> category.getImages().get(0) == Gallery.missing(categories)
                || KeyValueStore.getBitmap(category.getImages().get(0).getPath() + "_bitmap") != null));

        System.out.println(activity.getTitle() + ": " + list.getAdapter().getItemCount() + " categories");
        for (int i = 0; i < categories.size(); i++)
        {
            final CategoryAdapter.CategoryViewHolder row = (CategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(i);
            final String path = categories.get(i).getImages().get(0).getPath();
            // The circle's state is read from the cache rather than from the row's drawable, so
            // the line reports whether the download happened.
            System.out.println("  " + row.nameView.getText() + " (" + row.countView.getText() + " images), circle: "
                    + (KeyValueStore.getBitmap(path + "_bitmap") != null ? "image " + path : "placeholder, " + path + " is not on the server"));
        }
    }
}
