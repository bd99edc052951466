package androidx.fragment.app;

/**
 * Stand-in for the fragment library's transition effect under its shrunk name (the served class is package-private,
 * with no public route): whether it runs for a pop.
 */
public class q_2 extends SpecialEffectsController.Effect {
    public boolean o;
}
