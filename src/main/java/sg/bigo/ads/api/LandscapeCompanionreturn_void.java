/*
 * Companionreturn_void variant whose final b() returns 1 instead of 0, so no further subclass can
 * change it.
 */
package sg.bigo.ads.api;

public class LandscapeCompanionreturn_void extends Companionreturn_void {
    @Override // sg.bigo.ads.api.Companionreturn_void, sg.bigo.ads.api.return_void
    public final int b() {
        return 1;
    }
}
