/* Stand-in for the app's native library "renderer" (see renderer.h): the world database natives of
 * Utils.LevelDB.DB, over Debian's LevelDB. A direct world opens <world>/db by path; a world in a document tree
 * is found through DB's own upcall openDescriptorForFile("CURRENT"), whose descriptor names the folder. */
#include "renderer.h"
#include <leveldb/c.h>
#include <limits.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define DB_EXC "com/talderex/isometricviewer/Utils/LevelDB/"

static void throw_leveldb(JNIEnv *env, const char *err) {
    const char *cls = "java/io/IOException";
    if (strstr(err, "Corruption")) cls = DB_EXC "DatabaseCorruptException";
    else if (strstr(err, "NotFound")) cls = DB_EXC "NotFoundException";
    else if (strstr(err, "Not implemented")) cls = DB_EXC "NotSupportedException";
    else if (strstr(err, "Invalid argument")) cls = DB_EXC "InvalidArgumentException";
    (*env)->ThrowNew(env, (*env)->FindClass(env, cls), err);
}

/* The folder of a document-tree db: the path behind the descriptor DB opens for its CURRENT file. */
static int scoped_folder(JNIEnv *env, jobject db, char *out, size_t size) {
    jclass cls = (*env)->GetObjectClass(env, db);
    jmethodID open = (*env)->GetMethodID(env, cls, "openDescriptorForFile", "(Ljava/lang/String;Ljava/lang/String;Z)I");
    jmethodID close = (*env)->GetMethodID(env, cls, "closeDescriptor", "(I)I");
    int fd = (*env)->CallIntMethod(env, db, open, (*env)->NewStringUTF(env, "CURRENT"), (*env)->NewStringUTF(env, "r"), JNI_FALSE);
    if ((*env)->ExceptionCheck(env) || fd < 0) return -1;
    char link[64];
    snprintf(link, sizeof link, "/proc/self/fd/%d", fd);
    ssize_t n = readlink(link, out, size - 1);
    (*env)->CallIntMethod(env, db, close, fd);
    if (n <= 0) return -1;
    out[n] = 0;
    char *slash = strrchr(out, '/');
    if (slash) *slash = 0;
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_talderex_isometricviewer_Utils_LevelDB_DB_nativeOpen(JNIEnv *env, jobject thiz, jstring dbPath, jboolean isScoped, jobject context) {
    char folder[PATH_MAX];
    if (isScoped) {
        if (scoped_folder(env, thiz, folder, sizeof folder) != 0) {
            if (!(*env)->ExceptionCheck(env))
                (*env)->ThrowNew(env, (*env)->FindClass(env, DB_EXC "NotFoundException"), "db/CURRENT is not reachable in the document tree");
            return 0;
        }
    } else {
        const char *path = (*env)->GetStringUTFChars(env, dbPath, NULL);
        snprintf(folder, sizeof folder, "%s", path);
        (*env)->ReleaseStringUTFChars(env, dbPath, path);
    }
    leveldb_options_t *options = leveldb_options_create();
    leveldb_options_set_create_if_missing(options, 1);
    char *err = NULL;
    leveldb_t *db = leveldb_open(options, folder, &err);
    leveldb_options_destroy(options);
    if (err) {
        throw_leveldb(env, err);
        leveldb_free(err);
        return 0;
    }
    return (jlong) (intptr_t) db;
}

JNIEXPORT void JNICALL Java_com_talderex_isometricviewer_Utils_LevelDB_DB_nativeClose(JNIEnv *env, jobject thiz, jlong ptr) {
    if (ptr) leveldb_close((leveldb_t *) (intptr_t) ptr);
}

/* The record of the local player (player 0) or of player_<n>, or null when the db has none. */
JNIEXPORT jbyteArray JNICALL Java_com_talderex_isometricviewer_Utils_LevelDB_DB_nativeGetPlayerFromDB(JNIEnv *env, jobject thiz, jlong ptr, jlong player) {
    char key[40];
    if (player == 0) snprintf(key, sizeof key, "~local_player");
    else snprintf(key, sizeof key, "player_%lld", (long long) player);
    leveldb_readoptions_t *ro = leveldb_readoptions_create();
    size_t len = 0;
    char *err = NULL;
    char *value = leveldb_get((leveldb_t *) (intptr_t) ptr, ro, key, strlen(key), &len, &err);
    leveldb_readoptions_destroy(ro);
    if (err) {
        throw_leveldb(env, err);
        leveldb_free(err);
        return NULL;
    }
    if (!value) return NULL;
    jbyteArray out = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) value);
    leveldb_free(value);
    return out;
}
