/*
 * Robolectric tests of signing in. On the online buildings screen, a sign-in button opens a dialog
 * whose terms checkbox enables its anonymous and account buttons. The account button hands over to
 * FirebaseUI's KickoffActivity, and the main screen's drawer header offers sign-out. Each test
 * drains the main looper after a step, so auth results land before the asserts.
 */
package app.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.online.MyBuildingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Runs the tasks queued on the main looper, where sign-in results and fragment transactions
     * are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth first for a Button whose text equals the sign_in string.
     * Children are visited in order, the first match wins, and null comes back when there is none.
     */
    private static Button signInButton(View view) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(view.getContext().getString(R.string.sign_in))) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = signInButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** My online buildings with nobody signed in: the sign-in button opens the dialog. */
    private static SignInDialogFragment openDialog(MyBuildingsActivity activity) {
        // The dialog is looked up in the child fragment manager of the fragment tagged
        // "OnlineBuildingsFragment", so that fragment, not the activity, shows it under the tag
        // "signinDialog".
        idle();
        Button signIn = signInButton(activity.findViewById(R.id.w4));
        assertEquals(View.VISIBLE, signIn.getVisibility());
        signIn.performClick();
        idle();
        return (SignInDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("OnlineBuildingsFragment").getChildFragmentManager().findFragmentByTag("signinDialog");
    }

    @Test
    public void theTermsGateAnonymousSignIn() {
        // The controller is closed when the try block ends, which ends the activity before the
        // next test.
        try (ActivityController<MyBuildingsActivity> c = Robolectric.buildActivity(MyBuildingsActivity.class).setup()) {
            SignInDialogFragment dialog = openDialog(c.get());
            // Until the terms are accepted the anonymous button stays disabled; one click on the
            // checkbox enables both buttons.
            assertFalse(dialog.anonSignInButton.isEnabled());
            dialog.termsCheckbox.performClick();
            assertTrue(dialog.anonSignInButton.isEnabled() && dialog.profileSignInButton.isEnabled());
            dialog.anonSignInButton.performClick();
            idle();
            assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
            // Once a user is signed in, the sign-in button is hidden (GONE), not just disabled.
            assertEquals(View.GONE, signInButton(c.get().findViewById(R.id.w4)).getVisibility());
        }
    }

    @Test
    public void accountSignInRefusesAWrongPasswordThenSignsIn() {
        // The account is created and then signed out, so the screen opens with nobody signed in
        // but with an account to sign into.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        try (ActivityController<MyBuildingsActivity> c = Robolectric.buildActivity(MyBuildingsActivity.class).setup()) {
            SignInDialogFragment dialog = openDialog(c.get());
            dialog.termsCheckbox.performClick();
            dialog.profileSignInButton.performClick();
            idle();
            // The shadow only records the started intent; the KickoffActivity is then built from
            // that intent below.
            Intent screen = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(KickoffActivity.class.getName(), screen.getComponent().getClassName());

            try (ActivityController<KickoffActivity> k = Robolectric.buildActivity(KickoffActivity.class, screen).setup()) {
                // The submit control is clicked as the third child (index 2) of the email field's
                // parent, once for each password tried.
                k.get().email.setText("ann@example.com");
                k.get().password.setText("wrong12");
                ((ViewGroup) k.get().email.getParent()).getChildAt(2).performClick();
                idle();
                // A wrong password keeps the screen open, shows the error text and leaves nobody
                // signed in.
                assertFalse(k.get().isFinishing());
                assertTrue(k.get().error.getText().toString().contains("password is invalid"));
                assertNull(FirebaseAuth.getInstance().getCurrentUser());

                k.get().password.setText("secret1");
                ((ViewGroup) k.get().email.getParent()).getChildAt(2).performClick();
                idle();
                // The right password finishes the screen with RESULT_OK, and that account becomes
                // the current user.
                assertTrue(k.get().isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(k.get()).getResultCode());
            }
            assertEquals("ann@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        }
    }

    /** Sign out from the account menu of the main screen's drawer. */
    @Test
    public void theAccountMenuSignsOut() {
        // An anonymous user is signed in before the activity is built, so the drawer header has an
        // account to sign out of.
        FirebaseAuth.getInstance().signInAnonymously();
        try (ActivityController<BuildingsTabsActivity> c = Robolectric.buildActivity(BuildingsTabsActivity.class).setup()) {
            idle();
            // Clicking the header opens a popup menu whose first item is the sign-out entry; the
            // item with id 111 is then invoked directly rather than tapped.
            c.get().navigationView.getHeaderView(0).performClick();
            android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            assertEquals(c.get().getString(R.string.exit_from_account), menu.getMenu().getItem(0).getTitle().toString());
            menu.getMenu().performIdentifierAction(111, 0);
            idle();
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
        }
    }
}
