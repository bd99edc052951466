package widget;

/** Stand-in for a UI library's visibility state under a renamed name (not served under this name): its state. */
public class VisibilityController {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
