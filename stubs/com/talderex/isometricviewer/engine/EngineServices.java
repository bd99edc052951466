package com.talderex.isometricviewer.engine;

/**
 * Stand-in for the realtime database's core context under the name the tree uses (the database is not rebuilt): the event
 * target that raised events go to, and a logger for each component by name.
 */
public class EngineServices {
    public Object eventSource;

    public Object getService(String name) {
        return new sync.LogWriter(name);
    }
}
