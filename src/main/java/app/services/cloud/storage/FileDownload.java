/*
 * Runs one HTTP GET into a file and reports the outcome on the main thread. The constructor
 * submits the work to a shared thread pool at once. The worker posts complete() to the main
 * looper, which records the outcome and fires the listeners registered so far. Later registrations
 * read that recorded state directly.
 */
package app.services.cloud.storage;

import android.os.Handler;
import android.os.Looper;

import app.services.base.core.tasks.FailureListener;
import app.services.base.core.tasks.SuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A download of one object into a file, run off the main thread. Its listeners are called on the
 * main thread once the file is complete (success) or when the server or the connection fails; a
 * listener added after that is called at once.
 */
public final class FileDownload
{
    /**
     * Daemon threads do not hold the process open while downloads are pending. The cached pool
     * reuses idle threads and creates new ones for concurrent downloads.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "file-download");
        thread.setDaemon(true);
        return thread;
    });

    private final File file;
    private final List<SuccessListener> successListeners = new ArrayList<>();
    private final List<FailureListener> failureListeners = new ArrayList<>();
    /**
     * Set once, on the main thread, when the outcome is known; failure stays null on success.
     */
    private boolean complete;
    private Exception failure;

    FileDownload(final String url, final File file)
    {
        this.file = file;
        // The handler is bound to the main looper here, so the outcome is always delivered there,
        // whatever thread runs the download.
        final Handler mainThread = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            Exception result = null;
            try
            {
                download(url);
            }
            catch (IOException e)
            {
                result = e;
            }
            // Copied into a final local because the posted lambda can capture only effectively
            // final variables.
            final Exception outcome = result;
            // Because completion is posted, listeners added during the current main-thread task,
            // as in an activity's onCreate, are already registered when complete() runs.
            mainThread.post(() -> complete(outcome));
        });
    }

    private void download(final String url) throws IOException
    {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            // Any status other than 200 becomes an IOException before the file is opened. For
            // example, a missing object yields "HTTP 404 for <url>".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // Both streams close even if the copy fails midway; a partial file is then left behind
            // and failure is reported.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file))
            {
                in.transferTo(out);
            }
        }
        finally
        {
            // Releases the connection on success and on every error path.
            connection.disconnect();
        }
    }

    private void complete(final Exception outcome)
    {
        complete = true;
        failure = outcome;

        // Both lists are walked on every outcome, and each call overload acts only when the
        // outcome matches its kind, so on failure no success listener runs.
        for (SuccessListener listener : successListeners)
        {
            call(listener);
        }
        for (FailureListener listener : failureListeners)
        {
            call(listener);
        }
    }

    private void call(final SuccessListener listener)
    {
        if (failure == null)
        {
            listener.onSuccess(file);
        }
    }

    private void call(final FailureListener listener)
    {
        if (failure != null)
        {
            listener.onFailure(failure);
        }
    }

    public FileDownload addOnSuccessListener(final SuccessListener listener)
    {
        // After completion the listener is not stored; it runs at once, and only if the recorded
        // outcome matches its kind.
        if (complete)
        {
            call(listener);
        }
        else
        {
            successListeners.add(listener);
        }
        return this;
    }

    public FileDownload addOnFailureListener(final FailureListener listener)
    {
        if (complete)
        {
            call(listener);
        }
        else
        {
            failureListeners.add(listener);
        }
        return this;
    }
}
