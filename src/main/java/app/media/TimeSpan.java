/*
 * An immutable pair of two longs that compares equal when both start and duration match.
 */
package app.media;

public final class TimeSpan {

  public final long startUs;
  public final long durationUs;

  public TimeSpan(long startUs, long durationUs) {
    this.startUs = startUs;
    this.durationUs = durationUs;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TimeSpan)) {
      return false;
    }
    TimeSpan other = (TimeSpan) obj;
    return startUs == other.startUs && durationUs == other.durationUs;
  }

  @Override
  public int hashCode() {
    // Each long is cut to its low 32 bits first, so values that differ only above bit 31 share a
    // hash.
    return ((int) startUs) * 31 + (int) durationUs;
  }
}
