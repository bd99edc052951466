/*
 * Serializable time value kept in milliseconds, with microseconds and whole seconds derived from
 * it. Equality and hashing use only millis, so two values with the same millis are equal even if
 * deserialized micros or seconds differ.
 */
package app.runtime;

import kotlinx.serialization.internal.PluginExceptionsKt;
import format.StringBuilders;
import kotlinx.serialization.Serializable;

@Serializable
public final class TimeValue {
    public static final TimeCompanion Companion;
    public final long micros;
    public final long millis;
    public final long seconds;

    static {
        Companion = new TimeCompanion();
    }

    /**
     * Example: 2500 ms gives micros 2500000 and seconds 2, since long division drops the
     * remainder; -1500 gives seconds -1, rounding toward zero. The micros product wraps around for
     * millis beyond about 9.2e15.
     */
    public TimeValue(long millis) {
        super();
        this.millis = millis;
        this.micros = 1000 * millis;
        this.seconds = millis / 1000;
    }

    /**
     * Bit 0 of state marks millis as present and is required. Bits 1 and 2 mark micros and
     * seconds; when a bit is clear, that field is derived from millis. For example, state 1
     * derives both and state 7 keeps all three as given.
     */
    public TimeValue(int state, long millis, long micros, long seconds) {
        super();
        if (1 != (state & 1)) {
            PluginExceptionsKt.throwMissingFieldException(state, 1, TimeValueSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.millis = millis;
        if ((state & 2) == 0) {
            this.micros = 1000 * millis;
        } else {
            this.micros = micros;
        }
        if ((state & 4) == 0) {
            this.seconds = millis / 1000;
        } else {
            this.seconds = seconds;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean retval;
        if(this == other) retval = true;
        else if(!(other instanceof TimeValue)) retval = false;
        else retval = this.millis == ((TimeValue)other).millis;
        return retval;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.millis);
    }

    @Override
    public final String toString() {
        // Only millis appears in the text; micros and seconds are left out.
        return StringBuilders.appendClosing(new StringBuilder("Time(ms="), this.millis, ')');
    }
}
