/*
 * Checked exception with no fields or messages of its own, told apart only by its type.
 */
package com.talderex.isometricviewer.engine;

public final class EngineException extends Exception {
}
