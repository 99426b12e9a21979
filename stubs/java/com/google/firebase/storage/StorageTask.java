// Stand-in for com.google.firebase.storage.StorageTask (Firebase Storage is not available here):
// a Task (backed by a real play-services Task) that can also report progress and be cancelled.
// Its listener methods return the StorageTask so they chain as with the real SDK, and as there a
// cancelled task also calls the failure listeners.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * A cancelled task reaches failure listeners as a plain Exception, not as a StorageException with
 * code ERROR_CANCELED as in Firebase Storage. Failed uploads also never give a StorageException.
 * There is no pause or resume. Progress listeners take no executor or activity and are always
 * called on the main looper.
 */
public abstract class StorageTask<ResultT> extends Task<ResultT> {

    final CancellationTokenSource mCancellation = new CancellationTokenSource();
    final TaskCompletionSource<ResultT> mSource = new TaskCompletionSource<>(mCancellation.getToken());
    private final Task<ResultT> mTask = mSource.getTask();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnProgressListener<? super ResultT>> mProgressListeners = new CopyOnWriteArrayList<>();

    /**
     * Cancels the task if it is still running; true if it was.
     */
    public boolean cancel() {
        if (mTask.isComplete()) {
            return false;
        }
        mCancellation.cancel();
        onCanceled();
        return true;
    }

    /**
     * Stops the work behind the task.
     */
    abstract void onCanceled();

    /**
     * Calls the progress listeners on the main looper, unless the task has ended by then.
     */
    void reportProgress(final ResultT snapshot) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mTask.isComplete()) {
                    for (OnProgressListener<? super ResultT> listener : mProgressListeners) {
                        listener.onProgress(snapshot);
                    }
                }
            }
        });
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        mProgressListeners.add(listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return mTask.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return mTask.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return mTask.isCanceled();
    }

    @Override
    public ResultT getResult() {
        return mTask.getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(@NonNull Class<X> exceptionType) throws X {
        return mTask.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return mTask.getException();
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<? super ResultT> listener) {
        mTask.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super ResultT> listener) {
        mTask.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super ResultT> listener) {
        mTask.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull OnFailureListener listener) {
        mTask.addOnFailureListener(listener);
        mTask.addOnCanceledListener(failureOnCancel(listener));
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        mTask.addOnFailureListener(executor, listener);
        mTask.addOnCanceledListener(executor, failureOnCancel(listener));
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        mTask.addOnFailureListener(activity, listener);
        mTask.addOnCanceledListener(activity, failureOnCancel(listener));
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCanceledListener(@NonNull OnCanceledListener listener) {
        mTask.addOnCanceledListener(listener);
        return this;
    }

    private static OnCanceledListener failureOnCancel(final OnFailureListener listener) {
        return new OnCanceledListener() {
            @Override
            public void onCanceled() {
                listener.onFailure(new Exception("The operation was cancelled."));
            }
        };
    }
}
