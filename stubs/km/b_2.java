package km;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): the step run after a reCAPTCHA token, a task continuation. */
public interface b_2 extends com.google.android.gms.tasks.Continuation<Object, com.google.android.gms.tasks.Task<Object>> {
}
