package shape;

/** Stand-in for the material library's shape appearance under an invented name (its fields have no public route): the four corners, their sizes and the four edges. */
public class ShapeModel {
    public final int kind;
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public BaseLayer topEdge;
    public BaseLayer rightEdge;
    public BaseLayer bottomEdge;
    public BaseLayer leftEdge;

    public ShapeModel(int kind) {
        this.kind = kind;
    }
}
