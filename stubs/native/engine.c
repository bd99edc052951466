/* Stand-in for the engine part of the app's native library "renderer" (a renderer and world engine that is not
 * rebuilt): the chunk mesh builder behind ChunkedObject, World and Building, and NativeBuffer's vertex memory.
 * No GL drawing and no game world format: a world's blocks are kept in its db/ (LevelDB) under keys of this
 * stand-in's own, a building's blocks in a plain block file or folder; each build emits one top face a block.
 *
 * World chunk:   key "Ec" + int32 chunkX + int32 chunkZ + int32 dimension (little-endian)
 *                value int32 count, then count records of int32 localX (0-15), y, localZ (0-15), block id.
 * Building file: "BLD1", int32 minX, minY, minZ, maxX, maxY, maxZ, int32 count, then count records of
 *                int32 x, y, z, block id (block 0 is air).
 * Building folder (a building saved from a world: the editor's volume, its export in My buildings): one file a
 *                chunk named "cx_cz" (or "cx_y_cz"), chunks from 0, each line "x y z name" with x and z inside the
 *                chunk (0-15), y the world height and name a palette name (the form addon.c reads).
 * Vertices: 3D 6 floats (x, y, z, u, v, shade), 2D 5 floats (x, z, u, v, shade), 32 units a block. */
#include "renderer.h"
#include <leveldb/c.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <dirent.h>
#include <sys/stat.h>

#define JNI_ENGINE(name) Java_com_talderex_isometricviewer_engine_##name

typedef struct {
    int32_t x, y, z, id;
} block_t;

typedef struct {
    leveldb_t *db;         /* a world, or NULL for a building */
    int dimension;
    block_t *blocks;       /* a building's blocks */
    int count;
    int suspended;
    char *path;            /* a world's db folder, to open it again after its file changes were suspended */
} builder_t;

typedef struct {
    volatile int stopped;
    int vertex_limit;
} block_renderer_t;

static void chunk_key(char *key, int x, int z, int dimension) {
    int32_t v[3] = {x, z, dimension};
    key[0] = 'E';
    key[1] = 'c';
    memcpy(key + 2, v, sizeof v);
}

/* The blocks of column (x, z): a world's from its db, a building's filtered from its list. Caller frees. */
static block_t *column_blocks(builder_t *b, int cx, int cz, int *count) {
    *count = 0;
    if (b->db == NULL) {
        block_t *out = malloc(sizeof(block_t) * (b->count + 1));
        for (int i = 0; i < b->count; i++) {
            block_t k = b->blocks[i];
            if (k.id != 0 && (k.x >> 4) == cx && (k.z >> 4) == cz) out[(*count)++] = k;
        }
        return out;
    }
    char key[14];
    chunk_key(key, cx, cz, b->dimension);
    leveldb_readoptions_t *ro = leveldb_readoptions_create();
    size_t len = 0;
    char *err = NULL;
    char *value = leveldb_get(b->db, ro, key, sizeof key, &len, &err);
    leveldb_readoptions_destroy(ro);
    if (err != NULL) leveldb_free(err);
    if (value == NULL || len < 4) {
        if (value != NULL) leveldb_free(value);
        return malloc(sizeof(block_t));
    }
    int32_t n;
    memcpy(&n, value, 4);
    if (n < 0 || (size_t) n * sizeof(block_t) + 4 > len) n = 0;
    block_t *out = malloc(sizeof(block_t) * (n + 1));
    for (int i = 0; i < n; i++) {
        block_t k;
        memcpy(&k, value + 4 + i * sizeof(block_t), sizeof k);
        k.x += cx * 16;
        k.z += cz * 16;
        if (k.id != 0) out[(*count)++] = k;
    }
    leveldb_free(value);
    return out;
}

/* Writes floats through ChunkedObject.obtainBuffer; returns the floats used in the last buffer, -1 without one. */
typedef struct {
    JNIEnv *env;
    jobject object;
    jmethodID obtain;
    int cx, cz;
    float *data;
    jlong capacity, used;
} sink_t;

static int sink_next(sink_t *s) {
    jobject buffer = (*s->env)->CallObjectMethod(s->env, s->object, s->obtain, s->cx, s->cz, (jint) s->used);
    if ((*s->env)->ExceptionCheck(s->env) || buffer == NULL) return 0;
    s->data = (*s->env)->GetDirectBufferAddress(s->env, buffer);
    s->capacity = (*s->env)->GetDirectBufferCapacity(s->env, buffer);
    s->used = 0;
    (*s->env)->DeleteLocalRef(s->env, buffer);
    return s->data != NULL;
}

static int sink_put(sink_t *s, const float *floats, int n) {
    if (s->data == NULL || s->used + n > s->capacity) {
        if (!sink_next(s)) return 0;
        if (n > s->capacity) return 0;
    }
    memcpy(s->data + s->used, floats, sizeof(float) * n);
    s->used += n;
    return 1;
}

