/* Stand-in for the app's native library "renderer": the add-on export's structure writer
 * (com.talderex.isometricviewer.addon.AddonStructureNative). The game's world format is not rebuilt; a saved
 * building is read in this stand-in's plain forms:
 *   - the engine's building file: "BLD1", int32 minX, minY, minZ, maxX, maxY, maxZ, count, then count records
 *     of int32 x, y, z, block id (little-endian; see engine.c), ids named by the block palette that
 *     engine.ResourcesManager loads into this library (addBlockToMap), id 0 being air;
 *   - a folder of chunk files named "cx_cz" or "cx_y_cz", each line "x y z block" with x, z inside the chunk
 *     (0..15) and y the world height; or one file whose lines "x y z block" give building coordinates;
 *     block is a namespaced name ("minecraft:stone") or a legacy numeric "id:data", which the legacy
 *     upgrade table (asset legacy/r12_to_current_block_map.bin: lines "id data name") turns into a name.
 * exportBuilding cuts the building (chunk counts x 16 wide and deep, bottomY..topY high) into tiles of
 * 32 x 64 x 32 blocks, writes each as a .mcstructure (little-endian NBT) and returns the metadata JSON;
 * a size over a limit throws an IOException whose text names the limit. */
#include "renderer.h"
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define TILE_X 32
#define TILE_Y 64
#define TILE_Z 32

typedef struct { int id, data; char *name; } LegacyEntry;
static LegacyEntry *legacy;
static int legacyCount;

/* The block palette by id (engine.ResourcesManager), which names the ids of a building file. */
static char **blockNames;
static int blockNameCount;

void palette_add(const char *name, int id) {
    if (id < 0) return;
    if (id >= blockNameCount) {
        blockNames = realloc(blockNames, (id + 1) * sizeof(char *));
        memset(blockNames + blockNameCount, 0, (id + 1 - blockNameCount) * sizeof(char *));
        blockNameCount = id + 1;
    }
    free(blockNames[id]);
    blockNames[id] = strdup(name);
}

JNIEXPORT void JNICALL Java_com_talderex_isometricviewer_engine_ResourcesManager_addBlockToMap(
        JNIEnv *env, jobject thiz, jstring jName, jint id) {
    const char *name = (*env)->GetStringUTFChars(env, jName, NULL);
    palette_add(name, id);
    (*env)->ReleaseStringUTFChars(env, jName, name);
}

int palette_block_id(const char *name) {
    for (int i = 0; i < blockNameCount; i++) {
        if (blockNames[i] != NULL && strcmp(blockNames[i], name) == 0) return i;
    }
    return -1;
}

const char *palette_block_name(int id) {
    return id >= 0 && id < blockNameCount ? blockNames[id] : NULL;
}

JNIEXPORT jboolean JNICALL Java_com_talderex_isometricviewer_engine_ResourcesManager_nameIdMapIsEmpty(
        JNIEnv *env, jobject thiz) {
    return blockNameCount == 0;
}

typedef struct { unsigned char *bytes; size_t length, capacity; } Buffer;

static void put(Buffer *b, const void *data, size_t n) {
    if (b->length + n > b->capacity) {
        b->capacity = (b->length + n) * 2 + 256;
        b->bytes = realloc(b->bytes, b->capacity);
    }
    memcpy(b->bytes + b->length, data, n);
    b->length += n;
}
static void putByte(Buffer *b, int v) { unsigned char c = (unsigned char) v; put(b, &c, 1); }
static void putInt(Buffer *b, int v) {
    unsigned char c[4] = { v & 0xff, (v >> 8) & 0xff, (v >> 16) & 0xff, ((unsigned) v >> 24) & 0xff };
    put(b, c, 4);
}
static void putString(Buffer *b, const char *s) {
    size_t n = strlen(s);
    putByte(b, n & 0xff);
    putByte(b, (n >> 8) & 0xff);
    put(b, s, n);
}
/* NBT tag header: type, then the name */
static void tag(Buffer *b, int type, const char *name) { putByte(b, type); putString(b, name); }
static void listHeader(Buffer *b, const char *name, int elementType, int count) {
    tag(b, 9, name);
    putByte(b, elementType);
    putInt(b, count);
}

