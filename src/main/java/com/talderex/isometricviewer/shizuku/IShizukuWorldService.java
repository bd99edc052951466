/*
 * Binder interface for a world service that answers with strings and takes root paths and folder
 * names. Its archive calls pass a ParcelFileDescriptor across the process boundary for the service
 * to use. WorldServiceProxy implements it on the calling side and WorldServiceStub on the serving
 * side.
 */
package com.talderex.isometricviewer.shizuku;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IShizukuWorldService extends IInterface {
    /**
     * The proxy writes this token into every call, and the stub checks it before decoding.
     */
    String DESCRIPTOR = "com.talderex.isometricviewer.shizuku.IShizukuWorldService";

    void destroy() throws RemoteException;

    String findWorldRoots(String packageName) throws RemoteException;

    String listWorlds(String worldsRootPath) throws RemoteException;

    String probe(String worldsRootPath) throws RemoteException;

    String replaceWorldFromArchive(String worldsRootPath, String safeFolderName, ParcelFileDescriptor archive) throws RemoteException;

    String writeSelectedWorldIconsArchive(String worldsRootPath, String selectedFolders, ParcelFileDescriptor output) throws RemoteException;

    /**
     * WorldArchiveTask treats any result other than "ok" as failure and uses it as the error
     * message.
     */
    String writeWorldArchive(String worldsRootPath, String safeFolderName, ParcelFileDescriptor output) throws RemoteException;

    String writeWorldIconsArchive(String worldsRootPath, ParcelFileDescriptor output) throws RemoteException;
}
