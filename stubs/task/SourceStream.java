package task;

/** Stand-in for a library internal under an invented name (no jar has it): the byte stream of a loaded source. */
public abstract class SourceStream extends java.io.InputStream {
}
