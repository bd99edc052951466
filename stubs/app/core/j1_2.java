package app.core;

/** Stand-in (Compose animation internals under a shrunk name no jar has): a vectorized animation spec, as MixedSdkHandler implements it: g value, i duration, j velocity, m end velocity. */
public interface j1_2 {
    p_2 g(long playTimeNanos, p_2 initialValue, p_2 targetValue, p_2 initialVelocity);

    long i(p_2 initialValue, p_2 targetValue, p_2 initialVelocity);

    p_2 j(long playTimeNanos, p_2 initialValue, p_2 targetValue, p_2 initialVelocity);

    p_2 m(p_2 initialValue, p_2 targetValue, p_2 initialVelocity);
}
