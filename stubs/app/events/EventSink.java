package app.events;

/** Stand-in (an event sink under the name the tree uses). */
public interface EventSink {
    void onEvent(Event event);
}
