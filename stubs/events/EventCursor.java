package events;

/** Stand-in for the event cursor that TranslationContinuation keeps across a suspension (a UI library internal, not in the tree). */
public class EventCursor {
}
