// Stand-in for a library's failure type under its shrunk name (not served, not rebuilt): app.buildings.TopicSyncListener
// counts it as a passing failure of a topic operation, to try again. Nothing in the stand-ins throws it.
package wl;

public class k extends Exception {
    public k(String message) {
        super(message);
    }
}
