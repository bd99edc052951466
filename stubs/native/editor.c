/* Stand-in for the world editor's part of the native library "renderer" (engine.EditorNative), which is not
 * rebuilt: cells, fills and whole chunks of a world opened by World.open (the blocks engine.c keeps in the world's
 * db/), named through the block palette (engine.ResourcesManager). Each change writes the block it replaces into
 * the journal file the editor's history names, which replay runs backwards (undo) or forwards (redo).
 * Journal: int32 record count, then records of int32 x, y, z, block before, block after (little-endian). */
#include "renderer.h"
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <math.h>

#define JNI_EDITOR(name) Java_com_talderex_isometricviewer_engine_EditorNative_##name

typedef struct {
    int32_t *records;
    int count, capacity;
} journal_t;

/* Blocks as records of x, y, z, id. */
typedef struct {
    int32_t *blocks;
    int count, capacity;
} block_list_t;

static int read_mask_blocks(JNIEnv *env, jlong world, jstring mask_path, int bottom, int top, block_list_t *out,
                            int *origin_x, int *origin_z, int every_cell);

static void journal_add(journal_t *j, int x, int y, int z, int before, int after) {
    if (j->count == j->capacity) {
        j->capacity = j->capacity * 2 + 64;
        j->records = realloc(j->records, sizeof(int32_t) * 5 * j->capacity);
    }
    int32_t r[5] = {x, y, z, before, after};
    memcpy(j->records + j->count * 5, r, sizeof r);
    j->count++;
}

static int journal_write(JNIEnv *env, jstring path, journal_t *j) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "wb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    int ok = f != NULL;
    if (ok) {
        int32_t n = j->count;
        ok = fwrite(&n, 4, 1, f) == 1 && (n == 0 || fwrite(j->records, sizeof(int32_t) * 5, n, f) == (size_t) n);
        ok = fclose(f) == 0 && ok;
    }
    free(j->records);
    return ok;
}

/* A change of one cell, journaled; 1 when the cell changed. */
static int change(jlong world, journal_t *j, int x, int y, int z, int id) {
    int before = engine_set_block(world, x, y, z, id);
    if (before < 0 || before == id) return 0;
    journal_add(j, x, y, z, before, id);
    return 1;
}

static void report(JNIEnv *env, jobject progress, int percent) {
    if (progress == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, progress);
    jmethodID on = (*env)->GetMethodID(env, cls, "onProgress", "(I)V");
    if (on != NULL) (*env)->CallVoidMethod(env, progress, on, percent);
}

static int block_id(JNIEnv *env, jstring name) {
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    int id = strcmp(n, "air") == 0 || strcmp(n, "minecraft:air") == 0 ? 0 : palette_block_id(n);
    if (id < 0) {
        /* a block the palette lacks under a short name: try the namespaced one */
        char full[256];
        snprintf(full, sizeof full, "minecraft:%s", n);
        id = palette_block_id(full);
    }
    (*env)->ReleaseStringUTFChars(env, name, n);
    return id;
}

static int by_name(const void *a, const void *b) {
    return strcmp(*(char *const *) a, *(char *const *) b);
}

/* The legacy upgrade table (lines "id data name") names every block the editor offers: an empty palette takes its
 * names with the ids that palette.json gives them (engine.ResourcesManager), air 0, then the others in byte order. */
JNIEXPORT void JNICALL JNI_EDITOR(initializeBlocks)(JNIEnv *env, jobject thiz, jbyteArray map) {
    if (palette_block_name(0) != NULL) return;
    jsize n = (*env)->GetArrayLength(env, map);
    char *text = malloc((size_t) n + 1), **names = malloc(sizeof(char *) * ((size_t) n / 2 + 1)), name[256];
    (*env)->GetByteArrayRegion(env, map, 0, n, (jbyte *) text);
    text[n] = 0;
    int count = 0, used = 0;
    for (char *line = text; sscanf(line, "%*d %*d %255s%n", name, &used) == 1; line += used) {
        int seen = strcmp(name, "minecraft:air") == 0;
        for (int i = 0; i < count && !seen; i++) seen = strcmp(names[i], name) == 0;
        if (!seen) names[count++] = strdup(name);
    }
    qsort(names, count, sizeof(char *), by_name);
    palette_add("minecraft:air", 0);
    for (int i = 0; i < count; i++) {
        palette_add(names[i], i + 1);
        free(names[i]);
    }
    free(names);
    free(text);
}

