/*
 * Holds four objects in one set of fields, which three constructors fill in different shapes. get
 * reads field d from each field cast to ij.b_2 and passes the four values to a new yn.b_2, so it
 * relies on the fields set by the first constructor.
 */
package app.player;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.concurrent.Executor;

public final class DependencyFactory implements zn.b_2, z8.l_2 {
    public final Object firstProvider;
    public final Object secondProvider;
    public final Object thirdProvider;
    public final Object executorProvider;

    public DependencyFactory(ij.b_2 firstProvider, ij.b_2 secondProvider, ij.b_2 thirdProvider, ij.b_2 executorProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        return new yn.b_2((eo.b_2) ((ij.b_2) this.firstProvider).d,
                (eo.b_2) ((ij.b_2) this.secondProvider).d,
                (lm.o_2) ((ij.b_2) this.thirdProvider).d,
                (Executor) ((ij.b_2) this.executorProvider).d);
    }

    public DependencyFactory(WorkDatabase_Impl workDatabase) {
        this.firstProvider = workDatabase;
        this.secondProvider = new com.moloco.sdk.acm.db.d_2(workDatabase, 7);
        this.thirdProvider = new com.moloco.sdk.acm.db.e_2(workDatabase, 9);
        this.executorProvider = new com.moloco.sdk.acm.db.e_2(workDatabase, 10);
    }

    public DependencyFactory(GroupArray groups, boolean[] video) {
        this.firstProvider = groups;
        this.secondProvider = video;
        // The last two fields become new boolean arrays of groups.length entries, all false at
        // first, while video is kept as passed.
        this.thirdProvider = new boolean[groups.length];
        this.executorProvider = new boolean[groups.length];
    }
}
