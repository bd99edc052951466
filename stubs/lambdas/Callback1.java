package lambdas;

/** Stand-in for a Kotlin function type under a shrunk name no jar has: the one-argument callback a social call's
 *  result goes to (SocialAuthFailureHandler). */
public interface Callback1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
