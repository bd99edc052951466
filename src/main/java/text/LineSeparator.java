/*
 * Three line-ending kinds: a carriage return alone, a carriage return followed by a line feed, and
 * a line feed.
 */
package text;

public enum LineSeparator {
  CR,
  CRLF,
  LF
}
