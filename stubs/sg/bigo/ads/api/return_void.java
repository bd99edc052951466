// Stand-in for an ad SDK's ad style base class (not served), under its shrunk name: b() tells the style
// apart (the companion styles override it).
package sg.bigo.ads.api;

public class return_void {
    public int b() {
        return 0;
    }
}