JNIEXPORT void JNICALL Java_com_talderex_isometricviewer_addon_AddonStructureNative_initializeLegacyBlockUpgradeMap(
        JNIEnv *env, jclass cls, jbyteArray data) {
    for (int i = 0; i < legacyCount; i++) free(legacy[i].name);
    free(legacy);
    legacy = NULL;
    legacyCount = 0;
    jsize n = (*env)->GetArrayLength(env, data);
    char *text = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) text);
    text[n] = 0;
    int capacity = 0;
    for (char *line = strtok(text, "\n"); line; line = strtok(NULL, "\n")) {
        int id, value;
        char name[256];
        if (sscanf(line, "%d %d %255s", &id, &value, name) != 3) continue;
        if (legacyCount == capacity) {
            capacity = capacity * 2 + 64;
            legacy = realloc(legacy, capacity * sizeof(LegacyEntry));
        }
        legacy[legacyCount++] = (LegacyEntry) { id, value, strdup(name) };
    }
    free(text);
}

/* The building's palette: index 0 is air. */
typedef struct { char **names; int count, capacity; int substitutions; } Palette;

static int paletteIndex(Palette *p, const char *name) {
    for (int i = 0; i < p->count; i++) if (strcmp(p->names[i], name) == 0) return i;
    if (p->count == p->capacity) {
        p->capacity = p->capacity * 2 + 16;
        p->names = realloc(p->names, p->capacity * sizeof(char *));
    }
    p->names[p->count] = strdup(name);
    return p->count++;
}

static int isNumber(const char *s, int *out) {
    char *end;
    if (!*s) return 0;
    long v = strtol(s, &end, 10);
    *out = (int) v;
    return *end == 0;
}

/* Resolves a block token to a palette index; on a legacy block that the table cannot turn into a name,
 * writes the error text and returns -1. */
static int resolveBlock(Palette *p, const char *token, int preserveAddonBlocks, char *error, size_t errorSize) {
    const char *colon = strchr(token, ':');
    if (!colon || colon == token) {
        snprintf(error, errorSize, "Legacy id/data block has no usable name or id: %s", token);
        return -1;
    }
    char idText[64];
    size_t idLength = colon - token < 63 ? (size_t) (colon - token) : 63;
    memcpy(idText, token, idLength);
    idText[idLength] = 0;
    if (strspn(idText, "0123456789.-") == idLength) {
        int id, data;
        if (!isNumber(idText, &id)) {
            snprintf(error, errorSize, "Legacy id/data block has a non-integral numeric id: %s", token);
            return -1;
        }
        if (!isNumber(colon + 1, &data)) {
            snprintf(error, errorSize, "Legacy id/data block has a non-integral data value: %s", token);
            return -1;
        }
        int known = 0;
        for (int i = 0; i < legacyCount; i++) {
            if (legacy[i].id != id) continue;
            known = 1;
            if (legacy[i].data == data) return paletteIndex(p, legacy[i].name);
        }
        snprintf(error, errorSize, known ? "Legacy id/data block is not present in the upgrade table: %s"
                                         : "Legacy id/data block uses an unknown numeric id: %s", token);
        return -1;
    }
    if (strncmp(token, "minecraft:", 10) != 0 && !preserveAddonBlocks) {
        /* a block of another add-on becomes air; each such block type counts once */
        int before = p->count;
        paletteIndex(p, token);
        if (p->count > before) p->substitutions++;
        return 0;
    }
    return paletteIndex(p, token);
}

typedef struct {
    int *grid;
    int sizeX, sizeY, sizeZ, bottomY, preserveAddonBlocks;
    long long sourceBlocks;
    Palette palette;
    char error[512];
} Building;