/* One top face (two triangles) of each block in [bottom, top) of the column, or in one 16-high section. */
static jint build(JNIEnv *env, jobject thiz, jlong builder, jlong renderer, jint cx, jint cz, jint bottom, jint top,
                  int flat) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    block_renderer_t *r = (block_renderer_t *) (intptr_t) renderer;
    if (b == NULL || r == NULL || r->stopped) return -1;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    sink_t s = {env, thiz, (*env)->GetMethodID(env, cls, "obtainBuffer", "(III)Ljava/nio/FloatBuffer;"), cx, cz,
                NULL, 0, 0};
    if (s.obtain == NULL) return -1;
    int count;
    block_t *blocks = column_blocks(b, cx, cz, &count);
    int ok = 1;
    if (flat) {
        /* the top block of each cell */
        block_t *top_of[256] = {0};
        for (int i = 0; i < count; i++) {
            block_t *k = &blocks[i];
            if (k->y < bottom || k->y >= top) continue;
            int cell = (k->x & 15) * 16 + (k->z & 15);
            if (top_of[cell] == NULL || top_of[cell]->y < k->y) top_of[cell] = k;
        }
        for (int cell = 0; cell < 256 && ok; cell++) {
            block_t *k = top_of[cell];
            if (k == NULL) continue;
            float u = (k->id % 16) / 16.f, v = (k->id / 16 % 16) / 16.f, x = k->x * 32.f, z = k->z * 32.f;
            float q[6][5] = {{x, z, u, v, 1}, {x + 32, z, u, v, 1}, {x + 32, z + 32, u, v, 1},
                             {x, z, u, v, 1}, {x + 32, z + 32, u, v, 1}, {x, z + 32, u, v, 1}};
            ok = sink_put(&s, &q[0][0], 30);
        }
    } else {
        for (int i = 0; i < count && ok && !r->stopped; i++) {
            block_t *k = &blocks[i];
            if (k->y < bottom || k->y >= top) continue;
            float u = (k->id % 16) / 16.f, v = (k->id / 16 % 16) / 16.f;
            float x = k->x * 32.f, y = (k->y + 1) * 32.f, z = k->z * 32.f;
            float q[6][6] = {{x, y, z, u, v, 1}, {x, y, z + 32, u, v, 1}, {x + 32, y, z + 32, u, v, 1},
                             {x, y, z, u, v, 1}, {x + 32, y, z + 32, u, v, 1}, {x + 32, y, z, u, v, 1}};
            ok = sink_put(&s, &q[0][0], 36);
        }
    }
    free(blocks);
    if (!ok || r->stopped) return -1;
    if (s.data == NULL && !sink_next(&s)) return -1;
    return (jint) s.used;
}

JNIEXPORT jint JNICALL JNI_ENGINE(ChunkedObject_nativeBuildChunk3D)(JNIEnv *env, jobject thiz, jlong builder,
        jlong renderer, jint cx, jint cz, jint bottom, jint top) {
    return build(env, thiz, builder, renderer, cx, cz, bottom, top, 0);
}

JNIEXPORT jint JNICALL JNI_ENGINE(ChunkedObject_nativeBuildSection3D)(JNIEnv *env, jobject thiz, jlong builder,
        jlong renderer, jint cx, jint cz, jint bottom, jint top, jint section) {
    int from = section * 16 > bottom ? section * 16 : bottom;
    int to = section * 16 + 16 < top ? section * 16 + 16 : top;
    return build(env, thiz, builder, renderer, cx, cz, from, to, 0);
}

JNIEXPORT jint JNICALL JNI_ENGINE(ChunkedObject_nativeBuildChunk2D)(JNIEnv *env, jobject thiz, jlong builder,
        jlong renderer, jint cx, jint cz, jint bottom, jint top) {
    return build(env, thiz, builder, renderer, cx, cz, bottom, top, 1);
}

JNIEXPORT jlong JNICALL JNI_ENGINE(ChunkedObject_nativeCreateBlockRenderer)(JNIEnv *env, jobject thiz,
        jint vertex_limit, jint cx, jint cz) {
    block_renderer_t *r = calloc(1, sizeof *r);
    r->vertex_limit = vertex_limit;
    return (jlong) (intptr_t) r;
}

JNIEXPORT void JNICALL JNI_ENGINE(ChunkedObject_nativeBlockRendererStop)(JNIEnv *env, jobject thiz, jlong renderer) {
    ((block_renderer_t *) (intptr_t) renderer)->stopped = 1;
}

JNIEXPORT void JNICALL JNI_ENGINE(ChunkedObject_nativeDeleteBlockRenderer)(JNIEnv *env, jobject thiz,
        jlong renderer) {
    free((void *) (intptr_t) renderer);
}

