package app.buildings;

/** A step run when an interstitial goes up (ProgressRunnable completes the progress bar). */
public interface ColorMath {
    void run();
}
