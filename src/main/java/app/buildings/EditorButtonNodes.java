/*
 * Creates a new RenderNode, with a debug name, for an editor button's base layer or its label
 * layer on each call.
 */
package app.buildings;

import android.graphics.RenderNode;

public abstract class EditorButtonNodes {
  public static RenderNode createBaseNode() {
    return new RenderNode("editor-button-base");
  }

  public static RenderNode createLabelNode() {
    return new RenderNode("editor-button-label");
  }
}
