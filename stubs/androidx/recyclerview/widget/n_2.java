package androidx.recyclerview.widget;

/** Stand-in for a library internal under a shrunk name no jar has (not served under this name): a list helper of the recycler view library, named as a constructor argument only. */
public class n_2 {
}
