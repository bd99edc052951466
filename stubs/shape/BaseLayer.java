package shape;

/** Stand-in for the material library's edge treatment under an invented name: a plain edge (its kind). */
public class BaseLayer {
    public final int kind;

    public BaseLayer(int kind) {
        this.kind = kind;
    }
}
