/*
 * Server-side base for the world service. A subclass supplies the interface methods, and
 * onTransact decodes each incoming call into one of them. It checks the interface token, reads the
 * arguments in the proxy's write order, invokes the method, then writes a no-exception header and
 * any string result. asInterface picks between the local object and a new WorldServiceProxy, so
 * callers use one interface either way.
 */
package com.talderex.isometricviewer.shizuku;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public abstract class WorldServiceStub extends Binder implements IShizukuWorldService {
    /**
     * Every code lies between FIRST_CALL_TRANSACTION and LAST_CALL_TRANSACTION, so each call gets
     * the token check. Both processes must be built with the same values.
     */
    static final int TRANSACTION_destroy = 16777115;
    static final int TRANSACTION_findWorldRoots = 6;
    static final int TRANSACTION_listWorlds = 3;
    static final int TRANSACTION_probe = 2;
    static final int TRANSACTION_replaceWorldFromArchive = 5;
    static final int TRANSACTION_writeSelectedWorldIconsArchive = 8;
    static final int TRANSACTION_writeWorldArchive = 4;
    static final int TRANSACTION_writeWorldIconsArchive = 7;

    /**
     * Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds it within
     * the same process.
     */
    public WorldServiceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder yields null. A binder from this process returns its own object with no
     * parceling. Any other binder gets a new proxy on each call.
     */
    public static IShizukuWorldService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IShizukuWorldService) {
            return (IShizukuWorldService) local;
        }
        WorldServiceProxy proxy = new WorldServiceProxy();
        proxy.remote = binder;
        return proxy;
    }

    @Override public IBinder asBinder() {
        return this;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // enforceInterface throws SecurityException on a token mismatch. INTERFACE_TRANSACTION
        // lies outside this range, so it is answered without a check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            case INTERFACE_TRANSACTION:
                // Lets a caller ask the binder which interface it serves.
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_probe: {
                // If an implementation method throws, the exception leaves onTransact before
                // writeNoException runs, so no result is written here.
                String output = this.probe(data.readString());
                reply.writeNoException();
                reply.writeString(output);
                return true;
            }
            case TRANSACTION_listWorlds: {
                String output = this.listWorlds(data.readString());
                reply.writeNoException();
                reply.writeString(output);
                return true;
            }
            case TRANSACTION_writeWorldArchive: {
                // Reads the path and folder name, then the presence int, and unparcels a
                // descriptor only when that int is non-zero, which mirrors writeNullableFd.
                String output = this.writeWorldArchive(data.readString(), data.readString(), data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeString(output);
                return true;
            }
            case TRANSACTION_replaceWorldFromArchive: {
                String output = this.replaceWorldFromArchive(data.readString(), data.readString(), data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeString(output);
                return true;
            }
            case TRANSACTION_findWorldRoots: {
                String output = this.findWorldRoots(data.readString());
                reply.writeNoException();
                reply.writeString(output);
                return true;
            }
            case TRANSACTION_writeWorldIconsArchive: {
                // This call has one string fewer than the others, so the flag int directly follows
                // the path.
                String output = this.writeWorldIconsArchive(data.readString(), data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeString(output);
                return true;
            }
            case TRANSACTION_writeSelectedWorldIconsArchive: {
                String output = this.writeSelectedWorldIconsArchive(data.readString(), data.readString(), data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                reply.writeString(output);
                return true;
            }
            // Writes only the exception header, matching the proxy, which reads no result.
            case TRANSACTION_destroy:
                this.destroy();
                reply.writeNoException();
                return true;
            default:
                // Unknown codes go to Binder.onTransact, which handles the built-in system codes
                // and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
