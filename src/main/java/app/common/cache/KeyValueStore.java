/*
 * Process-wide memory cache shared by all screens: one static map holds bitmaps and one holds like
 * flags, both guarded by the class lock through synchronized static methods, so any thread may
 * read or write them. Nothing is persisted, and both maps start empty in each process.
 */
package app.common.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory store of the app's values: downloaded bitmaps and like states, by key
 */
public final class KeyValueStore
{
    private static final Map<String, Bitmap> bitmaps = new HashMap<>();
    private static final Map<String, Boolean> booleans = new HashMap<>();

    private KeyValueStore()
    {
    }

    public static synchronized Bitmap getBitmap(final String key)
    {
        return bitmaps.get(key);
    }

    public static synchronized void putBitmap(final String key, final Bitmap bitmap)
    {
        bitmaps.put(key, bitmap);
    }

    public static synchronized boolean getBoolean(final String key, final boolean defaultValue)
    {
        final Boolean value = booleans.get(key);
        // An absent key yields the default. For example, getBoolean("a.jpg_boolean", false) is
        // false until a put for that key.
        return value == null ? defaultValue : value;
    }

    public static synchronized void putBoolean(final String key, final boolean value)
    {
        booleans.put(key, value);
    }
}
