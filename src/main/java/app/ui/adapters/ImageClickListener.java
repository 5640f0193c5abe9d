/*
 * Opens the full-screen view for one image. The model goes into a Bundle under "image", and that
 * Bundle is the "model_image" extra, so the receiving screen reads the bundle first and then the
 * model.
 */
package app.ui.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.myhappyapps.happysaturdayimages.activities.ImageFullViewActivity;

import app.ui.models.ImageModel;

public final class ImageClickListener implements View.OnClickListener
{                                                               
    public final ImageAdapter adapter;                               
    public final ImageModel model;                                          
    
    public final void onClick(final View view) {
        final Intent intent = new Intent(adapter.activity, ImageFullViewActivity.class);
        final Bundle extras = new Bundle();
        // putSerializable takes a Serializable, so this compiles only because ImageModel
        // implements it.
        extras.putSerializable("image", model);
        intent.putExtra("model_image", extras);
        adapter.activity.startActivity(intent);
    }                          
    
    public ImageClickListener(final ImageAdapter adapter, final ImageModel model) {
        super();
        this.adapter = adapter;
        this.model = model;
    }                    
}
