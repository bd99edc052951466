package app.constraint.widgets;

import java.util.ArrayList;

/** Stand-in for a layout library internal under a name no jar has (not served, not rebuilt): a widget holding children; its layout gives each match-constraint child the container's size. */
public class WidgetContainer extends Widget {
    public static final class Dependencies {
        public boolean needsRebuild;
    }

    public final ArrayList<Widget> children = new ArrayList<>();
    public final Dependencies dependencies = new Dependencies();
    public int measurePass;

    public void layout() {
        for (Widget child : children) {
            if (child.dimensionBehaviors[0] == 3) {
                child.setWidth(getWidth());
            }
            if (child.dimensionBehaviors[1] == 3) {
                child.setHeight(getHeight());
            }
        }
        dependencies.needsRebuild = false;
    }
}
