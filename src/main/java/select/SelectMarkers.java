/*
 * Declares five NamedMarker constants, each created once at class load with its own name and the
 * same second argument of 1, so each field refers to one shared instance.
 */
package select;

import markers.NamedMarker;

public abstract class SelectMarkers {
  public static final NamedMarker stateReg = new NamedMarker("STATE_REG", 1);
  public static final NamedMarker stateCompleted = new NamedMarker("STATE_COMPLETED", 1);
  public static final NamedMarker stateCancelled = new NamedMarker("STATE_CANCELLED", 1);
  public static final NamedMarker noResult = new NamedMarker("NO_RESULT", 1);
  public static final NamedMarker paramClause0 = new NamedMarker("PARAM_CLAUSE_0", 1);
}