/* Bit i is set when section first + i (16 blocks high) of the column holds a block. */
JNIEXPORT jlong JNICALL JNI_ENGINE(ChunkedObject_nativeEditorSectionMask)(JNIEnv *env, jobject thiz, jlong builder,
        jint cx, jint cz, jint first, jint last) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    int count;
    block_t *blocks = column_blocks(b, cx, cz, &count);
    jlong mask = 0;
    for (int i = 0; i < count; i++) {
        int section = blocks[i].y >= 0 ? blocks[i].y / 16 : -((-blocks[i].y + 15) / 16);
        if (section >= first && section <= last && section - first < 63) mask |= (jlong) 1 << (section - first);
    }
    free(blocks);
    return mask;
}

JNIEXPORT void JNICALL JNI_ENGINE(ChunkedObject_nativeDeleteChunk)(JNIEnv *env, jobject thiz, jlong builder, jint cx,
        jint cz) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->db == NULL) return;
    char key[14];
    chunk_key(key, cx, cz, b->dimension);
    leveldb_writeoptions_t *wo = leveldb_writeoptions_create();
    char *err = NULL;
    leveldb_delete(b->db, wo, key, sizeof key, &err);
    leveldb_writeoptions_destroy(wo);
    if (err != NULL) leveldb_free(err);
}

/* While a world's files are copied its db is closed, so that LevelDB's background compaction changes none of them;
   the caller holds the world's write lock, which its chunk builds hold too (getLock), so nothing reads it meanwhile.
   Resuming opens it again. */
JNIEXPORT void JNICALL JNI_ENGINE(ChunkedObject_nativeSuspendDbFileChanges)(JNIEnv *env, jobject thiz, jlong builder) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->db != NULL && b->path != NULL && !b->suspended) {
        leveldb_close(b->db);
        b->db = NULL;
    }
    b->suspended = 1;
}

JNIEXPORT void JNICALL JNI_ENGINE(ChunkedObject_nativeResumeDbFileChanges)(JNIEnv *env, jobject thiz, jlong builder) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->suspended && b->db == NULL && b->path != NULL) {
        leveldb_options_t *options = leveldb_options_create();
        char *err = NULL;
        b->db = leveldb_open(options, b->path, &err);
        leveldb_options_destroy(options);
        if (err != NULL) leveldb_free(err);
    }
    b->suspended = 0;
}

/* worlds: one record of a world's db by key (World's player position), read or written; no write while the db's
   file changes are suspended (a backup copies the files). */
JNIEXPORT jbyteArray JNICALL JNI_ENGINE(World_nativeGetValue)(JNIEnv *env, jobject thiz, jlong builder, jstring jkey) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->db == NULL) return NULL;
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    leveldb_readoptions_t *ro = leveldb_readoptions_create();
    size_t len = 0;
    char *err = NULL;
    char *value = leveldb_get(b->db, ro, key, strlen(key), &len, &err);
    leveldb_readoptions_destroy(ro);
    (*env)->ReleaseStringUTFChars(env, jkey, key);
    if (err != NULL) {
        leveldb_free(err);
        return NULL;
    }
    if (value == NULL) return NULL;
    jbyteArray out = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) value);
    leveldb_free(value);
    return out;
}

JNIEXPORT jboolean JNICALL JNI_ENGINE(World_nativePutValue)(JNIEnv *env, jobject thiz, jlong builder, jstring jkey,
        jbyteArray jvalue) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->db == NULL || b->suspended) return JNI_FALSE;
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    jsize len = (*env)->GetArrayLength(env, jvalue);
    jbyte *value = (*env)->GetByteArrayElements(env, jvalue, NULL);
    leveldb_writeoptions_t *wo = leveldb_writeoptions_create();
    leveldb_writeoptions_set_sync(wo, 1);
    char *err = NULL;
    leveldb_put(b->db, wo, key, strlen(key), (const char *) value, (size_t) len, &err);
    leveldb_writeoptions_destroy(wo);
    (*env)->ReleaseByteArrayElements(env, jvalue, value, JNI_ABORT);
    (*env)->ReleaseStringUTFChars(env, jkey, key);
    if (err != NULL) {
        leveldb_free(err);
        return JNI_FALSE;
    }
    return JNI_TRUE;
}

/* worlds: a world's whole db as one base file (the building editor's base cache, BuildingImportJob): "WBAS", the record
   count, then each record as key length, key, value length, value (little-endian lengths). Loading replaces every
   record of the db with the file's. */
static void put_u32(FILE *f, uint32_t v) {
    unsigned char b[4] = {v & 255, (v >> 8) & 255, (v >> 16) & 255, (v >> 24) & 255};
    fwrite(b, 1, 4, f);
}

static int get_u32(FILE *f, uint32_t *v) {
    unsigned char b[4];
    if (fread(b, 1, 4, f) != 4) return 0;
    *v = b[0] | (b[1] << 8) | (b[2] << 16) | ((uint32_t) b[3] << 24);
    return 1;
}

