/*
 * Subclass of return_void whose b() returns 0.
 */
package sg.bigo.ads.api;

public class Companionreturn_void extends return_void {

    /**
     * LandscapeCompanionreturn_void overrides this to return 1.
     */
    @Override // sg.bigo.ads.api.return_void
    public int b() {
        return 0;
    }
}
