/*
 * Two choices for a conflict: open it, or reject and keep.
 */
package app.buildings;

public enum ConflictChoice {
   OPEN,
   REJECT_AND_KEEP;
}
