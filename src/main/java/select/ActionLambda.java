/*
 * Four named outcomes, in declaration order: successful, re-register, cancelled and already
 * selected.
 */
package select;

public enum ActionLambda {
  SUCCESSFUL, REREGISTER, CANCELLED, ALREADY_SELECTED
}
