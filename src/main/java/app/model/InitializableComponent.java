/*
 * Base for components that count themselves on the app when built and run a one-time hook through
 * initialize.
 */
package app.model;

import logging.Logger;

public abstract class InitializableComponent extends BaseComponent {
	public boolean initialized;

	public InitializableComponent(final Logger2 app) {
		super(app);
		((Logger2)this.app).created++;
	}

	public abstract boolean onInitialize();

	/** Reports when the component is not initialized yet. */
	public final void checkInitialized() {
		if (!initialized) {
			Logger.debug("Not initialized");
		}
	}

	/** Initializes just once. */
	public final void initialize() {
		if (!initialized) {
			// A false result marks the component initialized and counts it; true leaves it
			// unmarked, so the next call runs the hook again.
			if (!onInitialize()) {
				((Logger2)app).initializedCount.incrementAndGet();
				initialized = true;
			}
		} else Logger.debug("Can't initialize twice");
	}
}
