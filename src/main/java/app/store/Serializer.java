/*
 * Contract for turning a value into bytes and back: a default value, plus readFrom and writeTo,
 * which take a Continuation and may throw IOException.
 */
package app.store;

import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation2) throws IOException;

    Object writeTo(Object value, OutputStream outputStream, Continuation continuation2) throws IOException;
}
