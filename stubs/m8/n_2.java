package m8;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in (the ViewPager2 library under a shrunk name no jar has; not served): a pager over a recycler view (i), f the current item,
 * t whether the user may swipe. */
public class n_2 extends FrameLayout {
    public final RecyclerView i;
    public int f;
    public boolean t = true;
    private int orientation;

    public n_2(Context context) {
        super(context);
        i = new RecyclerView(context);
        addView(i);
    }

    public RecyclerView.Adapter<?> getAdapter() { return i.getAdapter(); }

    public int getOrientation() { return orientation; }

    public void setOrientation(int value) { orientation = value; }
}
