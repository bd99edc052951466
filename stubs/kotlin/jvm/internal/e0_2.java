/* Stand-in for a Kotlin runtime class under a shrunk name that no published jar has: a boolean cell (the shrunk
   Ref.BooleanRef), its value in c; the int constructor is the shrinker's variant with an unused marker. */
package kotlin.jvm.internal;

public final class e0_2 {
    public boolean c;

    public e0_2() {
    }

    public e0_2(int unused) {
    }
}
