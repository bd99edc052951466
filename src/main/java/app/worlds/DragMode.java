/*
 * Picks which hint DragHintView.onDraw draws; NONE draws nothing.
 */
package app.worlds;

public enum DragMode {
    NONE,
    DRAG_BUILDING,
    DRAG_AND_FLY
}
