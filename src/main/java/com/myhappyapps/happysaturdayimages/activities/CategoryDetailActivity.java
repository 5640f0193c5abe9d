/*
 * Two-column grid of one category. It reads the category position from the intent, takes that
 * entry of MainActivity's cached list and hands its images to an ImageAdapter. It then registers
 * the adapter in AppUtils, so like changes made on other screens rebind this grid.
 */
package com.myhappyapps.happysaturdayimages.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.R;

import app.ui.adapters.ImageAdapter;
import app.ui.models.CategoryModel;
import app.ui.utils.AppUtils;

/**
 * A grid of the images of the category at the position given by the extra "category_id"
 */
public class CategoryDetailActivity extends Activity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        // A missing extra falls back to the first category; a position beyond the list throws
        // IndexOutOfBoundsException.
        final CategoryModel category = MainActivity.getCategories(this).get(getIntent().getIntExtra("category_id", 0));
        final ImageAdapter adapter = new ImageAdapter(this, category.getImages());

        final RecyclerView grid = findViewById(R.id.images);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(adapter);
        // Replaces any earlier grid's adapter, so only the latest grid is refreshed.
        AppUtils.favoritesAdapter = adapter;
    }
}
