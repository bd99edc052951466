/*
 * Holds the constant ZERO; loading the class creates an AtomicLong.
 */
package com.talderex.isometricviewer.engine;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Constants {
    public static final int ZERO = 0;

    static {
        new AtomicLong();
    }
}
