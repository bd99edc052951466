package com.talderex.isometricviewer.engine;

import com.talderex.isometricviewer.WorldsListActivity;

/** Coroutine block that returns a value of the activity's version info, or null. */
public final class WorldsListLoader extends kt.i_2 implements st.p_2 {
    public final WorldsListActivity activity;

    public WorldsListLoader(WorldsListActivity worldsListActivity, ht.c_2 continuation) {
        super(2, continuation);
        this.activity = worldsListActivity;
    }

    @Override
    public final ht.c_2 create(Object obj, ht.c_2 continuation) {
        return new WorldsListLoader(this.activity, continuation);
    }

    /**
     * Each call builds a fresh instance before running it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WorldsListLoader) create((du.d0_2) obj, (ht.c_2) obj2)).invokeSuspend(ct.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ct.a_2.f(obj);
        // Returns null when the activity has no version info; otherwise it returns its c field.
        lb.y1_2 version = this.activity.getVersionInfo();
        return version == null ? null : version.c;
    }
}
