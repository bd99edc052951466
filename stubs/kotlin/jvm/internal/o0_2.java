/* Stand-in for a Kotlin runtime class under a shrunk name that no published jar has: an object cell (the shrunk
   Ref.ObjectRef), its value in c. */
package kotlin.jvm.internal;

public final class o0_2 {
    public Object c;
}
