// Stand-in for the FirebaseUI email screens' "trouble signing in?" link (a sign-in service, not rebuilt), under the
// name the merged click router (ClickRouter kind 0) uses: host is the screen that shows the help fragment in its
// place (z: fragment, tag, with a transition, added to the back stack).
package ui.checkemail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class TroubleSigningInPrompt {
    public static class Host extends FragmentActivity {
        public void z(Fragment fragment, String tag, boolean withTransition, boolean addToBackStack) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (withTransition) transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.replace(android.R.id.content, fragment, tag);
            if (addToBackStack) transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public final Host host;

    public TroubleSigningInPrompt(Host host) {
        this.host = host;
    }
}
