/*
 * Bridges a deferred analytics connector to the sender and logger roles of a shared StateHolder.
 * Until handle succeeds, register queues each registry in pending while still passing it to the
 * placeholder delegate, and log goes to the fallback listener. When the connector arrives and a
 * subscription succeeds, handle assigns the pending registries to a new delegate and swaps in the
 * new delegate and listener under the holder's lock.
 */
package lifecycle.state;

import android.os.Bundle;

import analytics.Connector;
import analytics.ConnectorImpl;

import app.actions.BaseLayer;

import notifications.MultiTypeHolder;

import java.util.ArrayList;
import java.util.Iterator;

import app.worlds.ConnectorLogger;

import deferred.DeferredHandler;
import deferred.DeferredValue;

import firebase.LifecycleRegistry;

import listening.Result;

import logging.EventLogger;

import sending.PlaceholderSender;
import sending.Sender;

import com.velvovik.adapters.exchange.rendering.sdk.b_2;

public final class StateListener implements Sender, EventLogger, DeferredHandler {
    public final StateHolder state;

    public StateListener(StateHolder state) {
        this.state = state;
    }

    /**
     * Locks the holder so the placeholder check and the registration cannot interleave with the
     * swap in handle.
     */
    @Override
    public final void register(LifecycleRegistry registry) {
        StateHolder state = this.state;
        synchronized (state) {
            Sender delegate = (Sender) state.delegate;
            // Registrations made before the real sender exists are replayed later
            if (delegate instanceof PlaceholderSender) {
                ((ArrayList) state.pending).add(registry);
            }
            ((Sender) state.delegate).register(registry);
        }
    }

    @Override
    public final void handle(DeferredValue deferred) {
        StateHolder state = this.state;
        Connector provider = (Connector) deferred.get();
        ConnectorLogger bridge2 = new ConnectorLogger(provider, 11);
        Result builder = new Result('\0', 11);
        // Tries "clx" first and falls back to "crash"; if both return null, the placeholder and
        // fallback stay in place.
        BaseLayer analytics = ((ConnectorImpl) provider).subscribe("clx", builder);
        if (analytics == null) {
            analytics = ((ConnectorImpl) provider).subscribe("crash", builder);
        }
        if (analytics != null) {
            MultiTypeHolder delegate = new MultiTypeHolder('\0', 18);
            b_2 listener = new b_2(bridge2);
            // pending is read and both fields are replaced in one locked block, so a concurrent
            // register either lands in pending first or reaches the new delegate.
            synchronized (state) {
                Iterator i = ((ArrayList) state.pending).iterator();
                while (i.hasNext()) {
                    // Each queued registry is assigned to handler in turn, so the last one queued
                    // remains set.
                    delegate.handler = (LifecycleRegistry) i.next();
                }
                builder.sender = delegate;
                builder.logger = listener;
                state.delegate = delegate;
                state.listener = listener;
            }
        }
    }

    /**
     * Reads the volatile listener without locking, so a log call goes to whichever listener is
     * current at that moment.
     */
    @Override
    public final void log(Bundle data) {
        ((EventLogger) this.state.listener).log(data);
    }
}
