/*
 * Stand-in for the Play services task: the outcome of some work, finished once through its
 * TaskCompletionSource. Listeners run on the thread that finishes the task, or at once (on the
 * adding thread) when added to a task that has already finished.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Task {

    private boolean complete;
    private boolean successful;
    private Object result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    Task() {
    }

    public boolean isSuccessful() {
        return complete && successful;
    }

    public Task addOnCompleteListener(final OnCompleteListener listener) {
        whenFinished(() -> listener.onComplete(this));
        return this;
    }

    /**
     * Like {@link #addOnCompleteListener(OnCompleteListener)}, but the listener is dropped, and
     * never runs, once the activity stops before the task finishes.
     */
    public Task addOnCompleteListener(final Activity activity, final OnCompleteListener listener) {
        if (complete) {
            listener.onComplete(this);
            return this;
        }
        final ActivityListener call = new ActivityListener(activity, listener);
        activity.registerActivityLifecycleCallbacks(call);
        pending.add(call);
        return this;
    }

    public Task addOnSuccessListener(final OnSuccessListener listener) {
        whenFinished(() -> {
            if (successful) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task addOnFailureListener(final OnFailureListener listener) {
        whenFinished(() -> {
            if (!successful) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    /** Records the outcome and runs the waiting listeners in the order they were added. */
    void finish(boolean successful, Object result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.successful = successful;
        this.result = result;
        this.exception = exception;
        final List<Runnable> calls = new ArrayList<>(pending);
        pending.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }

    private void whenFinished(Runnable call) {
        if (complete) {
            call.run();
        } else {
            pending.add(call);
        }
    }

    /** A listener bound to an activity: dropped when the activity stops before the task ends. */
    private final class ActivityListener
            implements Runnable, Application.ActivityLifecycleCallbacks {

        private final Activity activity;
        private final OnCompleteListener listener;

        ActivityListener(Activity activity, OnCompleteListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void run() {
            activity.unregisterActivityLifecycleCallbacks(this);
            listener.onComplete(Task.this);
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            pending.remove(this);
            activity.unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityResumed(Activity resumed) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
        }
    }
}
