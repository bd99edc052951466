package kotlin.jvm.internal;

/** Stand-in for the standard library's reflection holder under its shrunk name (no jar has it): the reflection factory (a). */
public final class j0_2 {
    public static final ReflectionFactory a = new ReflectionFactory();

    private j0_2() {
    }
}
