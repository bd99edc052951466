/*
 * Contract for turning objects into strings and back, with checks and conversion that may throw
 * IOException and a hook for reporting errors.
 */
package com.talderex.isometricviewer.engine;

import java.io.IOException;

public interface ObjectCodec {
    Object convert(Object obj, String str) throws IOException;

    Object deserialize(String str) throws IOException;

    boolean isSupported(Object obj) throws IOException;

    void reportError(Exception error);

    String serialize(Object obj) throws IOException;

    void validate(Object obj) throws IOException;
}
