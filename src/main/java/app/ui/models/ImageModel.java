/*
 * Serializable image entry holding its storage path, used for downloads and as the prefix of cache
 * keys, and its owning category, which is serialized along with it.
 */
package app.ui.models;

import java.io.Serializable;

/**
 * An image of a category, named by its path in the storage bucket
 */
public class ImageModel implements Serializable
{
    private final String path;
    private final CategoryModel category;

    public ImageModel(final String path, final CategoryModel category)
    {
        this.path = path;
        this.category = category;
    }

    public String getPath()
    {
        return path;
    }

    public CategoryModel getCategory()
    {
        return category;
    }
}
