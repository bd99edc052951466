/*
 * Runnable that fills a shared AtomicReference with a value for the app whose id comes from
 * settings, chosen by type. Type 0 uses fetchValue with the short timeout, type 1 uses
 * fetchValueWithTimeout with the long timeout, and any other type hands the reference to a
 * ConnectionTask posted on the block picker. For types 0 and 1 a caller waits on the reference's
 * monitor, and this task sets the value and notifies while holding it.
 */
package app.model;

import android.os.Bundle;
import core.HeaderTarget;
import app.dispatch.ConnectionTask;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredResultTask implements Runnable {
	public final AtomicReference result;
	public final AppService owner;
	public final int type;

	public DeferredResultTask(final AppService owner, final AtomicReference result, final int type) {
		this.type = type;
		this.result = result;
		// The connection variant skips the null check.
		this.owner = type == 2 ? owner : Objects.requireNonNull(owner);
	}

	@Override
	final public void run() {
		switch (type) {
			case 0: {
				// The notify in the finally block wakes the waiting thread even when the fetch
				// throws, leaving the reference unset.
				synchronized (result) {
					try {
						final Logger2 app = (Logger2)owner.app;
						final Object value = app.service.fetchValue(app.settings().appId(),
								AddonBuildException.TIMEOUT_SHORT);
						result.set(value);
					} finally {
						result.notify();
					}
				}
				break;
			}
			case 1: {
				synchronized (result) {
					try {
						final Logger2 app = (Logger2)owner.app;
						final Object value = app.service.fetchValueWithTimeout(app.settings().appId(),
								AddonBuildException.TIMEOUT_LONG);
						result.set(value);
					} finally {
						result.notify();
					}
				}
				break;
			}
			default: {
				final HeaderTarget capture = owner;
				final DeferredAction action = ((Logger2)capture.app).deferredAction;
				Logger2.checkDeferredAction(action);
				final Bundle params = action.config.clear();
				final BlockPickerScreen app = ((Logger2)capture.app).blockPicker();
				final AtomicReference tunnel = result;
				app.prepare();
				app.prepareInternal();
				final AppMetadata metadata = app.getAppMetadata(false);
				app.post(new ConnectionTask(15, app, tunnel, metadata, params, false));
				break;
			}
		}
	}
}
