/*
 * Serves several unrelated jobs, and its three Object fields mean different things for each
 * constructor. The no-argument form tracks checked chip ids for a chip group. The k01 form opens a
 * Play services client, sends one request on connect and then disconnects. The File form closes a
 * placement recovery journal, with connected marking it closed. Each method casts the fields to
 * the types of its own form, so it only works on an instance built by the matching constructor.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.internal.MaterialCheckable;
import app.holder.ComponentHolder;

import com.google.android.gms.internal.ads.cw0;
import com.google.android.gms.internal.ads.e01;
import com.google.android.gms.internal.ads.i01;
import com.google.android.gms.internal.ads.it0;
import com.google.android.gms.internal.ads.k01;
import com.google.android.gms.internal.ads.kf1;
import com.google.android.gms.internal.ads.n01;
import com.google.android.gms.internal.ads.nv0;
import com.google.android.gms.internal.ads.sh_2;
import com.google.android.gms.internal.ads.tm0;
import com.google.android.gms.internal.ads.uh_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GmsConnectionHelper implements com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks, com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener {
    public final Object client;
    /**
     * Holds a different object in each form: the checked-id set, the request source, the target
     * file, a name or a poster.
     */
    public final Object checkedIds;
    /**
     * The lock in the Play services form, the journal in the journal form, and otherwise a second
     * poster or a room handle.
     */
    public Object dispatchLock;
    public boolean singleSelection;
    public boolean connected;

    public GmsConnectionHelper(final Context context, final Looper looper, final e01 checkedIds) {
        this.dispatchLock = new Object();
        this.singleSelection = false;
        this.connected = false;
        this.checkedIds = checkedIds;
        // This object acts as both connection and failure callback for the client.
        this.client = new k01(context, looper, this, this, 12800000);
    }

    public GmsConnectionHelper(final Context context, final Looper looper, final kf1 kf1) {
        this.client = new ComponentHolder((Object) context.getApplicationContext(), 28);
        this.checkedIds = kf1.p(looper, null);
        this.dispatchLock = kf1.p(Looper.getMainLooper(), null);
    }

    public GmsConnectionHelper(final Context context, final String name, final androidx.room.r_2 roomHandle, final boolean singleSelection, final boolean connected) {
        this.client = context;
        this.checkedIds = name;
        this.dispatchLock = roomHandle;
        this.singleSelection = singleSelection;
        this.connected = connected;
    }

    public GmsConnectionHelper(final File directory, final File target, final PlacementJournal journal) {
        this.client = directory;
        this.checkedIds = target;
        this.dispatchLock = journal;
    }

    /**
     * Chip-group form: client maps a view id to its chip, and checkedIds holds the ids currently
     * checked.
     */
    public GmsConnectionHelper() {
        this.client = new HashMap();
        this.checkedIds = new HashSet();
    }

    public int getCheckedId() {
        final HashSet set = (HashSet) this.checkedIds;

        // Yields the first id the set iterates, and -1 when selection is not single or nothing is
        // checked.
        if (this.singleSelection && !set.isEmpty()) {
            return (Integer) set.iterator().next();
        }

        return -1;
    }

    public boolean commitJournal() {
        try {
            // The check, the marker and the close all run under PlacementRecovery.lock.
            synchronized (PlacementRecovery.lock) {
                // In the journal form, connected means already closed. A closed journal or a
                // missing directory raises IOException, which the outer catch rethrows.
                if (this.connected || !((PlacementJournal) this.dispatchLock).directory.isDirectory()) {
                    throw new IOException("Placement recovery journal is already closed");
                }
                // The marker is written before closing. If closeJournal then fails with
                // IOException, the marker stays, connected stays false and false is returned.
                PlacementRecovery.publishMarker(((PlacementJournal) this.dispatchLock).directory, "COMMITTED");

                try {
                    // Lets the IOException catch compile when closeJournal declares no checked exception.
                    if (false) {
                        throw (IOException) null;
                    }
                    // Reached only after the COMMITTED marker is published, still under
                    // PlacementRecovery.lock.
                    PlacementRecovery.closeJournal((File) this.client, (File) this.checkedIds, (PlacementJournal) this.dispatchLock);
                    this.connected = true;
                } catch (final IOException ignored) {
                    return false;
                }
            }
            return true;
        } catch (Throwable thrown) {
            // Other failures, including errors from publishMarker, are rethrown unchecked.
            throw rethrow(thrown);
        }
    }

    /**
     * Journal form, after the world was restored from the journal's backup: the journal is closed as rolled back
     * (no COMMITTED marker). False when it could not be closed now; the next start's recovery closes it.
     */
    public boolean cleanup() {
        synchronized (PlacementRecovery.lock) {
            if (this.connected) {
                return true;
            }
            PlacementJournal journal = (PlacementJournal) this.dispatchLock;
            if (!journal.directory.isDirectory()) {
                return false;
            }
            // connected becomes true only if the journal directory is gone after the close.
            PlacementRecovery.closeJournal((File) this.client, (File) this.checkedIds, journal);
            this.connected = !journal.directory.isDirectory();
            return this.connected;
        }
    }

    public boolean selectChip(final MaterialCheckable chip) {
        final int id = chip.getId();
        final HashSet set = (HashSet) this.checkedIds;

        // A chip that is already checked is left alone and gives false.
        if (set.contains(id)) {
            return false;
        } else {
            // Only with singleSelection does getCheckedId yield a real id. Otherwise the map is
            // looked up with -1.
            final MaterialCheckable chip2 = (MaterialCheckable) ((HashMap) this.client).get(this.getCheckedId());

            if (chip2 != null) {
                // Passing false lets the previously checked chip be unchecked even when it is the
                // only one.
                this.unselectChip(chip2, false);
            }

            final boolean add = set.add(id);

            if (!chip.isChecked()) {
                chip.setChecked(true);
            }

            return add;
        }
    }

    public boolean unselectChip(final MaterialCheckable chip, final boolean b) {
        final int id = chip.getId();
        final HashSet set = (HashSet) this.checkedIds;

        if (!set.contains(id)) {
            return false;
        } else if (b && set.size() == 1 && set.contains(id)) {
            chip.setChecked(true);

            return false;
        } else {
            final boolean remove = set.remove(id);

            if (chip.isChecked()) {
                chip.setChecked(false);
            }

            return remove;
        }
    }

    public ArrayList getCheckedChildIds(final ViewGroup viewGroup) {
        // Returns checked ids in child order; only MaterialCheckable children count.
        final HashSet set = new HashSet((HashSet) this.checkedIds);
        final ArrayList list = new ArrayList();

        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View child = viewGroup.getChildAt(i);

            if (child instanceof MaterialCheckable && set.contains(child.getId())) {
                list.add(child.getId());
            }
        }

        return list;
    }

    @Override
    public void onConnected(final Bundle bundle) {
        // The connected guard means the request goes out at most once per instance.
        synchronized (this.dispatchLock) {
            if (!this.connected) {
                this.connected = true;

                try {
                    final sh_2 service = (n01) ((k01) this.client).getService();
                    // The request carries 1 and the value from the e01 source.
                    final i01 request = new i01(1, ((e01) this.checkedIds).b());
                    final Parcel parcel = service.h();
                    uh_2.c(parcel, request);
                    service.s1(parcel, 2);
                } catch (final Exception ignored) {
                } finally {
                    this.disconnectClient();
                }
            }

        }
    }

    @Override
    public void onConnectionFailed(final com.google.android.gms.common.ConnectionResult pendingActionInfo) {
    }

    @Override
    public void onConnectionSuspended(final int n) {
    }

    public void disconnectClient() {
        synchronized (this.dispatchLock) {
            final com.google.android.gms.common.internal.BaseGmsClient client = (k01) this.client;
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }

            // Pending binder calls are flushed under the same lock after the disconnect.
            Binder.flushPendingCommands();
        }
    }

    public void scheduleUpdate(final boolean connectivity, final boolean isConnected) {
        final it0 it0 = (it0) this.checkedIds;

        // When both flags are true, one task is posted right away through it0.g.
        if (connectivity && isConnected) {
            it0.g(new cw0(this, connectivity, isConnected));
            return;
        }

        // Otherwise the same flag is shared by a tm0 task posted 1000 ms later on the second
        // poster's handler and an nv0 task posted now.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        final it0 it02 = (it0) this.dispatchLock;
        final tm0 runnable = new tm0(6, this, atomicBoolean);
        it02.a.postDelayed(runnable, 1000L);
        it0.g(new nv0(this, atomicBoolean, connectivity, isConnected));
    }

    public void setEnabled(final boolean connected) {
        // Acts only on a change. With singleSelection set, enabling takes the immediate path in
        // scheduleUpdate and disabling takes the delayed one.
        if (this.connected != connected) {
            this.connected = connected;
            if (this.singleSelection) {
                this.scheduleUpdate(true, connected);
            }
        }
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The throwable is thrown as is, checked or not, without being declared.
        throw (T) thrown;
    }

}
