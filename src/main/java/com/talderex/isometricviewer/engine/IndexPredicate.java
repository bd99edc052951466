/*
 * Test that answers a boolean for an integer index.
 */
package com.talderex.isometricviewer.engine;

public interface IndexPredicate {

    boolean get(int index);
}
