/* Stand-in for the app's native library "renderer" (a renderer and world engine that is not rebuilt): shared
 * declarations of the C files in this folder, which tools/build-native.sh builds into librenderer.so. */
#ifndef RENDERER_STUB_H
#define RENDERER_STUB_H
#include <jni.h>
#include <stdint.h>

/* engine.c: one block of an open world (its handle), 0 for air; set_block returns the block it replaced, -1 when the
 * world cannot be written. clear_chunk removes the blocks of a chunk and hands each to visit (its count returned). */
int engine_block_at(jlong world, int x, int y, int z);
int engine_set_block(jlong world, int x, int y, int z, int id);
int engine_clear_chunk(jlong world, int cx, int cz, int clear, void (*visit)(void *ctx, int x, int y, int z, int id),
                       void *ctx);
/* engine.c: a building's file or folder read as records of int32 x, y, z, id (its bounds and count into head, NULL when
 * unreadable; caller frees), and records written as a building folder (0 on failure). */
int32_t *engine_read_building(const char *path, int32_t head[7]);
int engine_write_building(const char *path, int32_t *records, int count);
/* addon.c: the palette id of a block name (engine.ResourcesManager's map), -1 when it has none; the name of an id, NULL
 * when it has none; a name put at an id. */
int palette_block_id(const char *name);
const char *palette_block_name(int id);
void palette_add(const char *name, int id);
#endif
