/*
 * Base for ad objects that run one timed operation and report how it fails, built on
 * ParameterHolder so each object reads its own settings and, through adapter, its waterfall
 * item's. The object posts itself on its TaskHandler as the timeout. When the timer fires, run
 * reports AdError2.TIMEOUT. reportError logs the failure with the time since startTime and then
 * calls cancelTimeout.
 */
package com.velvovik.internal.content;

import android.app.Activity;
import android.os.Handler;

import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.services.PublisherInfo;
import com.velvovik.internal.threads.TaskHandler;
import com.velvovik.mediation.core.LogSource;
import com.velvovik.sdk.base.HandlerTask;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;

import java.util.HashSet;
import java.util.Set;

public abstract class AdContentBase extends ParameterHolder implements HandlerTask, LogSource {

    public String placementId;
    public TaskHandler handler;

    /**
     * Epoch milliseconds when the operation began; zero or less means not started, and
     * getElapsedMs then returns 0.
     */
    public long startTime;
    public WaterfallItem adapter;

    public AdContentBase(String placementId) {
        super(null);
        this.placementId = placementId;
    }

    @Override
    public final String getAdapterName() {
        WaterfallItem item = adapter;
        if (item != null) {
            String label = item.getLabel();
            if (label != null) return label;
        }
        return "";
    }

    @Override
    public final void setHandler(TaskHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean hasHandler() {
        return handler != null;
    }

    public final Activity getActivity() {
        Activity activity = Logger2.lifecycle.getCurrentActivity();
        if (activity != null) return activity;
        // With no current Activity, code 13 goes through reportError, which also cancels a pending
        // timeout, and the caller gets null.
        reportError(new AdError2(13, null));
        return null;
    }

    public final long getElapsedMs() {
        long timestamp = startTime;
        return timestamp > 0L ? System.currentTimeMillis() - timestamp : 0L;
    }

    @Override
    public Set getParameterKeys() {
        // The union is built in a new set, so neither key set is changed; without an item only the
        // own keys come back.
        Set own = super.getParameterKeys();
        ParameterHolder junior = adapter;
        if (junior != null) {
            Set juniorKeys = junior.getParameterKeys();
            HashSet union = new HashSet(own);
            union.addAll(juniorKeys);
            return union;
        }
        return own;
    }

    @Override
    public void reportError(AdError2 error) {
        int code = error.code;
        // Codes 10 and 8 and any InitException are logged at level 5, all others at level 2.
        int l = (code == 10 || code == 8 || error instanceof InitException) ? 5 : 2;
        if (j0_2.y(this, l)) {
            Logger2.log(l, this,"Failed: " + error + " [" + getElapsedMs() + " ms]");
        }
        cancelTimeout();
    }

    // runnable

    @Override
    public final void run() {
        // The timer has already fired, so the handler is dropped before reportError, whose
        // cancelTimeout then has nothing to remove.
        handler = null;
        reportError(AdError2.TIMEOUT);
    }

    @Override
    public final void cancelTimeout() {
        Handler localHandler = handler;
        if (localHandler != null) localHandler.removeCallbacks(this);
        handler = null;
    }

    @Override
    public PublisherInfo getLogger() {
        return Logger2.publisherInfo;
    }
}
