/*
 * Owns a pair of RenderNodes created by EditorButtonNodes and clears both of their recorded
 * display lists together.
 */
package app.buildings;

import android.graphics.RenderNode;

public final class DisplayListHolder {
    public final RenderNode primaryNode;
    public final RenderNode secondaryNode;

    public DisplayListHolder() {
        primaryNode = EditorButtonNodes.createBaseNode();
        secondaryNode = EditorButtonNodes.createLabelNode();
    }

    /**
     * Drops only the recorded drawing. The nodes stay usable and can be recorded again.
     */
    public final void discardDisplayLists() {
        primaryNode.discardDisplayList();
        secondaryNode.discardDisplayList();
    }
}