/* Reads the lines of one file, offset by the chunk's origin; 0 when a block cannot be resolved. */
static int readBlocks(Building *b, const char *path, int originX, int originZ) {
    FILE *f = fopen(path, "r");
    if (!f) return 1;
    char line[512], token[400];
    int x, y, z, ok = 1;
    while (ok && fgets(line, sizeof line, f)) {
        if (sscanf(line, "%d %d %d %399s", &x, &y, &z, token) != 4) continue;
        x += originX;
        z += originZ;
        y -= b->bottomY;
        if (x < 0 || y < 0 || z < 0 || x >= b->sizeX || y >= b->sizeY || z >= b->sizeZ) continue;
        int index = resolveBlock(&b->palette, token, b->preserveAddonBlocks, b->error, sizeof b->error);
        if (index < 0) ok = 0;
        else {
            if (index != 0) b->sourceBlocks++;
            b->grid[((long) x * b->sizeY + y) * b->sizeZ + z] = index;
        }
    }
    fclose(f);
    return ok;
}

static int readInts(FILE *f, int *values, int n) {
    unsigned char bytes[4];
    for (int i = 0; i < n; i++) {
        if (fread(bytes, 1, 4, f) != 4) return 0;
        values[i] = (int) ((unsigned) bytes[0] | (unsigned) bytes[1] << 8 | (unsigned) bytes[2] << 16 | (unsigned) bytes[3] << 24);
    }
    return 1;
}

/* The engine's building file, with x and z taken from its minimum corner; 0 on an unnamed id. */
static int readBuildingFile(Building *b, FILE *f) {
    int head[7], record[4];
    if (!readInts(f, head, 7)) return 1;
    for (int i = 0; i < head[6] && readInts(f, record, 4); i++) {
        int x = record[0] - head[0], y = record[1] - b->bottomY, z = record[2] - head[2], id = record[3];
        if (id == 0 || x < 0 || y < 0 || z < 0 || x >= b->sizeX || y >= b->sizeY || z >= b->sizeZ) continue;
        if (id >= blockNameCount || !blockNames[id]) {
            snprintf(b->error, sizeof b->error, "Block id %d is not in the block palette", id);
            return 0;
        }
        int index = resolveBlock(&b->palette, blockNames[id], b->preserveAddonBlocks, b->error, sizeof b->error);
        if (index < 0) return 0;
        if (index != 0) b->sourceBlocks++;
        b->grid[((long) x * b->sizeY + y) * b->sizeZ + z] = index;
    }
    return 1;
}

static int readBuilding(Building *b, const char *path, int isFolder) {
    if (!isFolder) {
        FILE *f = fopen(path, "rb");
        char magic[4];
        int isBuildingFile = f && fread(magic, 1, 4, f) == 4 && memcmp(magic, "BLD1", 4) == 0;
        int ok = isBuildingFile ? readBuildingFile(b, f) : 1;
        if (f) fclose(f);
        return isBuildingFile ? ok : readBlocks(b, path, 0, 0);
    }
    DIR *dir = opendir(path);
    if (!dir) return 1;
    struct dirent *entry;
    int ok = 1;
    while (ok && (entry = readdir(dir))) {
        int cx, middle, cz;
        char extra;
        if (sscanf(entry->d_name, "%d_%d_%d%c", &cx, &middle, &cz, &extra) == 3) {
        } else if (sscanf(entry->d_name, "%d_%d%c", &cx, &cz, &extra) == 2) {
        } else continue;
        char file[4400];
        snprintf(file, sizeof file, "%s/%s", path, entry->d_name);
        ok = readBlocks(b, file, cx * 16, cz * 16);
    }
    closedir(dir);
    return ok;
}

