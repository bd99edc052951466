package model;

import app.model.Logger2;

/** Stand-in for the measurement library's session service under a renamed name (not in the tree): its app component and whether it has started. */
public class BuildingDownloader {
    public final Logger2 logger;
    public boolean started;

    public BuildingDownloader(Logger2 logger) {
        this.logger = logger;
    }

    public void ensureReady() {
        Logger2.checkInitialized(logger);
    }

    public void ensureStarted() {
        started = true;
    }
}
