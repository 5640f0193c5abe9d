/*
 * Finishes a category row's image download. It decodes the temporary file, deletes it, caches the
 * full bitmap under the image path plus "_bitmap" and a 64×64 copy under "_thumbnail", then shows
 * the result in the row's image view. CategoryAdapter registers one instance per cache miss,
 * passing the file it created and the holder to update.
 */
package app.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.cache.KeyValueStore;
import app.services.base.core.tasks.SuccessListener;
import app.ui.models.ImageModel;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class CategoryThumbnailCallback implements SuccessListener
{                                                                   
    public final CategoryAdapter adapter;                         
    public final File file;                                       
    public final ImageModel model;                                      
    public final CategoryAdapter.CategoryViewHolder holder;            
    
    public final void onSuccess(final Object o) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Deleting right after decoding leaves the cached bitmap as the only copy kept.
        file.delete();
        KeyValueStore.putBitmap(model.getPath() + "_bitmap", bitmap);
        try {
            // Scaling ignores aspect ratio and uses no filtering, so a 640×480 image becomes 64×64
            // and the row then shows this small copy. If scaling throws, bitmap still holds the
            // full image and that is shown.
            bitmap = Bitmap.createScaledBitmap(bitmap, 64, 64, false);
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            KeyValueStore.putBitmap(model.getPath() + "_thumbnail", bitmap);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        holder.imageView.setImageBitmap(bitmap);
    }                          
    
    public CategoryThumbnailCallback(final CategoryAdapter adapter, final File file, final ImageModel model, final CategoryAdapter.CategoryViewHolder holder) {
        super();
        this.adapter = adapter;
        this.file = file;
        this.model = model;
        this.holder = holder;
    }                                                               
}
