/*
 * Every kind returns true, so a view using this listener reports each touch as handled and its own
 * onTouchEvent is not called for it.
 */
package app.jaldevo;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event, whatever its kind.
public final class ConsumeTouchListener implements View.OnTouchListener {

  public final int kind;

  public ConsumeTouchListener(int i) {
    this.kind = i;
  }

  @Override // android.view.View.OnTouchListener
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (this.kind) {
      case 0:
        return true;

      case 1:
        return true;

      default:
        return true;
    }
  }
}
