package analytics;

/** Stand-in for the analytics connector under this name (the served measurement connector's interface has other member names); no member is called. */
public interface Connector {
}
