package shape;

/** Stand-in for the material library's corner size under an invented name: the size of a corner in pixels. */
public abstract class CornerSize {
    public abstract float size();
}
