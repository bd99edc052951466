/*
 * Turns held direction buttons into smooth movement, with the arrays indexed by Direction.ordinal.
 * recalculateDirection turns the pressed steps into a unit vector and trims speed. update, called
 * per frame with a millisecond time, eases speed toward currentScale, adds the travelled distance
 * to velocityX/Y/Z and moves smoothedTarget, a level that rises with speed and decays after a
 * slowdown.
 */
package com.talderex.isometricviewer.engine;

import java.util.Arrays;

public final class MovementState {
    public final boolean[] pressed;
    public final boolean[] active;
    public final long[] pressTimes;
    public final long[] releaseTimes;
    public double dirX;
    public double dirY;
    public double dirZ;
    public double velocityX;
    public double velocityY;
    public double velocityZ;
    public double speed;
    public double smoothedTarget;
    public double maxLevel;
    public double decay;
    public Long lastTime;

    public MovementState() {
        pressed = new boolean[Direction.values().length];
        active = new boolean[pressed.length];
        pressTimes = new long[pressed.length];
        releaseTimes = new long[pressed.length];
        Arrays.fill(releaseTimes, -1L);
    }

    public final void update(long frameTime, float scale) {
        double deltaSeconds;
        double targetScale;

        Long lastFrameTime = lastTime;
        // Only a strictly later time advances the state; an equal or earlier time is ignored, and
        // the first call just records the time.
        if (lastFrameTime == null || frameTime > lastFrameTime) {
            lastTime = frameTime;
            if (lastFrameTime == null) return;
            deltaSeconds = (frameTime - lastFrameTime) / 1000.0;
            // A frame gap over 100 ms counts as 100 ms, which caps the movement of one step.
            if (deltaSeconds > 0.1) deltaSeconds = 0.1;

            if (dirX != 0 || dirY != 0 || dirZ != 0) {
                targetScale = currentScale();
                double accelerationNeeded = targetScale - speed;
                if (accelerationNeeded < 0) accelerationNeeded = 0;
                // Speed climbs 2 units per second up to the target. Example: speed 0, target 1 and
                // delta 0.1 s give accelerationTime 0.1, finalSpeed 0.2 and distance 0.2 × 0.5 ×
                // 0.1 = 0.01, which becomes 24 after the 2400 × scale step with scale 1.
                double accelerationTime = Math.min(deltaSeconds, accelerationNeeded * 0.5);
                double finalSpeed = Math.min(targetScale, speed + accelerationTime / 0.5);
                double distanceTraveled = (speed + finalSpeed) * 0.5 * accelerationTime + (deltaSeconds - accelerationTime) * targetScale;
                // Non-finite scales (including NaN) fall back to 0.25
                double safeScale = Math.abs(scale) <= Float.MAX_VALUE ? kotlin.ranges.RangesKt.coerceIn(scale, 0.02f, 2.5f) : 0.25f;
                distanceTraveled = distanceTraveled * 2400.0 * safeScale;
                speed = finalSpeed;
                double moveX = distanceTraveled * dirX;
                double moveY = distanceTraveled * dirY;
                // Vertical movement gets half the horizontal distance.
                double moveZ = dirZ * distanceTraveled * 0.5;
                velocityX += moveX;
                velocityY += moveY;
                velocityZ += moveZ;
            }

            // The level ceiling is 13 while any slot is active and 3 otherwise. The level rises at
            // ceiling / (scale × 0.5) per second, so at 6 per second when no slot is active.
            double maxCeiling = currentScale() > 1 ? 13 : 3;
            double targetLevel = maxCeiling * kotlin.ranges.RangesKt.coerceIn(speed / currentScale(), 0.0, 1.0);
            if (targetLevel >= smoothedTarget) {
                double riseRatePerSecond = maxCeiling / (currentScale() * 0.5);
                double riseTime = deltaSeconds * riseRatePerSecond;
                smoothedTarget = Math.min(targetLevel, smoothedTarget + riseTime);
                maxLevel = smoothedTarget;
                decay = 0.0;
            } else {
                double fallDuration = 0.3;
                decay = Math.min(fallDuration, decay + deltaSeconds);
                // A falling level drops linearly from maxLevel to zero over 0.3 s, but never below
                // targetLevel. With maxLevel 3, the level is 1.5 after 0.15 s.
                double decaySolution = 1 - decay / fallDuration;
                targetScale = Math.max(targetLevel, maxLevel * decaySolution);
                smoothedTarget = targetScale;
            }
        }
    }

    public final double currentScale() {
        boolean[] recentlyActive = active;
        int length = recentlyActive.length;
        int i = 0;
        while (i < length) {
            if (recentlyActive[i]) {
                return 2.0;
            }
            i++;
        }
        return 1.0;
    }

    public final void recalculateDirection() {
        double xLength;
        double yLength;
        double zLength;
        double len;

        xLength = yLength = zLength = 0.0;
        for (Direction v : Direction.values()) {
            if (pressed[v.ordinal()]) {
                xLength += v.dx;
                yLength += v.dy;
                zLength += v.dz;
            }
        }
        // A new direction at 90 degrees or more from the old one, or no pressed key, drops speed
        // to zero. Forward to forward+right keeps the speed; forward to back stops it.
        if (dirX * xLength + dirY * yLength + dirZ * zLength <= 0.0) {
            speed = 0.0;
        }
        // Opposite keys cancel: FORWARD with BACK sums to zero and leaves no direction, while
        // FORWARD with RIGHT gives about 0.707 on x and on y.
        len = Math.sqrt(xLength * xLength + yLength * yLength + zLength * zLength);
        dirX = len > 0.0 ? xLength / len : 0.0;
        dirY = len > 0.0 ? yLength / len : 0.0;
        dirZ = len > 0.0 ? zLength / len : 0.0;
        speed = Math.min(speed, currentScale());
        maxLevel = smoothedTarget;
        decay = 0.0;
    }
}