/* Writes one tile as a .mcstructure; returns its size in bytes, or -1. */
static long writeTile(Building *b, const char *file, int ox, int oy, int oz, int sx, int sy, int sz) {
    int *local = malloc(b->palette.count * sizeof(int));
    int *order = malloc(b->palette.count * sizeof(int));
    int localCount = 0;
    for (int i = 0; i < b->palette.count; i++) local[i] = -1;
    Buffer out = { 0 };
    tag(&out, 10, "");
    tag(&out, 3, "format_version");
    putInt(&out, 1);
    listHeader(&out, "size", 3, 3);
    putInt(&out, sx);
    putInt(&out, sy);
    putInt(&out, sz);
    tag(&out, 10, "structure");
    listHeader(&out, "block_indices", 9, 2);
    putByte(&out, 3);
    putInt(&out, sx * sy * sz);
    for (int x = 0; x < sx; x++)
        for (int y = 0; y < sy; y++)
            for (int z = 0; z < sz; z++) {
                int global = b->grid[((long) (ox + x) * b->sizeY + oy + y) * b->sizeZ + oz + z];
                if (local[global] < 0) {
                    local[global] = localCount;
                    order[localCount++] = global;
                }
                putInt(&out, local[global]);
            }
    putByte(&out, 3);
    putInt(&out, sx * sy * sz);
    for (int i = 0; i < sx * sy * sz; i++) putInt(&out, -1);
    listHeader(&out, "entities", 10, 0);
    tag(&out, 10, "palette");
    tag(&out, 10, "default");
    listHeader(&out, "block_palette", 10, localCount);
    for (int i = 0; i < localCount; i++) {
        tag(&out, 8, "name");
        putString(&out, b->palette.names[order[i]]);
        tag(&out, 10, "states");
        putByte(&out, 0);
        tag(&out, 3, "version");
        putInt(&out, 18090528);
        putByte(&out, 0);
    }
    tag(&out, 10, "block_position_data");
    putByte(&out, 0);
    putByte(&out, 0); /* end of default */
    putByte(&out, 0); /* end of palette */
    putByte(&out, 0); /* end of structure */
    listHeader(&out, "structure_world_origin", 3, 3);
    putInt(&out, 0);
    putInt(&out, 0);
    putInt(&out, 0);
    putByte(&out, 0);
    free(local);
    free(order);
    FILE *f = fopen(file, "wb");
    long written = -1;
    if (f) {
        written = fwrite(out.bytes, 1, out.length, f) == out.length ? (long) out.length : -1;
        if (fclose(f) != 0) written = -1;
    }
    free(out.bytes);
    return written;
}

static jstring fail(JNIEnv *env, const char *message) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
    return NULL;
}

/* Arguments by position: the saved building (folder, name, whether it is a folder of chunk files), its
 * world top (unused), top and bottom Y, chunk counts on x and z, the highest supported block id (unused),
 * whether other add-ons' blocks stay, the tile folder, compression (tiles are written plain), the limits
 * (volume, width, height, depth, tile count, structure bytes) and the progress callback. */
