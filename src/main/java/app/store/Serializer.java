package app.store;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import continuation.Continuation2;

/**
 * Converts values to and from streams; both stream calls take a continuation and may throw
 * IOException.
 */
public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation2 continuation2) throws IOException;

    Object writeTo(Object value, OutputStream outputStream, Continuation2 continuation2) throws IOException;
}
