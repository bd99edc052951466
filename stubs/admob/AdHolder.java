package admob;

/** Stand-in for the AdMob custom event's holder of a Pangle ad (the custom event classes are not in the tree): the format's holder it serves. */
public class AdHolder {
    public Object adapterAd;
}
