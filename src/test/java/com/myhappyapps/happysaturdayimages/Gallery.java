/*
 * Shared test fixture. serve() loads the category data, writes a black PNG under a temporary
 * bucket folder for every image but one, starts a StorageServer on that folder once per process
 * and points CloudStorage at it. The other helpers build on it: opening a category from the
 * launcher, following a started intent to the next activity, probing the missing image for its
 * 404, and running the main looper until a condition holds.
 */
package com.myhappyapps.happysaturdayimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.activities.CategoryDetailActivity;
import com.myhappyapps.happysaturdayimages.activities.MainActivity;

import app.services.cloud.storage.CloudStorage;
import app.ui.models.CategoryModel;
import app.ui.models.ImageModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import storage.server.StorageServer;

/**
 * Test helper: the storage stand-in serving a generated black PNG for every image of the category data
 * but the last category's first one.
 */
public final class Gallery
{
    /**
     * Size of every served PNG; tests compare decoded bitmaps against it.
     */
    public static final int WIDTH = 120;
    public static final int HEIGHT = 90;

    /**
     * Created by the first serve() and kept for all later tests in the same process.
     */
    private static StorageServer server;

    public static synchronized List<CategoryModel> serve() throws IOException
    {
        // The same cached list MainActivity uses, so these ImageModel objects are the ones the
        // screens see.
        final List<CategoryModel> categories = MainActivity.getCategories(RuntimeEnvironment.getApplication());
        if (server == null)
        {
            final Path folder = Files.createTempDirectory("bucket");
            final Path objects = folder.resolve("image-gallery-bucket/com.myhappyapps.happysaturdayimages");
            for (CategoryModel category : categories)
            {
                for (ImageModel image : category.getImages())
                {
                    // Comparing references works because the cached category list returns the same
                    // ImageModel instances on every call.
                    if (image != missing(categories))
                    {
                        final File file = objects.resolve(image.getPath()).toFile();
                        // Creates the nested folders that paths containing slashes need.
                        file.getParentFile().mkdirs();
                        // A new TYPE_INT_RGB image starts with every pixel black.
                        ImageIO.write(new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB), "png", file);
                    }
                }
            }
            server = new StorageServer(folder);
        }
        // Set on every call, not only the first, so the endpoint points at this server again even
        // if a test changed the property in between.
        System.setProperty(CloudStorage.ENDPOINT_PROPERTY, server.endpoint());
        return categories;
    }

    /**
     * The image that the server lacks
     */
    public static ImageModel missing(final List<CategoryModel> categories)
    {
        // The last category's first image; an empty list or an empty last category makes this
        // throw.
        return categories.get(categories.size() - 1).getImages().get(0);
    }

    /**
     * Waits until a download of the image that the server lacks has failed with a 404; one
     * started before has failed too by then
     */
    public static void awaitMissingDownload() throws Exception
    {
        final List<CategoryModel> categories = serve();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        // A separate probe download of the missing image, into its own temp file, so the wait does
        // not depend on any other download's listeners.
        CloudStorage.getInstance().getReference("gs://image-gallery-bucket/com.myhappyapps.happysaturdayimages")
                .child(missing(categories).getPath()).getFile(File.createTempFile("probe", null)).addOnFailureListener(failure::set);
        waitFor(() -> failure.get() != null);
        // The message carries the status, as in "HTTP 404 for ...", which shows that the server
        // answered and lacked the object rather than the connection failing.
        assertTrue(failure.get().getMessage().contains("HTTP 404"));
    }

    /**
     * Starts the activity that the given one asked for, which must be of the given type
     */
    public static <T extends Activity> T next(final Activity from, final Class<T> type)
    {
        // Takes the intent the activity started; if none was started, this is null and
        // getComponent throws.
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the grid of a category by tapping its circle on the launcher
     */
    public static CategoryDetailActivity openCategory(final int position) throws IOException
    {
        serve();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = main.findViewById(R.id.categories);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.background_image).performClick();
        return next(main, CategoryDetailActivity.class);
    }

    /**
     * Runs the main looper until the condition holds; downloads finish on other threads
     */
    public static void waitFor(final BooleanSupplier condition) throws InterruptedException
    {
        // The deadline is ten seconds from now; a condition that never holds throws after about
        // 1000 polls of 10 ms.
        final long end = System.currentTimeMillis() + 10_000;
        // Idles once before the first check, so work already posted has run even when the
        // condition holds at once.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            // The sleep gives pool threads time to finish and post, and idle then runs what they
            // posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
