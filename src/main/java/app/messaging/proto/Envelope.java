/*
 * Immutable wrapper around one Payload, fixed at construction.
 */
package app.messaging.proto;

public final class Envelope {
    public final Payload data;

    public Envelope(Payload data) {
        this.data = data;
    }
}
