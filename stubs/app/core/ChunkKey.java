package app.core;

import androidx.compose.animation.core.AnimationVector;

/** Stand-in for the animation library's vectorized animation spec under this name (not in the tree). */
public interface ChunkKey {
    AnimationVector valueAt(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector velocityAt(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector endVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    long duration(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    boolean isEndless();
}
