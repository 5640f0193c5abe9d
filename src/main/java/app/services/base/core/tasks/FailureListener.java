/*
 * Single-method callback that receives the exception that ended a failed task.
 */
package app.services.base.core.tasks;

/**
 * Called on the main thread when a task has failed
 */
public interface FailureListener
{
    void onFailure(Exception exception);
}
