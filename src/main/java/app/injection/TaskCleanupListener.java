/*
 * Completion callback that drops a finished task's completion source from the owner's pending
 * collection, so entries don't linger once their task completes.
 */
package app.injection;

import W3.w_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;

/**
 * Removes the completion source of a finished task from its owner's pending set.
 */
public final class TaskCleanupListener implements OnCompleteListener {
    public final Object owner, task;

    public TaskCleanupListener(Object owner, Object task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onComplete(Task completedTask) {
        w_2 registration = (w_2) owner;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.task;
        // The owner's f object is the lock, and the removal happens while holding it, so other
        // code locking on the same object sees a consistent collection.
        synchronized (registration.f) {
            registration.e.remove(taskCompletionSource);
        }
    }

    public TaskCleanupListener(u5.b_2 task) {
        this.task = Collections.synchronizedMap(new HashMap<>());
        owner = task;
    }
}