static jboolean save_base(JNIEnv *env, jlong builder, jstring jpath) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->db == NULL) return JNI_FALSE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    FILE *f = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (f == NULL) return JNI_FALSE;
    fwrite("WBAS", 1, 4, f);
    put_u32(f, 0);
    uint32_t count = 0;
    leveldb_readoptions_t *ro = leveldb_readoptions_create();
    leveldb_iterator_t *it = leveldb_create_iterator(b->db, ro);
    for (leveldb_iter_seek_to_first(it); leveldb_iter_valid(it); leveldb_iter_next(it)) {
        size_t klen, vlen;
        const char *key = leveldb_iter_key(it, &klen);
        const char *value = leveldb_iter_value(it, &vlen);
        put_u32(f, (uint32_t) klen);
        fwrite(key, 1, klen, f);
        put_u32(f, (uint32_t) vlen);
        fwrite(value, 1, vlen, f);
        count++;
    }
    leveldb_iter_destroy(it);
    leveldb_readoptions_destroy(ro);
    fseek(f, 4, SEEK_SET);
    put_u32(f, count);
    int ok = ferror(f) == 0;
    return fclose(f) == 0 && ok ? JNI_TRUE : JNI_FALSE;
}

static jboolean load_base(JNIEnv *env, jlong builder, jstring jpath) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->db == NULL || b->suspended) return JNI_FALSE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    FILE *f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (f == NULL) return JNI_FALSE;
    char magic[4];
    uint32_t count;
    if (fread(magic, 1, 4, f) != 4 || memcmp(magic, "WBAS", 4) != 0 || !get_u32(f, &count)) {
        fclose(f);
        return JNI_FALSE;
    }
    leveldb_writebatch_t *batch = leveldb_writebatch_create();
    leveldb_readoptions_t *ro = leveldb_readoptions_create();
    leveldb_iterator_t *it = leveldb_create_iterator(b->db, ro);
    for (leveldb_iter_seek_to_first(it); leveldb_iter_valid(it); leveldb_iter_next(it)) {
        size_t klen;
        const char *key = leveldb_iter_key(it, &klen);
        leveldb_writebatch_delete(batch, key, klen);
    }
    leveldb_iter_destroy(it);
    leveldb_readoptions_destroy(ro);
    int ok = 1;
    for (uint32_t i = 0; i < count && ok; i++) {
        uint32_t klen, vlen;
        char *key = NULL, *value = NULL;
        ok = get_u32(f, &klen) && (key = malloc(klen ? klen : 1)) != NULL && fread(key, 1, klen, f) == klen
            && get_u32(f, &vlen) && (value = malloc(vlen ? vlen : 1)) != NULL && fread(value, 1, vlen, f) == vlen;
        if (ok) leveldb_writebatch_put(batch, key, klen, value, vlen);
        free(key);
        free(value);
    }
    fclose(f);
    if (ok) {
        leveldb_writeoptions_t *wo = leveldb_writeoptions_create();
        leveldb_writeoptions_set_sync(wo, 1);
        char *err = NULL;
        leveldb_write(b->db, wo, batch, &err);
        leveldb_writeoptions_destroy(wo);
        if (err != NULL) {
            leveldb_free(err);
            ok = 0;
        }
    }
    leveldb_writebatch_destroy(batch);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* The building editor's base cache (EditorNative.buildingBaseCache, through engine.BuildingBaseCacheCallback): the
   world's whole db saved to a base file, or with load replaced by the records of one. */
JNIEXPORT jboolean JNICALL JNI_ENGINE(EditorNative_buildingBaseCache)(JNIEnv *env, jclass cls, jlong builder, jstring jpath, jboolean load) {
    return load ? load_base(env, builder, jpath) : save_base(env, builder, jpath);
}

JNIEXPORT void JNICALL JNI_ENGINE(ChunkedObject_nativeDisposeBuilder)(JNIEnv *env, jobject thiz, jlong builder) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b->db != NULL) leveldb_close(b->db);
    free(b->blocks);
    free(b->path);
    free(b);
}

static jlong open_world(JNIEnv *env, jstring db_path, jint dimension) {
    const char *path = (*env)->GetStringUTFChars(env, db_path, NULL);
    leveldb_options_t *options = leveldb_options_create();
    leveldb_options_set_create_if_missing(options, 1);
    char *err = NULL;
    leveldb_t *db = leveldb_open(options, path, &err);
    leveldb_options_destroy(options);
    char *kept = strdup(path);
    (*env)->ReleaseStringUTFChars(env, db_path, path);
    if (err != NULL) {
        leveldb_free(err);
        free(kept);
        return 0;
    }
    builder_t *b = calloc(1, sizeof *b);
    b->db = db;
    b->path = kept;
    b->dimension = dimension;
    return (jlong) (intptr_t) b;
}

JNIEXPORT jlong JNICALL JNI_ENGINE(World_nativeOpenWorld)(JNIEnv *env, jclass cls, jstring db_path, jint dimension) {
    return open_world(env, db_path, dimension);
}

JNIEXPORT jlong JNICALL JNI_ENGINE(World_00024Companion_nativeOpenWorld)(JNIEnv *env, jobject companion,
        jstring db_path, jint dimension) {
    return open_world(env, db_path, dimension);
}

