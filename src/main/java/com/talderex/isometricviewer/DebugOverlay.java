package com.talderex.isometricviewer;

/**
 * Debug text that the screens add to while ChunkMath.debug is on; IsometricRenderer logs it once
 * a frame and clears it.
 */
public final class DebugOverlay {
    private static final DebugOverlay instance = new DebugOverlay();
    private final StringBuilder text = new StringBuilder();

    private DebugOverlay() {
    }

    public static DebugOverlay getInstance() {
        return instance;
    }

    public DebugOverlay addText(String value) {
        text.append(value);
        return this;
    }

    public DebugOverlay addNumber(long value) {
        text.append(value).append(' ');
        return this;
    }

    String takeText() {
        String result = text.toString();
        text.setLength(0);
        return result;
    }
}
