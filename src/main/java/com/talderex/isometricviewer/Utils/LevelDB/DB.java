package com.talderex.isometricviewer.Utils.LevelDB;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import com.talderex.isometricviewer.engine.NativeObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static app.archive.ToastHelper.toast;

/**
 * The type Db.
 */
public class DB extends NativeObject {
    /**
     * The constant TEST_FOLDER_NAME.
     */
    public static final String TEST_FOLDER_NAME = "TestScopedFolder";
    /**
     * Held weakly, so get() returns null once the context is collected; only open and
     * openDescriptorForFile check for that.
     */
    private WeakReference<Context> context;
    /**
     * Owns every descriptor handed out as a raw int; entries leave only through closeDescriptor.
     */
    private HashMap<Integer, ParcelFileDescriptor> descriptorHashMap = new HashMap<>();
    private Uri mainUri;
    private String dbDocId;

    /**
     * Instantiates a new DB.
     *
     * @param context the context
     */
    public DB(Context context) {
        this.context = new WeakReference<>(context);
    }


    /**
     * Instantiates a new DB.
     *
     * @param context  the context
     * @param mainUri  the main uri
     * @param dbDocId the db doc id
     */
    public DB(Context context, Uri mainUri, String dbDocId) {
        this.context = new WeakReference<>(context);
        this.mainUri = mainUri;
        this.dbDocId = dbDocId;
    }

    /**
     * Method that returns -1 if mainUri or dbDocId is null
     *
     * @param fd the fd
     * @return the int
     */
    public int closeDescriptor(int fd) {
        // Requires both mainUri and dbDocId, even though closing uses only the map.
        if (mainUri != null && dbDocId != null)
            return closeDescriptor(fd, descriptorHashMap);
        else {
            toast(new Exception("Can't closeDescriptor, mainUri is null"));
            return -1;
        }
    }

    /**
     * Closes the descriptor and removes it from the map
     *
     * @param fd             the fd
     * @param descriptorHashMap the descriptor hash map
     * @return 0 on success, -1 otherwise
     */
    public static int closeDescriptor(int fd, HashMap<Integer, ParcelFileDescriptor> descriptorHashMap) {
        ParcelFileDescriptor fileDescriptor;
        // A negative or unknown fd returns -1 without a toast.
        if (fd >= 0) try {
            if ((fileDescriptor = descriptorHashMap.get(fd)) != null) {
                // Closed before removal: if close throws, the entry stays in the map and -1 is
                // returned.
                fileDescriptor.close();
                descriptorHashMap.remove(fd);

                return 0;
            } else
                return -1;
        } catch (IOException e) {
            toast(new Exception(e));
            return -1;
        } else
            return -1;
    }

    /**
     * Method that returns -1 if mainUri or dbDocId is null
     *
     * @param name the name
     * @param mode the mode
     * @param createFile    whether a missing entry is created as a directory
     * @return the int
     */
    public int openDescriptorForFile(String name, String mode, boolean createFile) {
        Context ctx = context.get();
        if (mainUri != null && dbDocId != null && ctx != null)
            return openDescriptorForFile(name, mode, createFile, mainUri, dbDocId, ctx.getContentResolver(), descriptorHashMap);
        else {
            toast(new Exception("Can't openDescriptorForFile, mainUri is null"));
            return -1;
        }
    }

    /**
     * Opens a file descriptor, creating the document if it does not exist
     *
     * @param name             the name
     * @param mode             the mode
     * @param createFile           whether a missing entry is created as a directory
     * @param mainUri          the main uri
     * @param mediumDocId the medium doc id
     * @param contentResolver  the content resolver
     * @param descriptorHashMap    the descriptor hash map
     * @return the int file descriptor
     */
    public static int openDescriptorForFile(String name, String mode, boolean createFile, Uri mainUri, String mediumDocId, ContentResolver contentResolver, HashMap<Integer, ParcelFileDescriptor> descriptorHashMap) {
        if (mediumDocId != null && mainUri != null) {
            // The child document id is the plain concatenation mediumDocId + name; no separator is
            // inserted, so any needed '/' must already be in one of them.
            Uri path = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, mediumDocId + name);
            try {
                ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(path, mode);

                if (fileDescriptor != null) {
                    // Keyed by the raw fd; the descriptor stays open until closeDescriptor is
                    // called with that same fd.
                    descriptorHashMap.put(fileDescriptor.getFd(), fileDescriptor);
                    return fileDescriptor.getFd();
                }
            } catch (FileNotFoundException | SecurityException | IllegalStateException ignored) {
            } catch (IllegalArgumentException e) {
                try {
                    Uri uri = createFile(mainUri, name, createFile, mediumDocId, contentResolver);
                    if (uri != null) {
                        ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(uri, mode);
                        if (fileDescriptor != null) {
                            descriptorHashMap.put(fileDescriptor.getFd(), fileDescriptor);
                            return fileDescriptor.getFd();
                        } else toast(new Exception("Parcel is null, can't get FD"));
                    } else toast(new Exception("Uri is null, can't get FD"));
                } catch (FileNotFoundException | IllegalArgumentException | SecurityException | IllegalStateException e2) {
                    String msg = e2.getMessage();
                    // Failures whose message mentions TEST_FOLDER_NAME are not toasted; the toast
                    // wraps the creation failure e2.
                    if (msg == null || !msg.contains(TEST_FOLDER_NAME)) toast(new Exception(e2));
                }
            }
        }