/* A chunk file's name (folder form above): its chunk x and z, 0 for another name. */
static int chunk_name(const char *name, int *cx, int *cz) {
    int y;
    char extra;
    return sscanf(name, "%d_%d_%d%c", cx, &y, cz, &extra) == 3 || sscanf(name, "%d_%d%c", cx, cz, &extra) == 2;
}

/* A building's blocks from its file or folder (forms above) as records of x, y, z, id, and its bounds and count into
 * head; NULL when it cannot be read (a folder without chunk files, a line that is not "x y z name" of the palette).
 * Caller frees. */
int32_t *engine_read_building(const char *path, int32_t head[7]) {
    struct stat st;
    if (stat(path, &st) != 0) return NULL;
    int32_t *r = NULL;
    if (!S_ISDIR(st.st_mode)) {
        FILE *f = fopen(path, "rb");
        char magic[4];
        if (f == NULL) return NULL;
        if (fread(magic, 1, 4, f) == 4 && memcmp(magic, "BLD1", 4) == 0 && fread(head, 4, 7, f) == 7 && head[6] >= 0) {
            r = malloc(sizeof(block_t) * ((size_t) head[6] + 1));
            if (fread(r, sizeof(block_t), head[6], f) != (size_t) head[6]) {
                free(r);
                r = NULL;
            }
        }
        fclose(f);
        return r;
    }
    DIR *dir = opendir(path);
    if (dir == NULL) return NULL;
    int count = 0, capacity = 0, chunks = 0, ok = 1, cx, cz;
    struct dirent *entry;
    while (ok && (entry = readdir(dir)) != NULL) {
        if (!chunk_name(entry->d_name, &cx, &cz)) continue;
        char file[4400], line[512], name[256];
        snprintf(file, sizeof file, "%s/%s", path, entry->d_name);
        FILE *f = fopen(file, "r");
        ok = f != NULL;
        int x, y, z;
        while (ok && fgets(line, sizeof line, f) != NULL) {
            int id = sscanf(line, "%d %d %d %255s", &x, &y, &z, name) == 4 ? palette_block_id(name) : -1;
            if (id < 0) ok = 0;
            else {
                if (count == capacity) {
                    capacity = capacity * 2 + 256;
                    r = realloc(r, sizeof(block_t) * capacity);
                }
                int32_t k[4] = {cx * 16 + x, y, cz * 16 + z, id};
                memcpy(r + count * 4, k, sizeof k);
                count++;
            }
        }
        if (f != NULL) fclose(f);
        chunks++;
    }
    closedir(dir);
    if (!ok || chunks == 0) {
        free(r);
        return NULL;
    }
    int32_t bounds[7] = {INT32_MAX, INT32_MAX, INT32_MAX, INT32_MIN, INT32_MIN, INT32_MIN, count};
    for (int i = 0; i < count; i++) {
        for (int a = 0; a < 3; a++) {
            if (r[i * 4 + a] < bounds[a]) bounds[a] = r[i * 4 + a];
            if (r[i * 4 + a] > bounds[a + 3]) bounds[a + 3] = r[i * 4 + a];
        }
    }
    if (count == 0) memset(bounds, 0, sizeof(int32_t) * 6);
    memcpy(head, bounds, sizeof bounds);
    return r != NULL ? r : malloc(sizeof(block_t));
}

static int by_chunk(const void *a, const void *b) {
    const int32_t *p = a, *q = b;
    int d = (p[0] >> 4) - (q[0] >> 4);
    return d != 0 ? d : (p[2] >> 4) - (q[2] >> 4);
}

/* Records of x, y, z, id (x and z from 0) written as a building folder (form above), its old chunk files removed first;
 * the records are sorted by chunk. 0 on failure. */
int engine_write_building(const char *path, int32_t *r, int count) {
    mkdir(path, 0755);
    DIR *dir = opendir(path);
    if (dir == NULL) return 0;
    struct dirent *entry;
    char file[4400];
    int cx, cz, ok = 1;
    while ((entry = readdir(dir)) != NULL) {
        snprintf(file, sizeof file, "%s/%s", path, entry->d_name);
        if (chunk_name(entry->d_name, &cx, &cz)) remove(file);
    }
    closedir(dir);
    qsort(r, count, sizeof(block_t), by_chunk);
    FILE *f = NULL;
    for (int i = 0; ok && i < count; i++) {
        int32_t *k = r + i * 4;
        if (i == 0 || by_chunk(k, k - 4) != 0) {
            ok = f == NULL || fclose(f) == 0;
            snprintf(file, sizeof file, "%s/%d_%d", path, k[0] >> 4, k[2] >> 4);
            f = ok ? fopen(file, "w") : NULL;
            ok = f != NULL;
        }
        const char *name = palette_block_name(k[3]);
        ok = ok && name != NULL && fprintf(f, "%d %d %d %s\n", k[0] & 15, k[1], k[2] & 15, name) > 0;
    }
    if (f != NULL) ok = fclose(f) == 0 && ok;
    return ok;
}

