/* Stand-in for a Kotlin runtime class under a shrunk name that no published jar has, which the ad SDK's
   deferred calls take (no member of it is used here). */
package kotlin.jvm.internal;

public final class h0_2 {
}
