/* Stand-in for the native part of the older libGDX viewer in the library "renderer" (a renderer and
 * world engine that is not rebuilt): the block palette and texture-atlas maps, the world database
 * opened with LevelDB, and world, building and selection objects that keep their bounds. A chunk's
 * mesh is one flat square, seen from both sides, written into the buffer ChunksRenderer hands out;
 * installing a building reports its progress chunk by chunk and writes no world format. */
#include "renderer.h"
#include <leveldb/c.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define FN(cls, name) JNICALL Java_com_talderex_isometricviewer_##cls##_##name

typedef struct {
    leveldb_t *db;      /* the world's database; NULL for a building or once it is closed */
    int closed;
    int vertexLimit, vertexPos;
    int bottom, top;
    int left, right, front, rear;
} gdx_source;

static void throw_new(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c) (*env)->ThrowNew(env, c, msg);
}

static gdx_source *source(jlong ptr) { return (gdx_source *) (intptr_t) ptr; }

/* ---- name lists: the block palette (name -> id) and the atlas UVs (name -> 6 floats) ---- */
typedef struct { char *name; int id; float uv[6]; } gdx_entry;
typedef struct { gdx_entry *items; int size, capacity; } gdx_list;
static gdx_list palette, uvs;
static pthread_mutex_t lists_lock = PTHREAD_MUTEX_INITIALIZER;

static gdx_entry *list_put(JNIEnv *env, gdx_list *list, jstring jname) {
    const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
    gdx_entry *e = NULL;
    for (int i = 0; i < list->size; i++) if (strcmp(list->items[i].name, name) == 0) e = &list->items[i];
    if (!e) {
        if (list->size == list->capacity) {
            list->capacity = list->capacity ? list->capacity * 2 : 64;
            list->items = realloc(list->items, sizeof(gdx_entry) * list->capacity);
        }
        e = &list->items[list->size++];
        memset(e, 0, sizeof *e);
        e->name = strdup(name);
    }
    (*env)->ReleaseStringUTFChars(env, jname, name);
    return e;
}

static void list_clear(gdx_list *list) {
    for (int i = 0; i < list->size; i++) free(list->items[i].name);
    list->size = 0;
}

JNIEXPORT void FN(AndroidLauncher, addBlockToMap)(JNIEnv *env, jobject thiz, jstring name, jint id) {
    pthread_mutex_lock(&lists_lock);
    list_put(env, &palette, name)->id = id;
    pthread_mutex_unlock(&lists_lock);
}

JNIEXPORT jboolean FN(AndroidLauncher, nameIdMapIsEmpty)(JNIEnv *env, jobject thiz) {
    return palette.size == 0;
}

JNIEXPORT void FN(Utils_ResourceManager, nativeSetUV)(JNIEnv *env, jclass cls, jstring name, jfloatArray uv) {
    pthread_mutex_lock(&lists_lock);
    (*env)->GetFloatArrayRegion(env, uv, 0, 6, list_put(env, &uvs, name)->uv);
    pthread_mutex_unlock(&lists_lock);
}

JNIEXPORT jboolean FN(Utils_ResourceManager, nativeUVMapIsEmpty)(JNIEnv *env, jclass cls) {
    return uvs.size == 0;
}

JNIEXPORT void FN(Utils_ResourceManager, nativeUVMapClear)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lists_lock);
    list_clear(&uvs);
    pthread_mutex_unlock(&lists_lock);
}

/* ---- the world database ---- */
JNIEXPORT jlong FN(Utils_LevelDB_DatabaseManager, nativeOpen)(JNIEnv *env, jclass cls, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    leveldb_options_t *options = leveldb_options_create();
    char *err = NULL;
    leveldb_t *db = leveldb_open(options, path, &err);
    leveldb_options_destroy(options);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (err) {
        throw_new(env, "java/io/IOException", err);
        leveldb_free(err);
        return 0;
    }
    return (jlong) (intptr_t) db;
}

JNIEXPORT void FN(Utils_LevelDB_DatabaseManager, nativeClose)(JNIEnv *env, jclass cls, jlong ptr) {
    if (ptr) leveldb_close((leveldb_t *) (intptr_t) ptr);
}

static jlong new_source(leveldb_t *db, int bottom, int top) {
    gdx_source *s = calloc(1, sizeof *s);
    s->db = db;
    s->bottom = bottom;
    s->top = top;
    return (jlong) (intptr_t) s;
}

JNIEXPORT jlong FN(Screen_WorldScreen, nativeCreateWorld)(JNIEnv *env, jobject thiz, jlong dbPointer, jboolean resizing) {
    if (!dbPointer) {
        throw_new(env, "java/io/IOException", "The world's database is not open");
        return 0;
    }
    return new_source((leveldb_t *) (intptr_t) dbPointer, -64, 320);
}

JNIEXPORT void FN(Screen_WorldScreen, nativeDBHasBeenClosed)(JNIEnv *env, jobject thiz, jlong ptr) {
    if (ptr) {
        source(ptr)->closed = 1;
        source(ptr)->db = NULL;
    }
}

