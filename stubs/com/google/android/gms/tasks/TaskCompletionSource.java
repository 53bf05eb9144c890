/* Stand-in for the Play services task source: whoever does the work finishes its task here. */
package com.google.android.gms.tasks;

public class TaskCompletionSource {

    private final Task task = new Task();

    public Task getTask() {
        return task;
    }

    /** Finishes the task successfully; its listeners run now, on this thread. */
    public void setResult(Object result) {
        task.finish(true, result, null);
    }

    /** Fails the task with the given exception; its listeners run now, on this thread. */
    public void setException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception cannot be null");
        }
        task.finish(false, null, exception);
    }
}
