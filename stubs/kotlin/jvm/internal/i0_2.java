/* Stand-in for a Kotlin runtime class under a shrunk name that no published jar has: an object cell (the shrunk
   Ref.ObjectRef), its value in c; the int constructor is the shrinker's variant with an unused marker. */
package kotlin.jvm.internal;

public final class i0_2 {
    public Object c;

    public i0_2() {
    }

    public i0_2(int unused) {
    }
}
