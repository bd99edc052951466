package kotlin.jvm.internal;

/** A shrunk class of the Kotlin runtime under a name no jar has: an int cell with its start value. */
public final class g0_2 {
    public int element;

    public g0_2(int element) {
        this.element = element;
    }
}
