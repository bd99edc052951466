/*
 * Runnable that forwards to one i_2 target: mode 0 calls target.h(), and any other mode value
 * calls target.f().
 */
package dispatch;

import com.quarilin.ads.exo.source.dash.i_2;

public final class DispatchRunnable implements Runnable {
  public final int mode;
  public final i_2 target;

  public DispatchRunnable(i_2 target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        target.h();
        break;
      default:
        target.f();
        break;
    }
  }
}
