package app.ui.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.myhappyapps.happysaturdayimages.R;

import app.common.cache.KeyValueStore;
import app.services.cloud.storage.CloudStorage;
import app.services.cloud.storage.FileDownload;
import app.services.cloud.storage.StorageRef;
import app.ui.models.CategoryModel;
import app.ui.models.ImageModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Adapter to bind the model data to child views
 */
public class
CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>
{
    /**
     * Instance of the category list
     */
    public List<CategoryModel> categories;

    /**
     * Hosting activity and the storage used to fetch images
     */
    public Activity                        activity;
    public CloudStorage imageLoader;

    /**
     * Constructor for the category adapter
     */
    public CategoryAdapter(
            final Activity                   activity,
            final List<CategoryModel> categories
    )
    {
        this.activity = activity;
        this.categories = categories;
        this.imageLoader = CloudStorage.getInstance();
    }

    /**
     * Method to create a new view for adapter (invoked by layout manager)
     */
    @Override
    public CategoryViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType
    )
    {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_circled_categories, parent, false);

        return new CategoryViewHolder(itemView);
    }

    /**
     * Method to replace view's content (invoked by layout manager)
     */
    @Override
    public void onBindViewHolder(
            final CategoryViewHolder holder,
            final int                position
    )
    {
        final CategoryModel category = categories.get(position);

        holder.nameView.setText(category.getName());
        holder.countView.setText(Integer.toString(category.getCount()));

        // Every category needs at least one image, since an empty list throws here. The first
        // image stands for the whole category.
        final ImageModel imageModel = category.getImages().get(0);
        final String imageName = imageModel.getPath();

        Bitmap bitmap = KeyValueStore.getBitmap(imageModel.getPath() + "_bitmap");

        if (bitmap == null)
        {
            final StorageRef reference = imageLoader.getReference("gs://" + activity.getResources().getString(R.string.google_storage_bucket) + "/" + activity.getPackageName()).child(imageName);

            try
            {
                // The suffix is the text from the last dot: "cats/a.png" gives ".png", "x.tar.gz"
                // gives ".gz". A name with no dot, or starting with one, gets "jpg".
                final File file = File.createTempFile("images", imageName.indexOf(".") > 0 ? imageName.substring(imageName.lastIndexOf(".")) : "jpg");
                final FileDownload download = reference.getFile(file);
                // The callback fills this holder later; the placeholder set below shows until
                // then.
                download.addOnSuccessListener(new CategoryThumbnailCallback(this, file, imageModel, holder));
                download.addOnFailureListener(CategoryThumbnailFailureListener.instance);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // bitmap is not reassigned after the lookup, so a download started above never shows
        // during this bind.
        if (bitmap != null)
        {
            holder.imageView.setImageBitmap(bitmap);
        }
        else
        {
            holder.imageView.setImageResource(R.drawable.circle_shape);
        }

        holder.imageView.setOnClickListener(new CategoryClickListener(this, position));
    }

    /**
     * Method to return the number of categories
     */
    @Override
    public int getItemCount()
    {
        return categories.size();
    }

    /**
     * Method to return a long value used to identify items
     */
    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so they change whenever items move.
        return position;
    }

    /**
     * Method to return the view type of the item at position for the purposes of view recycling.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so a recycled holder is only rebound to the position
        // it was made for. This keeps late download callbacks on the right row.
        return position;
    }

    /**
     * Class to hold references to views with each data item
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public TextView countView;
        public CircularImageView imageView;

        /**
         * Constructor
         */
        public CategoryViewHolder(View itemView)
        {
            super(itemView);

            nameView  = itemView.findViewById(R.id.tv_category_name);
            countView = itemView.findViewById(R.id.tv_item_count);
            imageView = itemView.findViewById(R.id.background_image);
        }
    }
}
