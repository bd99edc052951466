package lambdas;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class LambdaFunction {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public LambdaFunction() {
    }

    public LambdaFunction(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }

    public LambdaFunction(int p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
    }
}
