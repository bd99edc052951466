/*
 * Declares no members, so implementing it only tags a type.
 */
package com.talderex.isometricviewer.engine;

public interface Marker {
}
