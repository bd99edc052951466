/* Stand-in for the app's native library "renderer" (a renderer and world engine that is not rebuilt): shared
 * declarations of the C files in this folder, which tools/build-native.sh builds into librenderer.so. */
#ifndef RENDERER_STUB_H
#define RENDERER_STUB_H
#include <jni.h>
#endif
