/* Stand-in for Fresco's native library "imagepipeline" on the JVM host (the served AAR has it for Android's ABIs
 * only): the natives of the served NativeMemoryChunk, which keeps an encoded image in native memory. A chunk is a
 * malloc'd block; reads and writes copy between it and Java byte arrays. Built on its own into
 * libimagepipeline.so by tools/build-native.sh. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(name) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name
#define PTR(p) ((jbyte *)(intptr_t)(p))

JNIEXPORT jlong JNICALL CHUNK(nativeAllocate)(JNIEnv *env, jclass cls, jint size) {
    void *p = malloc((size_t)size);
    if (!p) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "nativeAllocate");
    return (jlong)(intptr_t)p;
}

JNIEXPORT void JNICALL CHUNK(nativeFree)(JNIEnv *env, jclass cls, jlong ptr) {
    free(PTR(ptr));
}

JNIEXPORT void JNICALL CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass cls, jlong ptr, jbyteArray dst, jint offset,
                                                    jint count) {
    (*env)->SetByteArrayRegion(env, dst, offset, count, PTR(ptr));
}

JNIEXPORT void JNICALL CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass cls, jlong ptr, jbyteArray src,
                                                      jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, src, offset, count, PTR(ptr));
}

JNIEXPORT void JNICALL CHUNK(nativeMemcpy)(JNIEnv *env, jclass cls, jlong dst, jlong src, jint count) {
    memcpy(PTR(dst), PTR(src), (size_t)count);
}

JNIEXPORT jbyte JNICALL CHUNK(nativeReadByte)(JNIEnv *env, jclass cls, jlong ptr) {
    return *PTR(ptr);
}
