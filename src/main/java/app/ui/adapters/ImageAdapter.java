/*
 * Binds image models to rows that show the category name, a picture and a like button. Binding
 * looks for a cached bitmap under the image path plus "_bitmap". On a miss it starts a cloud
 * download into a temp file, and ImageThumbnailCallback later fills the cache and the row. Click
 * and like listeners are built on each bind with the adapter and the model, and the like state is
 * read back from the "_boolean" key that ImageLikeListener writes.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.myhappyapps.happysaturdayimages.R;

import app.common.cache.KeyValueStore;
import app.services.cloud.storage.CloudStorage;
import app.services.cloud.storage.FileDownload;
import app.services.cloud.storage.StorageRef;
import app.ui.models.ImageModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class
ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>
{
    /**
     * Instance variables
     */
    public List<ImageModel> images;

    /**
     * Hosting activity and the storage used to fetch images
     */
    public Activity activity;
    /**
     * Obtained from CloudStorage.getInstance() and used to build the download reference for each
     * cache miss.
     */
    public CloudStorage imageLoader;

    /**
     * Constructor for the image adapter
     */
    public ImageAdapter(
            final Activity activity,
            final List<ImageModel> images
    )
    {
        this.activity = activity;
        this.images = images;
        this.imageLoader = CloudStorage.getInstance();
    }

    /**
     * Method to create a new view for adapter (invoked by layout manager)
     */
    @Override
    public ImageViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType
    )
    {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_image_layout, parent, false);

        return new ImageViewHolder(itemView);
    }

    /**
     * Method to replace view's content (invoked by layout manager)
     */
    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position)
    {
        final ImageModel model = this.images.get(position);

        holder.nameView.setText(model.getCategory().getName());

        final String imageName = model.getPath();

        // ImageThumbnailCallback and ImageLoadedCallback both write this key, so an image already
        // opened full-screen is found here without a download.
        Bitmap bitmap = KeyValueStore.getBitmap(model.getPath() + "_bitmap");

        if (bitmap == null)
        {
            final StorageRef reference = imageLoader.getReference("gs://" + activity.getResources().getString(R.string.google_storage_bucket) + "/" + activity.getPackageName()).child(imageName);

            try
            {
                // The suffix comes from the last dot when the name has a dot after its first
                // character, so "x/photo.png" gives ".png". A name with no such dot gives "jpg".
                final File file = File.createTempFile("images", imageName.indexOf(".") > 0 ? imageName.substring(imageName.lastIndexOf(".")) : "jpg");
                final FileDownload download = reference.getFile(file);
                // The callback keeps this holder, and the bitmap arrives after this method has
                // returned.
                download.addOnSuccessListener(new ImageThumbnailCallback(this, file, model, holder));
                download.addOnFailureListener(ImageThumbnailFailureListener.instance);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        if (bitmap != null)
        {
            holder.imageView.setImageBitmap(bitmap);
        }
        else
        {
            // Until the download completes, the row shows a white background instead of a picture.
            holder.imageView.setBackgroundColor(Color.WHITE);
        }

        // The listeners are rebuilt on every bind, so each one carries the model now shown in the
        // row.
        holder.imageView.setOnClickListener(new ImageClickListener(this, model));

        // A missing key defaults to not liked.
        holder.likeButton.setLiked(KeyValueStore.getBoolean(model.getPath() + "_boolean", false));
        holder.likeButton.setOnLikeListener(new ImageLikeListener(this, model));
    }

    /**
     * Method to return the amount of items
     */
    @Override
    public int getItemCount()
    {
        return this.images.size();
    }

    /**
     * Method to return a long value used to identify items
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Method to return the view type of the item at position for the purposes of view recycling.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so RecyclerView reuses a holder only for that same
        // position.
        return position;
    }

    /**
     * Class to hold references to views with each data item
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView      nameView;
        public ImageView     imageView;
        public LikeButton    likeButton;


        /**
         * Constructor
         */
        public ImageViewHolder(View view)
        {
            super(view);

            nameView   = view.findViewById(R.id.image_name);
            imageView  = view.findViewById(R.id.image_slider);
            likeButton = view.findViewById(R.id.like_button);
        }
    }
}