JNIEXPORT jlong JNICALL JNI_EDITOR(editCells)(JNIEnv *env, jobject thiz, jlong world, jlongArray cell,
        jobjectArray blocks, jstring journal_path) {
    jlong c[6] = {0};
    if ((*env)->GetArrayLength(env, cell) < 5) return 0;
    (*env)->GetLongArrayRegion(env, cell, 0, 5, c);
    jstring name = (*env)->GetObjectArrayElement(env, blocks, 0);
    int id = c[4] != 0 && name != NULL ? block_id(env, name) : 0;
    if (id < 0) return 0;
    journal_t j = {0};
    int x = (int) c[1], y = (int) c[2], z = (int) c[3];
    int changed = 0;
    /* the expected block (-1 for any) guards against a cell that changed under the tap */
    if (c[0] < 0 || engine_block_at(world, x, y, z) == c[0]) changed = change(world, &j, x, y, z, id);
    if (!journal_write(env, journal_path, &j)) return -1;
    return changed;
}

JNIEXPORT jlongArray JNICALL JNI_EDITOR(blocks)(JNIEnv *env, jobject thiz, jlong world, jstring building_path,
        jintArray bounds, jstring source, jstring block_key, jint mode, jstring journal_path, jobject progress) {
    jint b[6];
    (*env)->GetIntArrayRegion(env, bounds, 0, 6, b);
    journal_t j = {0};
    jlong changed = 0;
    if (building_path == NULL) {
        int id = block_id(env, block_key);
        if (id >= 0) {
            long total = (long) (b[1] - b[0] + 1) * (b[5] - b[4] + 1), done = 0;
            for (int x = b[0]; x <= b[1]; x++) {
                for (int y = b[4]; y <= b[5]; y++, done++) {
                    for (int z = b[2]; z <= b[3]; z++) changed += change(world, &j, x, y, z, id);
                }
                report(env, progress, total > 0 ? (int) (done * 100 / total) : 100);
            }
        }
    } else {
        /* a fill or a replace of a volume (building_path is the "blocks" beside its mask.bin, bounds its bounds): each
         * cell of its columns from bounds[4] to bounds[5] becomes the block, or with a source block, each cell of that */
        const char *p = (*env)->GetStringUTFChars(env, building_path, NULL);
        char mask[4096];
        snprintf(mask, sizeof mask, "%.*s/mask.bin", (int) (strrchr(p, '/') - p), p);
        (*env)->ReleaseStringUTFChars(env, building_path, p);
        int id = block_id(env, block_key), from = source != NULL ? block_id(env, source) : -1, origin_x, origin_z;
        block_list_t cells = {0};
        if (id >= 0 && (source == NULL || from > 0)) {
            read_mask_blocks(env, world, (*env)->NewStringUTF(env, mask), b[4], b[5], &cells, &origin_x, &origin_z,
                             source == NULL);
        }
        for (int i = 0; i < cells.count; i++) {
            int32_t *k = cells.blocks + i * 4;
            if (source == NULL || k[3] == from) changed += change(world, &j, k[0], k[1], k[2], id);
            if (i % 4096 == 0) report(env, progress, (int) ((long) i * 100 / cells.count));
        }
        free(cells.blocks);
    }
    report(env, progress, 100);
    if (!journal_write(env, journal_path, &j)) changed = -1;
    jlongArray out = (*env)->NewLongArray(env, 1);
    (*env)->SetLongArrayRegion(env, out, 0, 1, &changed);
    return out;
}

static void journal_visit(void *ctx, int x, int y, int z, int id) {
    journal_add((journal_t *) ctx, x, y, z, id, 0);
}

