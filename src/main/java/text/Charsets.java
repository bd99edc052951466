/*
 * Holds DEFAULT_VALUE 0 and, at class load, builds a name-to-charset map of six standard charsets,
 * ordered and compared without regard to case.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class Charsets {
  public static final int DEFAULT_VALUE = 0;

  // Builds a case-insensitive map of the standard charsets; the resulting view is not kept.
  static {
    // Keys compare without regard to case, so a lookup of "utf-8" would find the entry stored
    // under the name UTF-8.
    SortedMap<String, Charset> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    Charset charset;

    charset = StandardCharsets.ISO_8859_1;
    map.put(charset.name(), charset);

    charset = StandardCharsets.US_ASCII;
    map.put(charset.name(), charset);

    charset = StandardCharsets.UTF_16;
    map.put(charset.name(), charset);

    charset = StandardCharsets.UTF_16BE;
    map.put(charset.name(), charset);

    charset = StandardCharsets.UTF_16LE;
    map.put(charset.name(), charset);

    charset = StandardCharsets.UTF_8;
    map.put(charset.name(), charset);

    Collections.unmodifiableSortedMap(map);
  }
}
