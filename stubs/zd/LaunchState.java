// Stand-in for the FirebaseUI launch screen's static state (a sign-in service, not rebuilt) under the renamed name the tree
// uses: KickoffActivity's hand-off object is one; it starts the sign-in as a SignInStarter.
package zd;

public class LaunchState extends SignInStarter {
}
