package sampling;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class Sampler {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Sampler() {
    }

    public Sampler(int p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
    }
}
