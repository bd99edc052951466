/* Stand-in for a Kotlin runtime class under a shrunk name that no published jar has: a long cell (the shrunk
   Ref.LongRef), its value in c; the ad SDK's deferred calls and the search's page callback take it. */
package kotlin.jvm.internal;

public final class h0_2 {
    public long c;
}
