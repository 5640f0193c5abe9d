/*
 * Serializable gallery category. Its constructor wraps each image path in an ImageModel that
 * points back at the category, so serializing one image also carries its category and every
 * sibling image.
 */
package app.ui.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of the gallery: its name and its images in the storage bucket
 */
public class CategoryModel implements Serializable
{
    private final String name;
    private final List<ImageModel> images = new ArrayList<>();

    /**
     * Constructor; the image paths become this category's images
     */
    public CategoryModel(final String name, final List<String> imagePaths)
    {
        this.name = name;

        for (String path : imagePaths)
        {
            // Path order is kept, so list positions follow the order of the input list.
            images.add(new ImageModel(path, this));
        }
    }

    public String getName()
    {
        return name;
    }

    public int getCount()
    {
        return images.size();
    }

    public List<ImageModel> getImages()
    {
        // The live list is returned, not a copy, so every holder sees changes made through it.
        return images;
    }
}
