package app.core;

import androidx.compose.animation.core.AnimationVector;

/** Stand-in for the animation library's vectorized animation spec under this name (not in the tree). */
public interface ChunkKey {
    AnimationVector valueAt(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector velocityAt(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    /** The velocity at the end of the animation. */
    default AnimationVector endVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return velocityAt(duration(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    /** The duration in nanoseconds; an implementer gives this or durationNanos (internals: BufferHolder's tween). */
    default long duration(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return durationNanos(initialValue, targetValue, initialVelocity);
    }

    default long durationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return duration(initialValue, targetValue, initialVelocity);
    }

    default boolean isEndless() {
        return false;
    }
}
