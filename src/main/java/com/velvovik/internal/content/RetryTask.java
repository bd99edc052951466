/*
 * Restarts an AbstractAdContent's automatic load when its retry timer fires, logging the retry
 * count.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.threads.PendingTask;

import java.lang.ref.WeakReference;

public final class RetryTask extends PendingTask {

    public final WeakReference ref;

    public RetryTask(WeakReference ref) {
        this.ref = ref;
    }

    @Override
    public void run() {
        handler = null;
        AbstractAdContent adContent = (AbstractAdContent) ref.get();
        // Stops if the content is gone, if Logger2.deferUntilActive takes the task, or if autoload
        // has been turned off.
        if (adContent == null || Logger2.deferUntilActive(this) || !adContent.autoloadEnabled)
            return;

        Logger2.log(3, adContent, "Automatic request retry #" + adContent.retryCount);
        adContent.loadMode = 1;
        adContent.loadAdFormat(adContent.request.adType);
    }
}