static jlong open_building(JNIEnv *env, jstring file_path, jintArray bounds) {
    const char *path = (*env)->GetStringUTFChars(env, file_path, NULL);
    int32_t head[7];
    block_t *blocks = (block_t *) engine_read_building(path, head);
    (*env)->ReleaseStringUTFChars(env, file_path, path);
    if (blocks == NULL) return 0;
    builder_t *b = calloc(1, sizeof *b);
    b->blocks = blocks;
    b->count = head[6];
    (*env)->SetIntArrayRegion(env, bounds, 0, 6, head);
    return (jlong) (intptr_t) b;
}

JNIEXPORT jlong JNICALL JNI_ENGINE(Building_nativeOpenBuilding)(JNIEnv *env, jclass cls, jstring path,
        jintArray bounds) {
    return open_building(env, path, bounds);
}

JNIEXPORT jlong JNICALL JNI_ENGINE(Building_00024Companion_nativeOpenBuilding)(JNIEnv *env, jobject companion,
        jstring path, jintArray bounds) {
    return open_building(env, path, bounds);
}

/* A building's blocks written back to its file or folder, in the form open_building reads; bounds are minX, minY, minZ,
 * maxX, maxY, maxZ. */
JNIEXPORT jboolean JNICALL JNI_ENGINE(Building_nativeSaveBuilding)(JNIEnv *env, jobject thiz, jlong builder, jstring path,
        jintArray bounds) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b == NULL || b->db != NULL) return JNI_FALSE;
    int32_t head[7];
    (*env)->GetIntArrayRegion(env, bounds, 0, 6, head);
    head[6] = b->count;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    struct stat st;
    int folder = stat(p, &st) == 0 && S_ISDIR(st.st_mode);
    FILE *f = folder ? NULL : fopen(p, "wb");
    int ok = folder ? engine_write_building(p, (int32_t *) b->blocks, b->count) : f != NULL;
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) return ok ? JNI_TRUE : JNI_FALSE;
    ok = fwrite("BLD1", 1, 4, f) == 4 && fwrite(head, 4, 7, f) == 7
        && fwrite(b->blocks, sizeof(block_t), (size_t) b->count, f) == (size_t) b->count;
    return fclose(f) == 0 && ok ? JNI_TRUE : JNI_FALSE;
}

/* A world chunk's records as stored (local x and z), and their write-back; the world editor's cells go through these. */
static int32_t *chunk_records(builder_t *b, int cx, int cz, int *count) {
    char key[14];
    chunk_key(key, cx, cz, b->dimension);
    leveldb_readoptions_t *ro = leveldb_readoptions_create();
    size_t len = 0;
    char *err = NULL;
    char *value = leveldb_get(b->db, ro, key, sizeof key, &len, &err);
    leveldb_readoptions_destroy(ro);
    if (err != NULL) leveldb_free(err);
    int32_t n = 0;
    if (value != NULL && len >= 4) memcpy(&n, value, 4);
    if (n < 0 || (size_t) n * sizeof(block_t) + 4 > len) n = 0;
    int32_t *records = malloc(sizeof(block_t) * (n + 1));
    if (n > 0) memcpy(records, value + 4, sizeof(block_t) * n);
    if (value != NULL) leveldb_free(value);
    *count = n;
    return records;
}

static int store_chunk(builder_t *b, int cx, int cz, const int32_t *records, int count) {
    char key[14];
    chunk_key(key, cx, cz, b->dimension);
    size_t len = 4 + sizeof(block_t) * count;
    char *value = malloc(len);
    int32_t n = count;
    memcpy(value, &n, 4);
    memcpy(value + 4, records, sizeof(block_t) * count);
    leveldb_writeoptions_t *wo = leveldb_writeoptions_create();
    char *err = NULL;
    if (count > 0) leveldb_put(b->db, wo, key, sizeof key, value, len, &err);
    else leveldb_delete(b->db, wo, key, sizeof key, &err);
    leveldb_writeoptions_destroy(wo);
    free(value);
    if (err != NULL) {
        leveldb_free(err);
        return 0;
    }
    return 1;
}

int engine_block_at(jlong world, int x, int y, int z) {
    builder_t *b = (builder_t *) (intptr_t) world;
    if (b == NULL || b->db == NULL) return 0;
    int count, id = 0;
    int32_t *r = chunk_records(b, x >> 4, z >> 4, &count);
    for (int i = 0; i < count; i++) {
        if (r[i * 4] == (x & 15) && r[i * 4 + 1] == y && r[i * 4 + 2] == (z & 15)) id = r[i * 4 + 3];
    }
    free(r);
    return id;
}

