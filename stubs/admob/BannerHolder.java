package admob;

/** Stand-in for the AdMob custom event's banner holder (not in the tree): its view. */
public class BannerHolder {
    public BannerHolderView holderView;
}
