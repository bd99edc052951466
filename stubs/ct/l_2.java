package ct;

/** Kotlin's Result under the shrunk name the merged runnables use: b, the failure of a boxed result (a value, or the failure that
 * kotlin.ResultKt.createFailure makes), else null. */
public final class l_2 {
    private l_2() {}

    public static Throwable b(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
