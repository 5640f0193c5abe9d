package app.services.cloud.storage;

/**
 * Client of the cloud storage: objects named gs://BUCKET/OBJECT are read over HTTP from
 * ENDPOINT/BUCKET/OBJECT. The endpoint is the system property "cloud.storage.endpoint", by default
 * the public storage address.
 */
public final class CloudStorage
{
    public static final String ENDPOINT_PROPERTY = "cloud.storage.endpoint";
    public static final String DEFAULT_ENDPOINT = "https://storage.googleapis.com";

    private static final CloudStorage instance = new CloudStorage();

    private CloudStorage()
    {
    }

    public static CloudStorage getInstance()
    {
        return instance;
    }

    /**
     * Returns a reference to the object (or folder) named by a gs:// address
     */
    public StorageRef getReference(final String gsUrl)
    {
        if (!gsUrl.startsWith("gs://"))
        {
            throw new IllegalArgumentException("Not a gs:// address: " + gsUrl);
        }

        return new StorageRef(gsUrl.substring("gs://".length()));
    }

    static String endpoint()
    {
        return System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT);
    }
}