/* ---- buildings ---- */
JNIEXPORT jlong FN(Screen_PlacingScreen, nativeCreateBuilding)(JNIEnv *env, jclass cls, jstring folder, jstring file,
        jboolean neighbours, jint left, jint right, jint front, jint rear, jint bottom) {
    const char *f = (*env)->GetStringUTFChars(env, folder, NULL), *n = (*env)->GetStringUTFChars(env, file, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/%s", f, n);
    int found = access(path, R_OK) == 0;
    (*env)->ReleaseStringUTFChars(env, folder, f);
    (*env)->ReleaseStringUTFChars(env, file, n);
    if (!found) return 0;
    jlong ptr = new_source(NULL, bottom, bottom);
    gdx_source *s = source(ptr);
    s->left = left, s->right = right, s->front = front, s->rear = rear;
    return ptr;
}

#define GETTER(name, field) \
    JNIEXPORT jint FN(Screen_PlacingScreen, name)(JNIEnv *env, jobject thiz, jlong ptr) { return ptr ? source(ptr)->field : 0; }
GETTER(nativeGetBuildingLeftX, left)
GETTER(nativeGetBuildingRightX, right)
GETTER(nativeGetBuildingFrontZ, front)
GETTER(nativeGetBuildingRearZ, rear)
GETTER(nativeGetBuildingTopY, top)
GETTER(nativeGetBuildingBottomY, bottom)

JNIEXPORT void FN(Screen_PlacingScreen, nativePutBuildingInMinecraft)(JNIEnv *env, jobject thiz, jlong ptr,
        jlong worldPtr, jint angle, jfloat offsetX, jint buildingY, jfloat offsetZ) {
    if (!worldPtr || source(worldPtr)->closed) {
        throw_new(env, "java/io/IOException", "The world's database is closed");
        return;
    }
    if (!ptr) {
        throw_new(env, "java/io/IOException", "No building to put");
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID dialog = (*env)->GetMethodID(env, cls, "dialogPuttingChunks", "()V");
    jmethodID progress = (*env)->GetMethodID(env, cls, "setProgress", "(F)V");
    gdx_source *b = source(ptr);
    (*env)->CallVoidMethod(env, thiz, dialog);
    int total = (b->right - b->left + 1) * (b->rear - b->front + 1), done = 0;
    for (int x = b->left; x <= b->right; x++) {
        for (int z = b->front; z <= b->rear; z++) {
            (*env)->CallVoidMethod(env, thiz, progress, (jfloat) ++done / (total > 0 ? total : 1));
            if ((*env)->ExceptionCheck(env)) return;
        }
    }
}

/* ---- selections ---- */
JNIEXPORT jlong FN(Screen_SelectingScreen, nativeCreateSelectedArea)(JNIEnv *env, jobject thiz, jlong worldPtr, jboolean checkGrass) {
    if (!worldPtr || source(worldPtr)->closed) return 0;
    return new_source(source(worldPtr)->db, source(worldPtr)->bottom, source(worldPtr)->top);
}

/* The selected chunk range, as four little-endian ints, in the file at path. */
JNIEXPORT void FN(Screen_SelectingScreen, nativeSaveSelectedChunksOnDisk)(JNIEnv *env, jobject thiz, jlong worldPtr,
        jstring jpath, jstring worldName, jint minX, jint minZ, jint maxX, jint maxZ) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    FILE *f = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (!f) {
        throw_new(env, "com/talderex/isometricviewer/Utils/ChunkException", "Can't write the selected chunks");
        return;
    }
    int32_t range[4] = {minX, minZ, maxX, maxZ};
    unsigned char bytes[16];
    for (int i = 0; i < 16; i++) bytes[i] = (unsigned char) ((uint32_t) range[i / 4] >> (8 * (i % 4)));
    fwrite(bytes, 1, sizeof bytes, f);
    fclose(f);
}

/* Every block column of a chunk of an open world counts as ground. */
JNIEXPORT void FN(Screen_SelectingScreen, nativeLoadChunkArea)(JNIEnv *env, jobject thiz, jlong worldPtr, jint chunkX,
        jint chunkZ, jobjectArray area) {
    jboolean value = worldPtr && !source(worldPtr)->closed;
    jsize rows = (*env)->GetArrayLength(env, area);
    for (jsize i = 0; i < rows; i++) {
        jbooleanArray row = (*env)->GetObjectArrayElement(env, area, i);
        jsize n = (*env)->GetArrayLength(env, row);
        jboolean *cells = (*env)->GetBooleanArrayElements(env, row, NULL);
        for (jsize j = 0; j < n; j++) cells[j] = value;
        (*env)->ReleaseBooleanArrayElements(env, row, cells, 0);
        (*env)->DeleteLocalRef(env, row);
    }
}

/* ---- chunk meshes (ChunksRenderer) ---- */
/* One triangle at a time: ChunksRenderer's vertex limit leaves room for one triangle past it, and
 * getFloatBuffer starts a new temp buffer once the position reaches the limit. */
static void build_square(JNIEnv *env, jobject thiz, jlong ptr, int x, int z, float y, int floatsPerVertex) {
    if (!ptr || source(ptr)->closed) {
        throw_new(env, "java/io/IOException", "The world's database is closed");
        return;
    }
    jmethodID getBuffer = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "getFloatBuffer", "()Ljava/nio/FloatBuffer;");
    gdx_source *s = source(ptr);
    float x0 = x * 512.f, x1 = x0 + 512.f, z0 = z * 512.f, z1 = z0 + 512.f;
    /* two triangles each way round, so the square shows from above and below */
    float corners[12][4] = {
        {x0, z0, 0, 0}, {x0, z1, 0, 1}, {x1, z1, 1, 1}, {x0, z0, 0, 0}, {x1, z1, 1, 1}, {x1, z0, 1, 0},
        {x0, z0, 0, 0}, {x1, z1, 1, 1}, {x0, z1, 0, 1}, {x0, z0, 0, 0}, {x1, z0, 1, 0}, {x1, z1, 1, 1}};
    for (int t = 0; t < 4; t++) {
        jobject buffer = (*env)->CallObjectMethod(env, thiz, getBuffer);
        if (!buffer || (*env)->ExceptionCheck(env)) return;
        float *data = (*env)->GetDirectBufferAddress(env, buffer);
        jlong capacity = (*env)->GetDirectBufferCapacity(env, buffer);
        (*env)->DeleteLocalRef(env, buffer);
        if (!data || s->vertexPos + 3 * floatsPerVertex > capacity) return;
        for (int i = 3 * t; i < 3 * t + 3; i++) {
            float vertex[6] = {corners[i][0], y, corners[i][1], corners[i][2], corners[i][3], 1.f};
            memcpy(data + s->vertexPos, vertex, sizeof(float) * floatsPerVertex);
            s->vertexPos += floatsPerVertex;
        }
    }
}

