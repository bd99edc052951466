/* Stand-in for Fresco's native library "native-imagetranscoder" on the JVM host (the served AAR has it for Android's
 * ABIs only): the natives of the served NativeJpegTranscoder. The encoded JPEG is read whole from the InputStream,
 * decoded by Debian's libjpeg scaled by scaleNumerator / 8, turned by the angle (clockwise degrees) or the EXIF
 * orientation (1-8), and written as JPEG at the given quality to the OutputStream. Built on its own into
 * libnative-imagetranscoder.so by tools/build-native.sh. */
#include <jni.h>
#include <setjmp.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <jpeglib.h>

#define TRANSCODER(name) Java_com_facebook_imagepipeline_nativecode_NativeJpegTranscoder_##name

struct error_jump {
    struct jpeg_error_mgr mgr;
    jmp_buf jump;
    char message[JMSG_LENGTH_MAX];
};

static void error_exit(j_common_ptr cinfo) {
    struct error_jump *err = (struct error_jump *)cinfo->err;
    cinfo->err->format_message(cinfo, err->message);
    longjmp(err->jump, 1);
}

static void throw_io(JNIEnv *env, const char *message) {
    if (!(*env)->ExceptionCheck(env)) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
}

/* The whole stream in a malloc'd block (its length in *size); NULL with a Java exception pending on failure. */
static unsigned char *read_all(JNIEnv *env, jobject in, size_t *size) {
    jmethodID read = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, in), "read", "([B)I");
    jbyteArray chunk = (*env)->NewByteArray(env, 8192);
    size_t length = 0, capacity = 8192;
    unsigned char *data = malloc(capacity);
    for (;;) {
        jint n = (*env)->CallIntMethod(env, in, read, chunk);
        if ((*env)->ExceptionCheck(env)) break;
        if (n < 0) {
            *size = length;
            return data;
        }
        if (length + n > capacity) data = realloc(data, capacity = (length + n) * 2);
        (*env)->GetByteArrayRegion(env, chunk, 0, n, (jbyte *)data + length);
        length += n;
    }
    free(data);
    return NULL;
}

/* The source pixel (sx, sy) of the output's (x, y) under the EXIF orientation, for a w x h source. */
static void source_of(int orientation, int x, int y, int w, int h, int *sx, int *sy) {
    switch (orientation) {
    case 2: *sx = w - 1 - x; *sy = y; break;
    case 3: *sx = w - 1 - x; *sy = h - 1 - y; break;
    case 4: *sx = x; *sy = h - 1 - y; break;
    case 5: *sx = y; *sy = x; break;
    case 6: *sx = y; *sy = h - 1 - x; break;
    case 7: *sx = w - 1 - y; *sy = h - 1 - x; break;
    case 8: *sx = w - 1 - y; *sy = x; break;
    default: *sx = x; *sy = y; break;
    }
}

static void transcode(JNIEnv *env, jobject in, jobject out, int orientation, int scale, int quality) {
    size_t size;
    unsigned char *encoded = read_all(env, in, &size);
    if (!encoded) return;
    struct jpeg_decompress_struct dinfo;
    struct jpeg_compress_struct cinfo;
    struct error_jump err;
    unsigned char *volatile pixels = NULL, *volatile turned = NULL, *result = NULL;
    unsigned long result_size = 0;
    dinfo.err = cinfo.err = jpeg_std_error(&err.mgr);
    err.mgr.error_exit = error_exit;
    jpeg_create_decompress(&dinfo);
    jpeg_create_compress(&cinfo);
    if (setjmp(err.jump)) {
        throw_io(env, err.message);
    } else {
        jpeg_mem_src(&dinfo, encoded, size);
        jpeg_read_header(&dinfo, TRUE);
        dinfo.scale_num = scale;
        dinfo.scale_denom = 8;
        if (dinfo.jpeg_color_space != JCS_GRAYSCALE) dinfo.out_color_space = JCS_RGB;
        jpeg_start_decompress(&dinfo);
        int w = dinfo.output_width, h = dinfo.output_height, c = dinfo.output_components;
        pixels = malloc((size_t)w * h * c);
        while (dinfo.output_scanline < dinfo.output_height) {
            JSAMPROW row = pixels + (size_t)dinfo.output_scanline * w * c;
            jpeg_read_scanlines(&dinfo, &row, 1);
        }
        jpeg_finish_decompress(&dinfo);

        int across = orientation >= 5 && orientation <= 8;
        int ow = across ? h : w, oh = across ? w : h;
        turned = malloc((size_t)ow * oh * c);
        for (int y = 0; y < oh; y++) {
            for (int x = 0; x < ow; x++) {
                int sx, sy;
                source_of(orientation, x, y, w, h, &sx, &sy);
                memcpy(turned + ((size_t)y * ow + x) * c, pixels + ((size_t)sy * w + sx) * c, c);
            }
        }

        jpeg_mem_dest(&cinfo, &result, &result_size);
        cinfo.image_width = ow;
        cinfo.image_height = oh;
        cinfo.input_components = c;
        cinfo.in_color_space = c == 1 ? JCS_GRAYSCALE : JCS_RGB;
        jpeg_set_defaults(&cinfo);
        jpeg_set_quality(&cinfo, quality, TRUE);
        jpeg_start_compress(&cinfo, TRUE);
        while (cinfo.next_scanline < cinfo.image_height) {
            JSAMPROW row = turned + (size_t)cinfo.next_scanline * ow * c;
            jpeg_write_scanlines(&cinfo, &row, 1);
        }
        jpeg_finish_compress(&cinfo);

        jbyteArray bytes = (*env)->NewByteArray(env, (jsize)result_size);
        if (bytes) {
            (*env)->SetByteArrayRegion(env, bytes, 0, (jsize)result_size, (jbyte *)result);
            jmethodID write = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "write", "([BII)V");
            (*env)->CallVoidMethod(env, out, write, bytes, 0, (jint)result_size);
        }
    }
    jpeg_destroy_decompress(&dinfo);
    jpeg_destroy_compress(&cinfo);
    free(encoded);
    free(pixels);
    free(turned);
    free(result);
}

JNIEXPORT void JNICALL TRANSCODER(nativeTranscodeJpeg)(JNIEnv *env, jclass cls, jobject in, jobject out,
                                                       jint rotationAngle, jint scaleNumerator, jint quality) {
    int orientation = rotationAngle == 90 ? 6 : rotationAngle == 180 ? 3 : rotationAngle == 270 ? 8 : 1;
    transcode(env, in, out, orientation, scaleNumerator, quality);
}

JNIEXPORT void JNICALL TRANSCODER(nativeTranscodeJpegWithExifOrientation)(JNIEnv *env, jclass cls, jobject in,
                                                                          jobject out, jint exifOrientation,
                                                                          jint scaleNumerator, jint quality) {
    transcode(env, in, out, exifOrientation, scaleNumerator, quality);
}
