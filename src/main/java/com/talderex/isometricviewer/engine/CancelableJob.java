/*
 * Keeps a target object and two flags under the instance lock: cancelled records that cancel has
 * begun, and cancelling records that its action is still running. cancel sets both flags, runs the
 * action outside the lock, then clears cancelling and wakes waiters. accepts returns true once
 * cancel has fully finished and otherwise defers to the target. build, cancel and accepts each
 * cast target to a different type, so an instance works only with the methods that match what it
 * was given.
 */
package com.talderex.isometricviewer.engine;

public final class CancelableJob {
    public Object target;
    public boolean cancelled;
    public boolean cancelling;

    public CancelableJob(Object obj, boolean z, boolean z2) {
        this.target = obj;
        this.cancelled = z;
        this.cancelling = z2;
    }

    public auth.model.CredentialRequest build() {
        return new auth.model.CredentialRequest(this.cancelled, (String) this.target, null, this.cancelling, null, null, false);
    }

    // Runs the cancel action once; waiters are notified when it finishes.
    public void cancel() {
        com.applovin.impl.w9_2 listener;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            // Both flags are set while the lock is held, so a concurrent caller sees cancelled and
            // returns early. The action itself runs after the lock is released.
            this.cancelled = true;
            this.cancelling = true;
            listener = (com.applovin.impl.w9_2) this.target;
        }
        if (listener != null) {
            try {
                Runnable runnable = (Runnable) listener.d;
                i8.z_2 pending = (i8.z_2) listener.e;
                Runnable runnable2 = (Runnable) listener.f;
                if (runnable == null) {
                    pending.cancel();
                    runnable2.run();
                } else {
                    runnable.run();
                }
            } catch (Throwable th) {
                // On failure, cancelling is still cleared and waiters are woken before the
                // exception is rethrown, so no waiter stays blocked on a cancel that died.
                synchronized (this) {
                    this.cancelling = false;
                    notifyAll();
                }
                throw th;
            }
        }
        synchronized (this) {
            this.cancelling = false;
            notifyAll();
        }
    }

    public boolean accepts(on.c_2 item) {
        if (this.cancelled && !this.cancelling) {
            return true;
        }
        return ((on.m_2) this.target).c.h(item);
    }

    public boolean acceptsFirst(gn.e_2 items) {
        if (items.isEmpty()) {
            // With no items, the result falls back to whether cancel has fully completed.
            return this.cancelled && !this.cancelling;
        }
        return accepts(items.k());
    }

    public CancelableJob() {}
}
