/*
 * Wraps an ActionHandler continuation together with the MetricsMutex it waits on, and forwards
 * activity checks, cancellation, context lookup and cleanup straight to the delegate. Both resume
 * paths also clear the owner's state through MetricsMutex.stateUpdater and attach a callback
 * object built from the owner and this wrapper.
 */
package app.concurrency.semaphore;

import com.talderex.isometricviewer.engine.DispatchFunction3;

import kotlin.Unit;

import continuation.ActionHandler;
import continuation.Callback2;
import continuation.Resumable;

import app.buildings.SwitchCallback2;

import util.ListSegment;

import lifecycle.LifecycleRegistry;

import kotlin.coroutines.CoroutineContext;

import markers.Marker;

public final class SemaphoreResumer implements Callback2, Resumable {
    public final ActionHandler delegate;
    public final MetricsMutex owner;
    public SemaphoreResumer(MetricsMutex owner, ActionHandler cont) {
        this.owner = owner;
        this.delegate = cont;
    }
    @Override public final boolean isActive() {
        return delegate.isActive();
    }
    @Override public final void resumeWith(Object param) {
        delegate.resumeWith(param);
    }
    @Override public final boolean cancel(Throwable cause) {
        return delegate.cancel(cause);
    }
    @Override public final CoroutineContext getContext() {
        return delegate.context;
    }
    @Override public final void onCancellation(Object cause) {
        delegate.onCancellation(cause);
    }
    /**
     * Clears the owner's state unconditionally, before the delegate is resumed with Unit.
     */
    @Override public final void dispatchResume(Object ex, LifecycleRegistry registry) {
        MetricsMutex.stateUpdater.set(owner, null);
        delegate.resumeWithCallback(Unit.INSTANCE, new SwitchCallback2(owner, this));
    }
    @Override public final void cleanup(ListSegment segment, int index) {
        delegate.cleanup(segment, index);
    }
    @Override public final Marker tryResume(Object ex, LifecycleRegistry registry) {
        // Throws ClassCastException unless ex is a Unit.
        Unit unit = (Unit) ex;
        DispatchFunction3 dispatchFunction3 = new DispatchFunction3(owner, this);
        Marker resumeToken = delegate.tryResumeWithCallback(unit, dispatchFunction3);
        // A null token leaves the owner's state as it was; only a non-null token clears it.
        if (resumeToken != null)
            MetricsMutex.stateUpdater.set(owner, null);
        return resumeToken;
    }
}
