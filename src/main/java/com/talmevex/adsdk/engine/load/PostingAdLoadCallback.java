/*
 * Shields the caller's AdLoadCallback behind TaskExecutor. Each result is posted as a task instead
 * of being called inline, and a wrapper without a delegate drops results without posting anything.
 */
package com.talmevex.adsdk.engine.load;

import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.base.common.task.TaskExecutor;

/**
 * Callback wrapper that dispatches results through the task executor.
 *
 * @param <T> the type of ad this callback reports on
 */
 public final class PostingAdLoadCallback<T extends Ad> implements AdLoadCallback<T> {
    /**
     * Null when built with the no-argument constructor; the null check runs at call time, before
     * posting.
     */
    private AdLoadCallback<T> delegate;

     public PostingAdLoadCallback() {
    }
    
     public PostingAdLoadCallback(AdLoadCallback<T> p_Callback) {
        this.delegate = p_Callback;
    }

     /**
      * Static accessor used from the posted runnables to reach the delegate.
      */
     public static AdLoadCallback getDelegate(PostingAdLoadCallback p_Callback) {
        return p_Callback.delegate;
    }
    
    @Override
     public final void onAdLoaded(final T ad) {
        if (this.delegate != null) {
            // Posting makes delivery asynchronous, so the delegate runs after the loader's own
            // cleanup has finished.
            TaskExecutor.post(2, new Runnable() {

                @Override
                public void run() {
                    getDelegate(PostingAdLoadCallback.this).onAdLoaded(ad);
                }
            });
        }
    }
    
    @Override
     public final void onError(final AdError error) {
        if (this.delegate != null) {
            TaskExecutor.post(2, new Runnable() {

                @Override
                public void run() {
                    getDelegate(PostingAdLoadCallback.this).onError(error);
                }
            });
        }
    }
}
