package app.dispatch2;

/**
 * Holds a {@linkplain #timeline timeline}, the {@link #windowIndex index} of a window in this
 * timeline and the {@link #positionUs position} within this window.
 */
public final class TimelinePosition {
  /** The timeline. */
  public final Timeline timeline;
  /** The window index within the timeline. */
  public final int windowIndex;
  /** The position within the specified window, in microseconds. */
  public final long positionUs;

  /**
   * Creates a new timeline position.
   *
   * @param timeline The timeline.
   * @param windowIndex The index of the target window in the timeline.
   * @param positionUs The position within the specified window, in microseconds.
   */
  public TimelinePosition(Timeline timeline, int windowIndex, long positionUs) {
    // Nothing is validated. windowIndex is not checked against the timeline's window count, and
    // the references are stored as given.
    this.timeline = timeline;
    this.windowIndex = windowIndex;
    this.positionUs = positionUs;
  }
}
