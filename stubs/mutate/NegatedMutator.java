package mutate;

/** Stand-in for a library's mutator that shifts by an amount before the one it wraps, under a renamed name (not served under this name). */
public class NegatedMutator implements Mutator {
    public final int amount;
    public final Mutator inner;

    public NegatedMutator(int amount, Mutator inner) {
        this.amount = amount;
        this.inner = inner;
    }
}
