package graphics.color;

/** Stand-in for the UI toolkit's transfer function type under this name (no jar has it). */
public interface DoubleTransfer {
    double transform(double x);
}
