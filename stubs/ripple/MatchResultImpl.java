package ripple;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.core4.SecureHolder;

/** Stand-in for the design library's ripple container under this name (no jar has it): a view that holds at most maxHostViews ripple hosts, the map of nodes to hosts and the hosts released for reuse. */
public class MatchResultImpl extends FrameLayout {
    public final int maxHostViews = 5;
    public final ArrayList hostViews = new ArrayList();
    public final ArrayList unusedViews = new ArrayList();
    public final SecureHolder assignments = new SecureHolder();
    public int nextHostIndex;

    public MatchResultImpl(Context context) {
        super(context);
    }
}
