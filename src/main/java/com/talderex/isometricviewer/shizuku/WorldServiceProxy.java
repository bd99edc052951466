/*
 * Client-side implementation of the world service that forwards each call over a remote binder.
 * Every method obtains a request and a reply parcel, writes the interface token and then its
 * arguments, and sends them with the matching code from WorldServiceStub. It then rethrows any
 * exception the service sent back and reads the string result. The write order must match the read
 * order in WorldServiceStub.onTransact exactly, or the service will decode the wrong fields. Both
 * parcels are recycled in finally blocks so they return to the pool even when transact throws.
 */
package com.talderex.isometricviewer.shizuku;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public final class WorldServiceProxy implements IShizukuWorldService {
    /**
     * WorldServiceStub.asInterface assigns this right after construction. Any call made while it
     * is null fails with NullPointerException at transact.
     */
    public IBinder remote;

    /**
     * Returns the remote binder, not this object.
     */
    @Override public final IBinder asBinder() {
        return remote;
    }

    /**
     * Flags of 0 make this a two-way call that blocks until the service replies. No result is read
     * back, which matches the stub writing only the exception header.
     */
    @Override public final void destroy() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(WorldServiceStub.TRANSACTION_destroy, data, reply, 0);
            // Rethrows an exception that the service side wrote into the reply. It returns
            // normally after writeNoException.
            reply.readException();
        } finally {
            // Runs even when transact or readException throws, so neither parcel leaks.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends one string and reads one string back. A null argument travels as a null string.
     */
    @Override public final String findWorldRoots(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            remote.transact(WorldServiceStub.TRANSACTION_findWorldRoots, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same layout as probe and findWorldRoots: token, one path, then one string back. Only the
     * code differs.
     */
    @Override public final String listWorlds(String worldsRootPath) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(worldsRootPath);
            remote.transact(WorldServiceStub.TRANSACTION_listWorlds, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the root path and returns the service's string answer unchanged.
     */
    @Override public final String probe(String worldsRootPath) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(worldsRootPath);
            remote.transact(WorldServiceStub.TRANSACTION_probe, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Argument order is path, folder name, then the descriptor with its presence flag. The stub
     * reads them back in that order.
     */
    @Override public final String replaceWorldFromArchive(String worldsRootPath, String safeFolderName, ParcelFileDescriptor archive) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(worldsRootPath);
            data.writeString(safeFolderName);
            writeNullableFd(data, archive);
            remote.transact(WorldServiceStub.TRANSACTION_replaceWorldFromArchive, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The selected folders travel as a single string, whose format is set by the service side.
     */
    @Override public final String writeSelectedWorldIconsArchive(String worldsRootPath, String selectedFolders, ParcelFileDescriptor output) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(worldsRootPath);
            data.writeString(selectedFolders);
            writeNullableFd(data, output);
            remote.transact(WorldServiceStub.TRANSACTION_writeSelectedWorldIconsArchive, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * WorldArchiveTask passes a descriptor opened for writing, and the status string comes back
     * after the call completes.
     */
    @Override public final String writeWorldArchive(String worldsRootPath, String safeFolderName, ParcelFileDescriptor output) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(worldsRootPath);
            data.writeString(safeFolderName);
            writeNullableFd(data, output);
            remote.transact(WorldServiceStub.TRANSACTION_writeWorldArchive, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Like writeSelectedWorldIconsArchive but without a selection string, so only the path and the
     * descriptor are sent.
     */
    @Override public final String writeWorldIconsArchive(String worldsRootPath, ParcelFileDescriptor output) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(worldsRootPath);
            writeNullableFd(data, output);
            remote.transact(WorldServiceStub.TRANSACTION_writeWorldIconsArchive, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes 1 followed by the descriptor, or 0 alone for null. The stub reads the int first and
     * unparcels a descriptor only when it is non-zero. Flags of 0 leave the caller's descriptor
     * open, so the caller still closes it.
     */
    public static void writeNullableFd(Parcel parcel, ParcelFileDescriptor descriptor) {
        if (descriptor != null) {
            parcel.writeInt(1);
            descriptor.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
