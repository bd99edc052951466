/*
 * IOException subclass that adds no fields or constructors of its own.
 */
package app.tasks;

import java.io.IOException;

public final class LoadException extends IOException {
}
