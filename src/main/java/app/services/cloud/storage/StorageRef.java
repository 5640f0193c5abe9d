/*
 * Immutable BUCKET/OBJECT path that builds child paths and starts downloads of itself.
 */
package app.services.cloud.storage;

import java.io.File;

/**
 * Reference to an object in the cloud storage, as BUCKET/OBJECT
 */
public final class StorageRef
{
    private final String path;

    StorageRef(final String path)
    {
        this.path = path;
    }

    /**
     * Returns the reference to a path below this one
     */
    public StorageRef child(final String childPath)
    {
        // Joins with one slash: "b/p" with child "x/1.jpg" gives "b/p/x/1.jpg".
        return new StorageRef(path + "/" + childPath);
    }

    /**
     * Starts downloading the object into the file
     */
    public FileDownload getFile(final File file)
    {
        // The endpoint is read here, so the download uses whatever the property holds at this
        // moment.
        return new FileDownload(CloudStorage.endpoint() + "/" + path, file);
    }
}
