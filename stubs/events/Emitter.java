// Stand-in for an encoder's output under a renamed name no jar has (not served): the fields an event is written with,
// by key (app.actions.BatchUpdate kind 0 writes a time).
package events;

public interface Emitter {
    Emitter emit(Object key, long value);
}
