/*
 * Opens the category detail screen for one row of CategoryAdapter, which builds one listener per
 * bound row with the adapter, for its activity, and the row position, which becomes the
 * "category_id" extra.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.myhappyapps.happysaturdayimages.activities.CategoryDetailActivity;

public final class CategoryClickListener implements View.OnClickListener
{                                                                               
    public final CategoryAdapter adapter;                                      
    public final int position;                                                 
    
    public final void onClick(final View view) {
        final Intent intent = new Intent(adapter.activity, CategoryDetailActivity.class);
        // The id sent is the adapter position itself, not a value read from the model; for
        // example, the third row sends 2.
        intent.putExtra("category_id", position);
        adapter.activity.startActivity(intent);
    }                          
    
    public CategoryClickListener(final CategoryAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }                    
}
