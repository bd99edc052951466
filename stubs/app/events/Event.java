package app.events;

/** Stand-in (an event under the name the tree uses). */
public class Event {
}
