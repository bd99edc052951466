package androidx.fragment.app;

/** Stand-in for the shrunk fragment transaction record under this name (the library's back stack record, package-private there): n adds a fragment op, q removes one, j and h commit. It keeps a real record of the library and hands the calls to it. */
public final class a_2 {
    public final BackStackRecord record;

    public a_2(FragmentManager manager) {
        this.record = new BackStackRecord(manager);
    }

    /** Adds the op: container view id, fragment, tag, op command. */
    public void n(int containerViewId, Fragment fragment, String tag, int opcmd) {
        record.doAddOp(containerViewId, fragment, tag, opcmd);
    }

    /** Adds a remove op for the fragment. */
    public void q(Fragment fragment) {
        record.remove(fragment);
    }

    /** Commits, allowing state loss when asked. */
    public int j(boolean allowStateLoss, boolean unused) {
        return allowStateLoss ? record.commitAllowingStateLoss() : record.commit();
    }

    /** Commits (with the shared elements n and o, if any). */
    public int h() {
        if (n != null) {
            record.mSharedElementSourceNames = n;
            record.mSharedElementTargetNames = o;
        }
        return record.commit();
    }

    /** social: the shared elements' source (n) and target (o) transition names, pair by pair (CheckEmailFragment). */
    public java.util.ArrayList<String> n;
    public java.util.ArrayList<String> o;

    /** Replaces the fragment in the container view. */
    public void r(int containerViewId, Fragment fragment, String tag) {
        record.replace(containerViewId, fragment, tag);
    }

    /** Adds the transaction to the back stack. */
    public void m() {
        record.addToBackStack(null);
    }
}
