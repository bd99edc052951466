package shape;

/** Stand-in for the material library's absolute corner size under an invented name. */
public class FixedCornerSize extends CornerSize {
    public final float value;

    public FixedCornerSize(float value) {
        this.value = value;
    }

    @Override
    public float size() {
        return value;
    }
}
