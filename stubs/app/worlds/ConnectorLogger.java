package app.worlds;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import analytics.Connector;
import logging.EventLogger;

/** Stand-in for the crash reporter's analytics logger over the connector, under this name (no jar has it): the events it was handed are kept. */
public final class ConnectorLogger implements EventLogger {
    public final Connector connector;
    public final int kind;
    public final List<Bundle> events = new ArrayList<>();

    public ConnectorLogger(Connector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void log(Bundle data) {
        events.add(data);
    }
}
