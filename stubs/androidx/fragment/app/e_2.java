package androidx.fragment.app;

/**
 * Stand-in for the fragment library's animation effect under its shrunk name (the served class is package-private, with
 * no public route): an effect with the animation info whose operation it completes.
 */
public class e_2 extends SpecialEffectsController.Effect {
    public final DefaultSpecialEffectsController.SpecialEffectsInfo c;

    public e_2(DefaultSpecialEffectsController.SpecialEffectsInfo c) {
        this.c = c;
    }
}
