/*
 * Builds a phased pipeline whose phases depend on kind: kind 1 gets the five receive-side markers
 * in order, and any other kind gets the before, state and after markers. The markers are static,
 * so all instances of one kind share them, and isOrdered returns true for every kind.
 */
package app.http;

import markers.NamedMarker;
import pipeline.PhasedPipeline;

public final class PhaseSet extends PhasedPipeline {
  public static final NamedMarker before = new NamedMarker("Before", 4);
  public static final NamedMarker state = new NamedMarker("State", 4);
  public static final NamedMarker after = new NamedMarker("After", 4);
  public static final NamedMarker receive = new NamedMarker("Receive", 4);
  public static final NamedMarker parse = new NamedMarker("Parse", 4);
  public static final NamedMarker transform = new NamedMarker("Transform", 4);
  /**
   * A separate instance from state, although it carries the same name; the receive list uses this
   * one.
   */
  public static final NamedMarker receiveState = new NamedMarker("State", 4);
  public static final NamedMarker receiveAfter = new NamedMarker("After", 4);
  public final boolean ordered;
  public final int kind;

  public PhaseSet(int kind) {
    super(kind == 1 ? new NamedMarker[] {receive, parse, transform,
        receiveState, receiveAfter} : new NamedMarker[] {before, state, after});
    this.kind = kind;
    this.ordered = true;
  }

  @Override
  public final boolean isOrdered() {
    switch (kind) {
      case 0:
        return ordered;
      default:
        return ordered;
    }
  }
}