/* chunks: the chunks minCx to maxCx by minCz to maxCz (coords, as EditorController's chunk selection gives them). */
JNIEXPORT jlong JNICALL JNI_EDITOR(chunks)(JNIEnv *env, jobject thiz, jlong world, jintArray coords, jboolean clear,
        jstring journal_path, jobject progress) {
    jint c[4];
    (*env)->GetIntArrayRegion(env, coords, 0, 4, c);
    long n = (long) (c[1] - c[0] + 1) * (c[3] - c[2] + 1), i = 0;
    journal_t j = {0};
    jlong total = 0;
    for (int cx = c[0]; cx <= c[1]; cx++) {
        for (int cz = c[2]; cz <= c[3]; cz++) {
            total += engine_clear_chunk(world, cx, cz, clear, clear ? journal_visit : NULL, &j);
            report(env, progress, (int) (++i * 100 / n));
        }
    }
    if (!journal_write(env, journal_path, &j)) return -1;
    return total;
}

JNIEXPORT jboolean JNICALL JNI_EDITOR(replay)(JNIEnv *env, jobject thiz, jlong world, jstring journal_path,
        jboolean redo) {
    const char *p = (*env)->GetStringUTFChars(env, journal_path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, journal_path, p);
    if (f == NULL) return JNI_FALSE;
    int32_t n = 0;
    int ok = fread(&n, 4, 1, f) == 1 && n >= 0;
    int32_t *r = ok ? malloc(sizeof(int32_t) * 5 * (n + 1)) : NULL;
    ok = ok && fread(r, sizeof(int32_t) * 5, n, f) == (size_t) n;
    fclose(f);
    for (int k = 0; ok && k < n; k++) {
        int i = redo ? k : n - 1 - k;
        ok = engine_set_block(world, r[i * 5], r[i * 5 + 1], r[i * 5 + 2], redo ? r[i * 5 + 4] : r[i * 5 + 3]) >= 0;
    }
    free(r);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* The stand-in derives nothing from a chunk's blocks (no lighting or height maps): nothing to drop. */
JNIEXPORT void JNICALL JNI_EDITOR(resetChunkTerrain)(JNIEnv *env, jobject thiz, jlong world) {
}

/* The first block (not air) on the ray from origin along direction (blocks) within reach blocks, between min_y and
 * max_y (exclusive): x, y, z and the face the ray entered it by (axis * 2, +1 when stepping down the axis; -1 for
 * the cell it starts in),
 * or NULL when it meets none. Cells are stepped through one boundary at a time. */
JNIEXPORT jintArray JNICALL JNI_EDITOR(raycast)(JNIEnv *env, jobject thiz, jlong world, jfloatArray origin,
        jfloatArray direction, jint reach, jint min_y, jint max_y) {
    jfloat o[3], d[3];
    (*env)->GetFloatArrayRegion(env, origin, 0, 3, o);
    (*env)->GetFloatArrayRegion(env, direction, 0, 3, d);
    /* t runs in direction lengths; a distance is t * |d|, compared squared (no square root). */
    float length2 = d[0] * d[0] + d[1] * d[1] + d[2] * d[2];
    if (!(length2 > 0.0f) || !isfinite(length2)) return NULL;
    int cell[3], step[3], face = -1;
    float t_max[3], t_delta[3];
    for (int a = 0; a < 3; a++) {
        cell[a] = (int) floorf(o[a]);
        step[a] = d[a] > 0 ? 1 : (d[a] < 0 ? -1 : 0);
        t_delta[a] = d[a] != 0 ? fabsf(1.0f / d[a]) : INFINITY;
        t_max[a] = d[a] > 0 ? (cell[a] + 1 - o[a]) * t_delta[a] : (d[a] < 0 ? (o[a] - cell[a]) * t_delta[a] : INFINITY);
    }
    for (;;) {
        if (cell[1] >= min_y && cell[1] < max_y && engine_block_at(world, cell[0], cell[1], cell[2]) != 0) {
            jint hit[4] = {cell[0], cell[1], cell[2], face};
            jintArray out = (*env)->NewIntArray(env, 4);
            (*env)->SetIntArrayRegion(env, out, 0, 4, hit);
            return out;
        }
        int a = t_max[0] < t_max[1] ? (t_max[0] < t_max[2] ? 0 : 2) : (t_max[1] < t_max[2] ? 1 : 2);
        if (t_max[a] * t_max[a] * length2 > (float) reach * reach) return NULL;
        cell[a] += step[a];
        t_max[a] += t_delta[a];
        face = a * 2 + (step[a] < 0 ? 1 : 0);
    }
}

/* editWithProgress: a move or paste. The source is the columns that the volume's mask file (VolumeStore: big-endian
 * int32 magic, chunk count, [bottom, top when extended], then per chunk int32 x, z and a 256-bit column mask, [a second
 * one when extended]) marks, from bounds[4] to bounds[5] high; each of its blocks is written at the place the transform
 * (x, z, offset x, y, z, rotation, mirrored; SelectionSaveCoroutine turns the selection's points the same way) gives
 * it, the source cleared first unless keep_source. Returns 1 + the blocks changed, 0 when the mask cannot be read. */
typedef struct {
    const uint8_t *mask;
    int bottom, top;
    block_list_t *out;
} source_t;

static void collect_source(void *ctx, int x, int y, int z, int id) {
    source_t *s = ctx;
    int column = (x & 15) * 16 + (z & 15);
    if (y < s->bottom || y > s->top || !(s->mask[column >> 3] & (1 << (column & 7)))) return;
    block_list_t *l = s->out;
    if (l->count == l->capacity) {
        l->capacity = l->capacity * 2 + 256;
        l->blocks = realloc(l->blocks, sizeof(int32_t) * 4 * l->capacity);
    }
    int32_t k[4] = {x, y, z, id};
    memcpy(l->blocks + l->count * 4, k, sizeof k);
    l->count++;
}

static int read_be(FILE *f, int32_t *v) {
    uint8_t b[4];
    if (fread(b, 1, 4, f) != 4) return 0;
    *v = (int32_t) ((uint32_t) b[0] << 24 | (uint32_t) b[1] << 16 | (uint32_t) b[2] << 8 | b[3]);
    return 1;
}

/* The source blocks of a volume: the columns its mask file marks, bottom to top high (see editWithProgress); every cell
 * of them (block -1) when every_cell. */
static int read_mask_blocks(JNIEnv *env, jlong world, jstring mask_path, int bottom, int top, block_list_t *out,
                            int *origin_x, int *origin_z, int every_cell) {
    const char *p = (*env)->GetStringUTFChars(env, mask_path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, mask_path, p);
    int32_t magic, chunks, skip;
    if (f == NULL || !read_be(f, &magic) || !read_be(f, &chunks)) {
        if (f != NULL) fclose(f);
        return 0;
    }
    int extended = magic == 1162695474;
    if (extended && (!read_be(f, &skip) || !read_be(f, &skip))) chunks = 0;
    for (int i = 0; i < chunks; i++) {
        int32_t cx, cz;
        uint8_t mask[32], second[32];
        if (!read_be(f, &cx) || !read_be(f, &cz) || fread(mask, 1, 32, f) != 32) break;
        if (extended && fread(second, 1, 32, f) != 32) break;
        source_t s = {mask, bottom, top, out};
        for (int column = 0; every_cell && column < 256; column++) {
            for (int y = bottom; y <= top; y++) collect_source(&s, cx * 16 + column / 16, y, cz * 16 + column % 16, -1);
        }
        if (!every_cell) engine_clear_chunk(world, cx, cz, 0, collect_source, &s);
        if (i == 0 || cx * 16 < *origin_x) *origin_x = cx * 16;
        if (i == 0 || cz * 16 < *origin_z) *origin_z = cz * 16;
    }
    fclose(f);
    return 1;
}

JNIEXPORT jlong JNICALL JNI_EDITOR(editWithProgress)(JNIEnv *env, jobject thiz, jlong world, jlong building,
        jstring mask_path, jintArray bounds, jintArray transform, jstring journal_path, jboolean keep_source,
        jboolean record_history, jboolean skip_checks, jboolean compact, jboolean verify_only, jobject progress) {
    jint b[8], t[7] = {0};
    (*env)->GetIntArrayRegion(env, bounds, 0, 8, b);
    jsize tn = (*env)->GetArrayLength(env, transform);
    (*env)->GetIntArrayRegion(env, transform, 0, tn < 7 ? tn : 7, t);
    block_list_t source = {0};
    int origin_x = 0, origin_z = 0;
    if (!read_mask_blocks(env, world, mask_path, b[4], b[5], &source, &origin_x, &origin_z, 0)) return 0;
    int rotation = ((t[5] % 360) + 360) % 360;
    int c = rotation == 0 ? 1 : rotation == 180 ? -1 : 0, s = rotation == 90 ? 1 : rotation == 270 ? -1 : 0;
    int sign = t[6] != 0 ? -1 : 1;
    int shift_x = c * sign >= 0 && -s >= 0 ? 0 : 1, shift_z = s * sign >= 0 && c >= 0 ? 0 : 1;
    journal_t j = {0};
    jlong changed = 0;
    for (int i = 0; !keep_source && i < source.count; i++) {
        int32_t *k = source.blocks + i * 4;
        changed += change(world, &j, k[0], k[1], k[2], 0);
    }
    for (int i = 0; i < source.count; i++) {
        int32_t *k = source.blocks + i * 4;
        int rx = (k[0] - b[6] - t[0]) * sign, rz = k[2] - b[7] - t[1];
        changed += change(world, &j, rx * c - rz * s + t[0] + t[2] - shift_x, k[1] + t[3],
                          rz * c + rx * s + t[1] + t[4] - shift_z, k[3]);
        if (i % 4096 == 0) report(env, progress, (int) ((long) i * 100 / source.count));
    }
    free(source.blocks);
    report(env, progress, 100);
    return journal_write(env, journal_path, &j) ? changed + 1 : 0;
}

/* readVolume: a volume's blocks saved as a building folder (engine.c's form: chunk files from the volume's chunk origin,
 * EditorVolume bounds 6 and 7, y as in the world) at <directory>/blocks, which Building.FromBuildingFactory opens for
 * <directory> and "blocks". Returns the blocks written, -1 on failure. */
JNIEXPORT jlong JNICALL JNI_EDITOR(readVolume)(JNIEnv *env, jobject thiz, jlong world, jstring mask_path,
        jstring directory, jint bottom, jint top, jobject progress) {
    block_list_t source = {0};
    int origin_x = 0, origin_z = 0;
    if (!read_mask_blocks(env, world, mask_path, bottom, top, &source, &origin_x, &origin_z, 0)) return -1;
    for (int i = 0; i < source.count; i++) {
        source.blocks[i * 4] -= origin_x;
        source.blocks[i * 4 + 2] -= origin_z;
    }
    const char *d = (*env)->GetStringUTFChars(env, directory, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/blocks", d);
    (*env)->ReleaseStringUTFChars(env, directory, d);
    int ok = engine_write_building(path, source.blocks, source.count);
    free(source.blocks);
    report(env, progress, 100);
    return ok ? source.count : -1;
}

/* countBlocks: how many blocks of each of names (palette names) a volume's columns hold, in the order of names. */
JNIEXPORT jlongArray JNICALL JNI_EDITOR(countBlocks)(JNIEnv *env, jobject thiz, jlong world, jstring mask_path,
        jint bottom, jint top, jobjectArray names) {
    jsize n = (*env)->GetArrayLength(env, names);
    jlong *counts = calloc((size_t) n + 1, sizeof(jlong));
    int *ids = malloc(sizeof(int) * ((size_t) n + 1));
    for (jsize i = 0; i < n; i++) {
        jstring name = (*env)->GetObjectArrayElement(env, names, i);
        ids[i] = name != NULL ? block_id(env, name) : -1;
    }
    block_list_t source = {0};
    int origin_x = 0, origin_z = 0;
    read_mask_blocks(env, world, mask_path, bottom, top, &source, &origin_x, &origin_z, 0);
    for (int i = 0; i < source.count; i++) {
        for (jsize k = 0; k < n; k++) {
            if (ids[k] == source.blocks[i * 4 + 3]) {
                counts[k]++;
                break;
            }
        }
    }
    jlongArray out = (*env)->NewLongArray(env, n);
    (*env)->SetLongArrayRegion(env, out, 0, n, counts);
    free(source.blocks);
    free(counts);
    free(ids);
    return out;
}
