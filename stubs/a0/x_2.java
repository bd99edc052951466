package a0;

/** Stand-in (Compose animation internals under a shrunk name no jar has): a float animation spec: c value, d velocity, e duration in nanoseconds, b end velocity. */
public interface x_2 {
    float c(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float d(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long e(float initialValue, float targetValue, float initialVelocity);

    float b(float initialValue, float targetValue, float initialVelocity);
}
