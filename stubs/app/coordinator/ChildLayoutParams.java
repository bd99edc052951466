package app.coordinator;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class ChildLayoutParams extends android.view.ViewGroup.LayoutParams {
    public ChildLayoutParams() {
        super(0, 0);
    }

    public app.coordinator.ChildBehavior behavior;
}
