package app.core;

/** Stand-in for a library internal under a name no jar has: a receiver of long values (LongConsumerAdapter kind 0 hands them on). */
public interface LongReceiver {
    void onLong(long value);
}