        return -1;
    }

    /**
     * Creates a document inside the db folder
     *
     * @param name             name of file
     * @param createFile           whether to create a directory
     * @param mediumDocId the medium doc id
     * @param mainUri          the main uri
     * @param contentResolver  the content resolver
     * @return the uri
     * @throws FileNotFoundException    the file not found exception
     * @throws SecurityException        the security exception
     * @throws IllegalArgumentException the illegal argument exception
     * @throws IllegalStateException    the illegal state exception
     */
    public static Uri createFile(Uri mainUri, String name, boolean createFile, String mediumDocId, ContentResolver contentResolver) throws FileNotFoundException, SecurityException, IllegalArgumentException, IllegalStateException {
        Uri path = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, mediumDocId);
        String extension;

        // A true flag makes a directory, whatever the parameter name suggests.
        if (createFile) extension = "vnd.android.document/directory";
        else {
            String encodedName;
            try {
                // URLEncoder turns spaces into "+", so they become "%20" to form a URL for
                // getFileExtensionFromUrl: "my file.ldb" gives "my%20file.ldb", then "ldb".
                encodedName = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                encodedName = name;
            }
            extension = MimeTypeMap.getFileExtensionFromUrl(encodedName).toLowerCase();
        }

        // The lowercase extension, or the directory type, is passed as the MIME type; name becomes
        // the display name.
        return DocumentsContract.createDocument(contentResolver, path, extension, name);
    }

    /**
     * Method that requires mainUri and dbDocId to be already set
     *
     * @param name name of file/folder
     */
    public int deleteFile(String name) {
        // -1 here means the uri fields are unset; the static method itself returns 0 or 2.
        if (mainUri != null && dbDocId != null)
            return deleteFileScoped(name, mainUri, dbDocId, context.get().getContentResolver());
        else {
            toast(new Exception("Can't deleteFileScoped, mainUri is null"));
            return -1;
        }
    }

    /**
     * Try to wrap it around try catch
     * <p>
     * Status codes: 0 is success, 2 is failure
     *
     * @param oldName          name to rename from
     * @param newName          name to rename to
     * @param mainUri          the main uri
     * @param mediumDocId the medium doc id
     * @param contentResolver  the content resolver
     * @return the status code
     */
    public static int renameFileScoped(String oldName, String newName, Uri mainUri, String mediumDocId, ContentResolver contentResolver) {
        Uri oldPath = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, mediumDocId + oldName);
        Uri path = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, mediumDocId + newName);
        // getPath() is decoded and ends in "/children"; the text after the last '/' is the final
        // segment of the document id. An id ending in ".../db/LOCK" yields "LOCK"; one ending in
        // "/" yields "" and is refused.
        String oldPathString = oldPath.getPath().split("/children")[0];
        String oldNameString = oldPathString.substring(oldPathString.lastIndexOf("/") + 1);
        //Prevent renaming root folder world and db
        if (!oldNameString.equals("minecraftWorlds") && !oldNameString.equals("db") && !oldNameString.equals("/") && !oldPathString.endsWith("/")) {
            //First, check if needs to delete to not cause duplicacy
            try {
                // Probes whether newName already exists; if so it is deleted first, so the rename
                // cannot leave two entries with the same name.
                contentResolver.openInputStream(path).close();

                String pathString = path.getPath().split("/children")[0];
                String nameString = pathString.substring(pathString.lastIndexOf("/") + 1);
                //Prevent deleting root folder world and db
                if (!nameString.equals("minecraftWorlds") && !nameString.equals("db") && !nameString.equals("/") && !pathString.endsWith("/"))
                    DocumentsContract.deleteDocument(contentResolver, path);
                else {
                    toast(new Exception("Prevented while renaming, deleting of " + nameString));
                    return 2;
                }
            } catch (IllegalArgumentException | IllegalStateException | IOException ignored) {
                // Reached only when the target could not be opened. newName is split on oldName as
                // a regex; a non-empty prefix means a move into a subfolder. Old "a.ldb" and new
                // "sub/a.ldb" give prefix "sub/", and the document is moved from the db folder
                // into child "sub/" rather than renamed.
                String firstName = newName.split(oldName)[0];
                if (firstName != null && !firstName.isEmpty() && !firstName.equals(newName)) {
                    Uri newPath = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, mediumDocId + firstName);
                    try {
                        Uri tempPath = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, mediumDocId);
                        // Arguments are the source, its current parent (the db folder) and the
                        // target parent.
                        DocumentsContract.moveDocument(contentResolver, oldPath, tempPath, newPath);

                        return 0;
                    } catch (FileNotFoundException | IllegalStateException | IllegalArgumentException e2) {
                        toast(new Exception(e2));
                        return 2;
                    }
                }
            }
            //Then, rename file
            try {
                // Reached after deleting an existing target, or when no move applied; the returned
                // Uri is ignored and any failure maps to 2.
                DocumentsContract.renameDocument(contentResolver, oldPath, newName);
                return 0;
            } catch (FileNotFoundException | IllegalStateException | IllegalArgumentException | SecurityException e) {
                return 2;
            }
        } else {
            toast(new Exception("Prevented renaming of " + oldNameString));

            return 2;
        }
    }

    /**
     * Method that returns 2 if failure
     *
     * @param name             name of file
     * @param mainUri          the main uri
     * @param mediumDocId the medium doc id
     * @param contentResolver  the content resolver
     * @return status code int
     */
    public static int deleteFileScoped(String name, Uri mainUri, String mediumDocId, ContentResolver contentResolver) {
        Uri path = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, mediumDocId + name);
        String pathString = path.getPath().split("/children")[0];
        String nameString = pathString.substring(pathString.lastIndexOf("/") + 1);

        //Prevent deleting root folder world and db
        if (!nameString.equals("minecraftWorlds") && !nameString.equals("db") && !nameString.equals("/") && !pathString.endsWith("/"))
            try {
                // FileNotFoundException and IllegalArgumentException return 2 silently;
                // IllegalStateException and SecurityException are also toasted.
                DocumentsContract.deleteDocument(contentResolver, path);

                return 0;
            } catch (IllegalStateException | SecurityException e) {
                toast(new Exception(e));
                return 2;
            } catch (FileNotFoundException | IllegalArgumentException e) {
                return 2;
            }
        else {
            toast(new Exception("Prevented deleting of " + nameString));

            return 2;
        }
    }

    /**
     * Method that returns -1 if mainUri or dbDocId is null
     *
     * @param oldName name to rename from
     * @param newName name to rename to
     * @return the status code
     */
    public int renameFile(String oldName, String newName) {
        // -1 here means the uri fields are unset; the static method itself returns 0 or 2.
        if (mainUri != null && dbDocId != null)
            return renameFileScoped(oldName, newName, mainUri, dbDocId, context.get().getContentResolver());
        else {
            toast(new Exception("Can't renameFileScoped, mainUri is null"));
            return -1;
        }
    }

    /**
     * Deletes the LOCK file of the db
     *
     * @param mDbPath the m db path
     * @param isScoped    the is scoped
     */
    public void deleteLock(String mDbPath, boolean isScoped) {
        try {
            // Below API 30 the lock is removed by path at mDbPath/db/LOCK; from 30 on, only
            // through the document tree and only when isScoped. The delete result is not checked;
            // any exception is toasted.
            if (Build.VERSION.SDK_INT < 30) {
                if (mDbPath != null) {
                    File lock = new File(mDbPath + "/db", "LOCK");
                    lock.delete();
                }
            } else if (isScoped) deleteFile("LOCK");
        } catch (Exception e) {
            toast(e);
        }
    }

    /**
     * Lists display names of the direct children of dbDocId; mainUri and dbDocId must be set.
     * Returns an empty array when the query gives null or no rows.
     */
    public String[] listFolder(String name) {
        Uri path = DocumentsContract.buildChildDocumentsUriUsingTree(mainUri, dbDocId);
        List<String> nameList = new ArrayList<>();
        Cursor child = context.get().getContentResolver().query(path, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null);

        if (child != null && child.getCount() > 0) {
            // Safe to read after moveToFirst because the count was checked above.
            child.moveToFirst();

            do {
                // Column 1 is COLUMN_DISPLAY_NAME, per the projection order.
                nameList.add(child.getString(1));
            } while (child.moveToNext());
        }

        if (child != null) child.close();

        String[] output = new String[nameList.size()];
        nameList.toArray(output);

        return output;
    }

    /**
     * Releases the native handle stored in mPtr by nativeOpen.
     */
    @Override
    public void closeNativeObject(long ptr) {
        nativeClose(ptr);
    }

    /**
     * Open db
     *
     * @param dbPath                 the db path
     * @param isScoped whether the db is opened through scoped storage
     * @throws IOException                   the io exception
     * @throws DatabaseCorruptException      the database corrupt exception
     * @throws NotFoundException             the not found exception
     * @throws NotSupportedException         the not supported exception
     * @throws InvalidArgumentException      the invalid argument exception
     */
    public void open(String dbPath, boolean isScoped) throws IOException, DatabaseCorruptException, NotFoundException, NotSupportedException, InvalidArgumentException {
        // All checks precede nativeOpen; each failure throws InvalidArgumentException.
        if (dbPath == null || dbPath.trim().isEmpty()) {
            throw new InvalidArgumentException("world path is empty");
        }
        if (context == null || context.get() == null) {
            throw new InvalidArgumentException("context is not available");
        }
        // Scoped storage reaches the folder through mainUri and dbDocId, so only those are
        // checked; otherwise the db folder must exist on disk.
        if (isScoped) {
            if (mainUri == null || dbDocId == null || dbDocId.trim().isEmpty()) {
                throw new InvalidArgumentException("scoped storage db uri is incomplete");
            }
        } else {
            File dbFolder = new File(dbPath + "/db");
            if (!dbFolder.exists() || !dbFolder.isDirectory()) {
                throw new InvalidArgumentException("db folder does not exist or world copy is incomplete");
            }
        }

        // The native side opens dbPath + "/db"; a zero handle means failure.
        mPtr = nativeOpen(dbPath + "/db", isScoped, context.get());
        if (mPtr == 0L) {
            throw new InvalidArgumentException("leveldb native open returned null");
        }
    }

    /**
     * Open db
     *
     * @param dbPath                 the db path
     * @throws IOException                   the io exception
     * @throws DatabaseCorruptException      the database corrupt exception
     * @throws NotFoundException             the not found exception
     * @throws NotSupportedException         the not supported exception
     * @throws InvalidArgumentException      the invalid argument exception
     */
    public void open(String dbPath) throws IOException, DatabaseCorruptException, NotFoundException, NotSupportedException, InvalidArgumentException {
        // Behaves like open(dbPath, false).
        if (dbPath == null || dbPath.trim().isEmpty()) {
            throw new InvalidArgumentException("world path is empty");
        }
        if (context == null || context.get() == null) {
            throw new InvalidArgumentException("context is not available");
        }
        File dbFolder = new File(dbPath + "/db");
        if (!dbFolder.exists() || !dbFolder.isDirectory()) {
            throw new InvalidArgumentException("db folder does not exist or world copy is incomplete");
        }

        mPtr = nativeOpen(dbPath + "/db", false, context.get());
        if (mPtr == 0L) {
            throw new InvalidArgumentException("leveldb native open returned null");
        }
    }

    /**
     * Native close.
     */
    public native void nativeClose(long ptr);

    /**
     * Native method to get player from db
     *
     * @param ptr    the ptr
     * @param player the player
     * @return bytes
     */
    public native byte[] nativeGetPlayerFromDB(long ptr, long player);

    /**
     * Native method to open db
     *
     * @param dbPath                 the db path
     * @param isScoped whether the db is opened through scoped storage
     * @param context                the context
     * @return mPtr
     * @throws IOException                   the io exception
     * @throws DatabaseCorruptException      the database corrupt exception
     * @throws NotFoundException             the not found exception
     * @throws NotSupportedException         the not supported exception
     * @throws InvalidArgumentException      the invalid argument exception
     */
    public native long nativeOpen(String dbPath, boolean isScoped, Context context) throws IOException, DatabaseCorruptException, NotFoundException, NotSupportedException, InvalidArgumentException;

    /**
     * Print.
     *
     * @param key   the key
     * @param value the value
     */
    public void print(byte[] key, byte[] value) {
        Arrays.toString(key);
        Arrays.toString(value);
    }
}
