/*
 * Launcher screen listing the categories. Its static getCategories parses the bundled JSON once
 * and caches the result for the process, and CategoryDetailActivity looks up categories by
 * position in that same list. The About button opens AboutUsActivity.
 */
package com.myhappyapps.happysaturdayimages.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myhappyapps.happysaturdayimages.R;

import app.ui.adapters.CategoryAdapter;
import app.ui.models.CategoryModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the categories of the gallery
 */
public class MainActivity extends Activity
{
    /**
     * Null until the first successful read. Every caller shares it, so all screens see the same
     * CategoryModel and ImageModel objects.
     */
    private static List<CategoryModel> categories;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final RecyclerView list = findViewById(R.id.categories);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CategoryAdapter(this, getCategories(this)));

        findViewById(R.id.about_button).setOnClickListener(
                view -> startActivity(new Intent(this, AboutUsActivity.class)));
    }

    /**
     * Returns the categories listed in the data file res/raw/categories.json, read once
     */
    public static synchronized List<CategoryModel> getCategories(final Context context)
    {
        // Under the class lock, concurrent first calls parse the file only once.
        if (categories == null)
        {
            try (InputStream in = context.getResources().openRawResource(R.raw.categories))
            {
                // The expected shape is an array of objects with "name" and an "images" array of
                // strings. For example, [{"name":"A","images":["a/1.jpg","a/2.jpg"]}] gives one
                // category of two images.
                final JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                final List<CategoryModel> list = new ArrayList<>();

                for (int i = 0; i < array.length(); i++)
                {
                    final JSONObject category = array.getJSONObject(i);
                    final JSONArray images = category.getJSONArray("images");
                    final List<String> paths = new ArrayList<>();

                    for (int j = 0; j < images.length(); j++)
                    {
                        paths.add(images.getString(j));
                    }
                    list.add(new CategoryModel(category.getString("name"), paths));
                }
                // Assigned only after every entry has parsed, so a failure partway through caches
                // nothing and the next call reads the file again.
                categories = list;
            }
            catch (IOException | JSONException e)
            {
                // Read and parse errors are rethrown unchecked with the cause attached, and the
                // field stays null.
                throw new IllegalStateException("Cannot read the category data", e);
            }
        }
        return categories;
    }
}