int engine_set_block(jlong world, int x, int y, int z, int id) {
    builder_t *b = (builder_t *) (intptr_t) world;
    if (b == NULL || b->db == NULL) return -1;
    int count, old = 0, at = -1;
    int32_t *r = chunk_records(b, x >> 4, z >> 4, &count);
    for (int i = 0; i < count; i++) {
        if (r[i * 4] == (x & 15) && r[i * 4 + 1] == y && r[i * 4 + 2] == (z & 15)) at = i;
    }
    if (at >= 0) {
        old = r[at * 4 + 3];
        if (id != 0) r[at * 4 + 3] = id;
        else memmove(r + at * 4, r + (at + 1) * 4, sizeof(block_t) * (--count - at));
    } else if (id != 0) {
        r = realloc(r, sizeof(block_t) * (count + 1));
        int32_t k[4] = {x & 15, y, z & 15, id};
        memcpy(r + count * 4, k, sizeof k);
        count++;
    }
    int ok = old == id || store_chunk(b, x >> 4, z >> 4, r, count);
    free(r);
    return ok ? old : -1;
}

int engine_clear_chunk(jlong world, int cx, int cz, int clear, void (*visit)(void *ctx, int x, int y, int z, int id),
                       void *ctx) {
    builder_t *b = (builder_t *) (intptr_t) world;
    if (b == NULL || b->db == NULL) return 0;
    int count;
    int32_t *r = chunk_records(b, cx, cz, &count);
    for (int i = 0; i < count && visit != NULL; i++) visit(ctx, cx * 16 + r[i * 4], r[i * 4 + 1], cz * 16 + r[i * 4 + 2], r[i * 4 + 3]);
    if (clear && count > 0) store_chunk(b, cx, cz, r, 0);
    free(r);
    return count;
}

/* NativeBuffer: vertex memory outside the Java heap, handed out as direct buffers. */
/* World.heightAt: one above the highest block of column (x, z), INT32_MIN when the column holds none. */
static jint height_at(jlong builder, jint x, jint z) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    if (b == NULL) return INT32_MIN;
    int count;
    block_t *blocks = column_blocks(b, x >> 4, z >> 4, &count);
    jint top = INT32_MIN;
    for (int i = 0; i < count; i++) {
        if (blocks[i].x == x && blocks[i].z == z && blocks[i].y + 1 > top) top = blocks[i].y + 1;
    }
    free(blocks);
    return top;
}

JNIEXPORT jint JNICALL JNI_ENGINE(World_nativeHeightAt)(JNIEnv *env, jobject thiz, jlong builder, jint x, jint z) {
    return height_at(builder, x, z);
}

JNIEXPORT jobject JNICALL JNI_ENGINE(NativeBuffer_nativeAllocateByteBuffer)(JNIEnv *env, jclass cls, jint bytes) {
    void *memory = calloc(1, bytes > 0 ? bytes : 1);
    return memory == NULL ? NULL : (*env)->NewDirectByteBuffer(env, memory, bytes);
}

JNIEXPORT void JNICALL JNI_ENGINE(NativeBuffer_nativeDispose)(JNIEnv *env, jclass cls, jobject buffer) {
    free((*env)->GetDirectBufferAddress(env, buffer));
}

/* BuildingPlacer: a building's blocks as x, y, z, id quads, and their write into a world's chunks. */
static jintArray building_blocks(JNIEnv *env, jlong builder) {
    builder_t *b = (builder_t *) (intptr_t) builder;
    int n = 0;
    for (int i = 0; b != NULL && i < b->count; i++) n += b->blocks[i].id != 0;
    jintArray out = (*env)->NewIntArray(env, n * 4);
    if (out == NULL || n == 0) return out;
    jint *q = malloc(sizeof(jint) * n * 4);
    for (int i = 0, j = 0; i < b->count; i++) {
        if (b->blocks[i].id == 0) continue;
        memcpy(q + j * 4, &b->blocks[i], sizeof(block_t));
        j++;
    }
    (*env)->SetIntArrayRegion(env, out, 0, n * 4, q);
    free(q);
    return out;
}

JNIEXPORT jintArray JNICALL JNI_ENGINE(BuildingPlacer_nativeBuildingBlocks)(JNIEnv *env, jclass cls, jlong b) {
    return building_blocks(env, b);
}

JNIEXPORT jintArray JNICALL JNI_ENGINE(BuildingPlacer_00024Companion_nativeBuildingBlocks)(JNIEnv *env, jobject c, jlong b) {
    return building_blocks(env, b);
}

