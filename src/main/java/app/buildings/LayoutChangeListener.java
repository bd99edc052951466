package app.buildings;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talderex.buildingsformcpe.AdsSingleton;

/**
 * Kind 0 hands the change to AdsSingleton with target as a Context; any other kind treats target
 * as a RecyclerView.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
  public final int kind;
  public final Object target;

  public LayoutChangeListener(Object target, int k) {
    this.kind = k;
    this.target = target;
  }

  @Override
public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
      case 0:
        AdsSingleton.onBannerLayoutChanged((Context) this.target, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        return;

      default: {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // Only width changes post work; height-only changes do nothing. Posting runs it after the
        // current layout pass.
        if ((right - left) != (oldRight - oldLeft)) {
            recyclerView.post(new DispatchRunnable(recyclerView, 2));
          }
        return;
      }
    }
  }
}
