/*
 * Shows the container only while rb_flat is checked. Any other choice, including a cleared group
 * (checkedId -1), hides it with GONE, so it takes no layout space.
 */
package app.worlds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.talderex.buildingsformcpe.R;

public final class SelectingModeVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final LinearLayout container;

    public SelectingModeVisibilityListener(LinearLayout container) {
        this.container = container;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int visibility = checkedId == R.id.rb_flat ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }
}