#define CELL_Y_MIN (-512)
#define CELL_Y_SPAN 1024
/* Sets the blocks of quads that fall in chunk (cx, cz) over the chunk's stored blocks. */
static int write_chunk(builder_t *b, int cx, int cz, const jint *q, int n) {
    int32_t *cells = calloc((size_t) 256 * CELL_Y_SPAN, sizeof(int32_t)); /* id + 1, 0 for none */
    if (cells == NULL) return 0;
    int count;
    block_t *old = column_blocks(b, cx, cz, &count);
    for (int i = 0; i < count; i++) {
        int y = old[i].y - CELL_Y_MIN;
        if (y >= 0 && y < CELL_Y_SPAN) cells[((old[i].x & 15) * 16 + (old[i].z & 15)) * CELL_Y_SPAN + y] = old[i].id + 1;
    }
    free(old);
    for (int i = 0; i < n; i++) {
        const jint *k = q + i * 4;
        int y = k[1] - CELL_Y_MIN;
        if ((k[0] >> 4) != cx || (k[2] >> 4) != cz || y < 0 || y >= CELL_Y_SPAN) continue;
        cells[((k[0] & 15) * 16 + (k[2] & 15)) * CELL_Y_SPAN + y] = k[3] + 1;
    }
    int32_t total = 0;
    for (int i = 0; i < 256 * CELL_Y_SPAN; i++) total += cells[i] > 1;
    char *value = malloc(4 + (size_t) total * sizeof(block_t));
    memcpy(value, &total, 4);
    int32_t j = 0;
    for (int i = 0; i < 256 * CELL_Y_SPAN; i++) {
        if (cells[i] <= 1) continue;
        int cell = i / CELL_Y_SPAN;
        block_t k = {cell / 16, i % CELL_Y_SPAN + CELL_Y_MIN, cell % 16, cells[i] - 1};
        memcpy(value + 4 + (size_t) j++ * sizeof(block_t), &k, sizeof k);
    }
    free(cells);
    char key[14];
    chunk_key(key, cx, cz, b->dimension);
    leveldb_writeoptions_t *wo = leveldb_writeoptions_create();
    char *err = NULL;
    leveldb_put(b->db, wo, key, sizeof key, value, 4 + (size_t) total * sizeof(block_t), &err);
    leveldb_writeoptions_destroy(wo);
    free(value);
    if (err != NULL) {
        leveldb_free(err);
        return 0;
    }
    return 1;
}

static jboolean write_blocks(JNIEnv *env, jlong world, jintArray quads) {
    builder_t *b = (builder_t *) (intptr_t) world;
    if (b == NULL || b->db == NULL) return JNI_FALSE;
    int n = (*env)->GetArrayLength(env, quads) / 4;
    jint *q = (*env)->GetIntArrayElements(env, quads, NULL);
    int ok = 1;
    /* each chunk once: a quad starts its chunk's write unless an earlier quad is in the same chunk */
    for (int i = 0; i < n && ok; i++) {
        int cx = q[i * 4] >> 4, cz = q[i * 4 + 2] >> 4, seen = 0;
        for (int j = 0; j < i && !seen; j++) seen = (q[j * 4] >> 4) == cx && (q[j * 4 + 2] >> 4) == cz;
        if (!seen) ok = write_chunk(b, cx, cz, q, n);
    }
    (*env)->ReleaseIntArrayElements(env, quads, q, JNI_ABORT);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL JNI_ENGINE(BuildingPlacer_nativeWriteBlocks)(JNIEnv *env, jclass cls, jlong w, jintArray q) {
    return write_blocks(env, w, q);
}

JNIEXPORT jboolean JNICALL JNI_ENGINE(BuildingPlacer_00024Companion_nativeWriteBlocks)(JNIEnv *env, jobject c, jlong w,
        jintArray q) {
    return write_blocks(env, w, q);
}

/* SelectionHeight3DScreen: the world's blocks in a box saved as a building file (format above). */
static jboolean save_region(JNIEnv *env, jlong world, jstring path, jint x0, jint y0, jint z0, jint x1, jint y1, jint z1) {
    builder_t *b = (builder_t *) (intptr_t) world;
    if (b == NULL || b->db == NULL || x1 < x0 || z1 < z0) return JNI_FALSE;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "wb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL) return JNI_FALSE;
    int32_t head[7] = {x0, y0, z0, x1, y1, z1, 0};
    fwrite("BLD1", 1, 4, f);
    fwrite(head, 4, 7, f);
    for (int cx = x0 >> 4; cx <= x1 >> 4; cx++) {
        for (int cz = z0 >> 4; cz <= z1 >> 4; cz++) {
            int count;
            block_t *blocks = column_blocks(b, cx, cz, &count);
            for (int i = 0; i < count; i++) {
                block_t k = blocks[i];
                if (k.x < x0 || k.x > x1 || k.y < y0 || k.y > y1 || k.z < z0 || k.z > z1) continue;
                fwrite(&k, sizeof k, 1, f);
                head[6]++;
            }
            free(blocks);
        }
    }
    fseek(f, 4, SEEK_SET);
    fwrite(head, 4, 7, f);
    return fclose(f) == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL JNI_ENGINE(SelectionHeight3DScreen_nativeSaveRegion)(JNIEnv *env, jclass cls, jlong w, jstring p,
        jint x0, jint y0, jint z0, jint x1, jint y1, jint z1) {
    return save_region(env, w, p, x0, y0, z0, x1, y1, z1);
}

JNIEXPORT jboolean JNICALL JNI_ENGINE(SelectionHeight3DScreen_00024Companion_nativeSaveRegion)(JNIEnv *env, jobject c,
        jlong w, jstring p, jint x0, jint y0, jint z0, jint x1, jint y1, jint z1) {
    return save_region(env, w, p, x0, y0, z0, x1, y1, z1);
}