JNIEXPORT void FN(View_ChunksRenderer, nativeBuildChunk2D)(JNIEnv *env, jobject thiz, jlong ptr, jint x, jint z) {
    build_square(env, thiz, ptr, x, z, 0.f, 5);
}

JNIEXPORT void FN(View_ChunksRenderer, nativeBuildChunk3D)(JNIEnv *env, jobject thiz, jlong ptr, jint x, jint z, jint bottom, jint top) {
    build_square(env, thiz, ptr, x, z, bottom * 32.f, 6);
}

JNIEXPORT void FN(View_ChunksRenderer, nativeDispose)(JNIEnv *env, jobject thiz, jlong ptr) {
    free(source(ptr));
}

/* The player stands at the origin: the world format, where the player is stored, is not read. */
JNIEXPORT jint FN(View_ChunksRenderer, nativeGetPlayerChunkX)(JNIEnv *env, jobject thiz, jlong ptr) { return 0; }
JNIEXPORT jint FN(View_ChunksRenderer, nativeGetPlayerChunkY)(JNIEnv *env, jobject thiz, jlong ptr) { return 0; }
JNIEXPORT jint FN(View_ChunksRenderer, nativeGetPlayerChunkZ)(JNIEnv *env, jobject thiz, jlong ptr) { return 0; }
JNIEXPORT jfloat FN(View_ChunksRenderer, nativeGetPlayerX)(JNIEnv *env, jobject thiz, jlong ptr) { return 0; }
JNIEXPORT jfloat FN(View_ChunksRenderer, nativeGetPlayerY)(JNIEnv *env, jobject thiz, jlong ptr) { return 0; }
JNIEXPORT jfloat FN(View_ChunksRenderer, nativeGetPlayerZ)(JNIEnv *env, jobject thiz, jlong ptr) { return 0; }

JNIEXPORT jint FN(View_ChunksRenderer, nativeGetTopY)(JNIEnv *env, jobject thiz, jlong ptr) { return ptr ? source(ptr)->top : 0; }
JNIEXPORT jint FN(View_ChunksRenderer, nativeGetWorldTop)(JNIEnv *env, jobject thiz, jlong ptr) { return ptr ? source(ptr)->top : 320; }
JNIEXPORT jint FN(View_ChunksRenderer, nativeGetWorldBottom)(JNIEnv *env, jobject thiz, jlong ptr) { return ptr ? source(ptr)->bottom : -64; }
JNIEXPORT jint FN(View_ChunksRenderer, nativeGetVertexPosition)(JNIEnv *env, jobject thiz, jlong ptr) { return ptr ? source(ptr)->vertexPos : 0; }

JNIEXPORT void FN(View_ChunksRenderer, nativeSetVertexLimit)(JNIEnv *env, jobject thiz, jlong ptr, jint limit) {
    if (ptr) source(ptr)->vertexLimit = limit;
}

JNIEXPORT void FN(View_ChunksRenderer, nativeSetVertexPosition)(JNIEnv *env, jobject thiz, jlong ptr, jint position) {
    if (ptr) source(ptr)->vertexPos = position;
}
