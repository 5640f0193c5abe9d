/*
 * Callback for a completed task; FileDownload passes its target File.
 */
package app.services.base.core.tasks;

/**
 * Called on the main thread when a task has completed
 */
public interface SuccessListener
{
    void onSuccess(Object result);
}