JNIEXPORT jstring JNICALL Java_com_talderex_isometricviewer_addon_AddonStructureNative_exportBuilding(
        JNIEnv *env, jclass cls, jstring jFolder, jstring jName, jboolean isFolder, jint worldTop, jint topY,
        jint bottomY, jint chunksX, jint chunksZ, jint maxBlock, jboolean preserveAddonBlocks, jstring jOut,
        jboolean compress, jlong maxVolume, jint maxSizeX, jint maxSizeY, jint maxSizeZ, jlong maxTiles,
        jlong maxBytes, jobject progress) {
    char message[600];
    Building b = { 0 };
    b.sizeX = chunksX * 16;
    b.sizeY = topY - bottomY + 1;
    b.sizeZ = chunksZ * 16;
    b.bottomY = bottomY;
    b.preserveAddonBlocks = preserveAddonBlocks;
    const char *axes[3] = { "width", "height", "depth" };
    int sizes[3] = { b.sizeX, b.sizeY, b.sizeZ }, limits[3] = { maxSizeX, maxSizeY, maxSizeZ };
    for (int i = 0; i < 3; i++) {
        if (sizes[i] < 1 || sizes[i] > limits[i]) {
            snprintf(message, sizeof message, "Building %s %d exceeds the add-on limit of %d blocks", axes[i], sizes[i], limits[i]);
            return fail(env, message);
        }
    }
    long long volume = (long long) b.sizeX * b.sizeY * b.sizeZ;
    if (volume > maxVolume) {
        snprintf(message, sizeof message, "Building volume %lld exceeds the add-on limit of %lld blocks", volume, (long long) maxVolume);
        return fail(env, message);
    }
    int tilesX = (b.sizeX + TILE_X - 1) / TILE_X, tilesY = (b.sizeY + TILE_Y - 1) / TILE_Y, tilesZ = (b.sizeZ + TILE_Z - 1) / TILE_Z;
    long long tileCount = (long long) tilesX * tilesY * tilesZ;
    if (tileCount > maxTiles) {
        snprintf(message, sizeof message, "Building tile count %lld exceeds the add-on limit of %lld", tileCount, (long long) maxTiles);
        return fail(env, message);
    }
    const char *folder = (*env)->GetStringUTFChars(env, jFolder, NULL);
    const char *name = (*env)->GetStringUTFChars(env, jName, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/%s", folder, name);
    (*env)->ReleaseStringUTFChars(env, jFolder, folder);
    (*env)->ReleaseStringUTFChars(env, jName, name);
    b.grid = calloc(volume, sizeof(int));
    paletteIndex(&b.palette, "minecraft:air");
    jstring result = NULL;
    int failed = 0;
    if (!readBuilding(&b, path, isFolder)) {
        fail(env, b.error);
        goto cleanup;
    }
    jmethodID onProgress = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, progress), "onProgress", "(F)V");
    const char *out = (*env)->GetStringUTFChars(env, jOut, NULL);
    Buffer json = { 0 };
    snprintf(message, sizeof message, "{\"sizeX\":%d,\"sizeY\":%d,\"sizeZ\":%d,\"sourceVolume\":%lld,\"compatibilitySubstitutions\":%d,\"tiles\":[",
             b.sizeX, b.sizeY, b.sizeZ, b.sourceBlocks, b.palette.substitutions);
    put(&json, message, strlen(message));
    long long totalBytes = 0, written = 0;
    for (int ty = 0; ty < tilesY && !failed; ty++)
        for (int tz = 0; tz < tilesZ && !failed; tz++)
            for (int tx = 0; tx < tilesX && !failed; tx++) {
                int ox = tx * TILE_X, oy = ty * TILE_Y, oz = tz * TILE_Z;
                int sx = b.sizeX - ox < TILE_X ? b.sizeX - ox : TILE_X;
                int sy = b.sizeY - oy < TILE_Y ? b.sizeY - oy : TILE_Y;
                int sz = b.sizeZ - oz < TILE_Z ? b.sizeZ - oz : TILE_Z;
                char fileName[128], file[4300];
                snprintf(fileName, sizeof fileName, "tile_%d_%d_%d.mcstructure", ox, oy, oz);
                snprintf(file, sizeof file, "%s/%s", out, fileName);
                long size = writeTile(&b, file, ox, oy, oz, sx, sy, sz);
                if (size < 0) {
                    snprintf(message, sizeof message, "Could not write structure tile %s", fileName);
                    fail(env, message);
                    failed = 1;
                    break;
                }
                totalBytes += size;
                if (totalBytes > maxBytes) {
                    snprintf(message, sizeof message, "Structure files %lld bytes exceed the add-on limit of %lld bytes", totalBytes, (long long) maxBytes);
                    fail(env, message);
                    failed = 1;
                    break;
                }
                snprintf(message, sizeof message, "%s{\"fileName\":\"%s\",\"offsetX\":%d,\"offsetY\":%d,\"offsetZ\":%d,\"sizeX\":%d,\"sizeY\":%d,\"sizeZ\":%d}",
                         written ? "," : "", fileName, ox, oy, oz, sx, sy, sz);
                put(&json, message, strlen(message));
                written++;
                (*env)->CallVoidMethod(env, progress, onProgress, (jfloat) written / (jfloat) tileCount);
                failed = (*env)->ExceptionCheck(env);
            }
    (*env)->ReleaseStringUTFChars(env, jOut, out);
    if (!failed) {
        put(&json, "]}", 3);
        result = (*env)->NewStringUTF(env, (const char *) json.bytes);
    }
    free(json.bytes);
cleanup:
    free(b.grid);
    for (int i = 0; i < b.palette.count; i++) free(b.palette.names[i]);
    free(b.palette.names);
    return result;
}
