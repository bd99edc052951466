/*
 * Robolectric tests of saved searches kept per signed-in user: each test signs a user in through
 * FirebaseAuth, changes subscriptions through the "setSearchSubscription" callable or by writing
 * the "owner" and "items" preferences directly, and reads them back through SearchSubscriptions.
 * The main looper is drained after each asynchronous step, so auth and callable results have been
 * delivered before the asserts. The last test follows a search from the main screen's app bar
 * against a local CatalogServer, which is stopped in a finally block.
 */
package app.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.talderex.buildingsformcpe.NewProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchSubscriptionsTest {
    @Before
    public void start() throws InterruptedException {
        NewProcess.start();
    }

    /**
     * Runs every task queued on the main looper, which is where auth and callable callbacks are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The task is asserted successful right after call returns, so the call is expected to
     * complete without waiting; idle then delivers its listeners.
     */
    private static void subscribe(String query, boolean subscribed, boolean notifications) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("query", query);
        payload.put("subscribed", subscribed);
        payload.put("notifications", notifications);
        assertTrue(FirebaseFunctions.getInstance().getHttpsCallable("setSearchSubscription").call(payload).isSuccessful());
        idle();
    }

    @Test
    public void savedSearchesFollowTheSignedInUser() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        idle();
        // The query has outer spaces and repeated inner spaces. The stored query keeps the inner
        // ones ("Red   Castle"), yet "red castle" still finds it, so lookups compare text
        // normalized for case and spaces.
        subscribe("  Red   Castle ", true, false);

        SavedSearch saved = SearchSubscriptions.findSubscription("red castle");
        assertNotNull(saved);
        assertEquals("Red   Castle", saved.getQuery());
        assertFalse(saved.getNotifications());
        assertTrue(SearchSubscriptions.preferences().getString("items", "").contains("Red"));

        // another account sees none of them, and the first one finds them again
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bob@example.com", "secret2");
        idle();
        // With a second account signed in, neither the lookup nor the stored text holds the first
        // account's search.
        assertNull(SearchSubscriptions.findSubscription("red castle"));
        assertFalse(SearchSubscriptions.preferences().getString("items", "").contains("Red"));
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret1");
        idle();
        assertNotNull(SearchSubscriptions.findSubscription("Red Castle"));

        // Sending subscribed=false for a differently cased query removes the saved search.
        subscribe("red castle", false, false);
        assertTrue(SearchSubscriptions.INSTANCE.currentSubscriptions().isEmpty());
    }

    @Test
    public void storedSearchesOfAnotherOwnerOrWithAWrongIdAreDropped() {
        // The matching id is the hash of the normalized query; the second write below also adds an
        // entry with id "x", which does not match.
        String id = TitleNormalizer.INSTANCE.hashNormalized("ships");
        SearchSubscriptions.preferences().edit().putString("owner", "someone-else")
                .putString("items", "[{\"id\":\"" + id + "\",\"query\":\"ships\"}]").commit();
        // getResult is read at once, so the anonymous sign-in must already have completed when the
        // call returns.
        String uid = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        SearchSubscriptions.setOwner(uid);
        assertTrue(SearchSubscriptions.INSTANCE.getSubscriptions().isEmpty());

        // Clearing the owner makes the following setOwner(uid) a change of owner again, so the
        // rewritten items are read.
        SearchSubscriptions.setOwner(null);
        SearchSubscriptions.preferences().edit().putString("owner", uid)
                .putString("items", "[{\"id\":\"" + id + "\",\"query\":\"ships\"},{\"id\":\"x\",\"query\":\"boats\"}]").commit();
        SearchSubscriptions.setOwner(uid);
        assertEquals(1, SearchSubscriptions.INSTANCE.getSubscriptions().size());
        assertEquals("ships", SearchSubscriptions.INSTANCE.getSubscriptions().get(0).getQuery());
    }

    /** A search shown from the main screen: the app bar's button follows it, and then offers to unfollow it. */
    @Test
    public void followASearchFromTheAppBar() throws Exception {
        catalogserver.CatalogServer server = catalogserver.CatalogServer.start();
        try {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("cy@example.com", "secret1");
            com.talderex.buildingsformcpe.BuildingsTabsActivity activity =
                    org.robolectric.Robolectric.buildActivity(com.talderex.buildingsformcpe.BuildingsTabsActivity.class).setup().get();
            idle();
            CatalogHelperKt.openSearch(activity, "red castle", false);
            // Ten rounds of draining the looper with 20 ms sleeps, about 200 ms in all, give the
            // search's network work time to post its results.
            for (int i = 0; i < 10; i++) { idle(); Thread.sleep(20); }
            // The follow button is the action view of the toolbar menu's last item.
            SubscriptionButtonView follow = (SubscriptionButtonView) activity.toolbar.getMenu().getItem(activity.toolbar.getMenu().size() - 1).getActionView();
            assertEquals(activity.getString(com.talderex.buildingsformcpe.R.string.search_subscribe), follow.button.getText().toString());
            follow.button.performClick();
            for (int i = 0; i < 10; i++) { idle(); Thread.sleep(20); }
            assertNotNull(SearchSubscriptions.findSubscription("red castle"));
            follow = (SubscriptionButtonView) activity.toolbar.getMenu().getItem(activity.toolbar.getMenu().size() - 1).getActionView();
            assertEquals(activity.getString(com.talderex.buildingsformcpe.R.string.search_unsubscribe), follow.button.getText().toString());
        } finally {
            server.stop();
        }
    }
}
