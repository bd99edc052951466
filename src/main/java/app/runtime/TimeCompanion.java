/*
 * Companion whose serializer() returns TimeValueSerializer.INSTANCE for TimeValue.
 */
package app.runtime;

import kotlinx.serialization.KSerializer;

public final class TimeCompanion {
    public final KSerializer serializer() {
        return TimeValueSerializer.INSTANCE;
    }
}
