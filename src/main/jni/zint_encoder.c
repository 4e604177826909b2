/*
 * JNI part of com.ixvodor.views_editor_layout.barcode.ZintNativeEncoder over libzint:
 * encodeRaster(content, symbology, border, scale, inverseColor) -> ZintRaster(width, height,
 * moduleCount, argbPixels). The symbol is drawn without human-readable text (the editor draws its
 * own), with `border` X-dimensions of quiet zone on every side, each X-dimension `scale` pixels
 * (Zint's raster counts 2 pixels per X-dimension at scale 1), black on white, or white on black
 * when inverseColor is set. Text goes in as UTF-8. Encoding errors throw IllegalArgumentException
 * with Zint's message.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <zint.h>

static void throw_java(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c != NULL) {
        (*env)->ThrowNew(env, c, msg);
    }
}

/* UTF-16 code units of a Java string to UTF-8 bytes; returns the byte count, *out malloc'ed. */
static int utf16_to_utf8(const jchar *in, jsize len, unsigned char **out) {
    unsigned char *buf = malloc((size_t) len * 4 + 1);
    int n = 0;
    jsize i;
    if (buf == NULL) {
        return -1;
    }
    for (i = 0; i < len; i++) {
        unsigned int cp = in[i];
        if (cp >= 0xD800 && cp <= 0xDBFF && i + 1 < len && in[i + 1] >= 0xDC00 && in[i + 1] <= 0xDFFF) {
            cp = 0x10000 + ((cp - 0xD800) << 10) + (in[i + 1] - 0xDC00);
            i++;
        }
        if (cp < 0x80) {
            buf[n++] = (unsigned char) cp;
        } else if (cp < 0x800) {
            buf[n++] = (unsigned char) (0xC0 | (cp >> 6));
            buf[n++] = (unsigned char) (0x80 | (cp & 0x3F));
        } else if (cp < 0x10000) {
            buf[n++] = (unsigned char) (0xE0 | (cp >> 12));
            buf[n++] = (unsigned char) (0x80 | ((cp >> 6) & 0x3F));
            buf[n++] = (unsigned char) (0x80 | (cp & 0x3F));
        } else {
            buf[n++] = (unsigned char) (0xF0 | (cp >> 18));
            buf[n++] = (unsigned char) (0x80 | ((cp >> 12) & 0x3F));
            buf[n++] = (unsigned char) (0x80 | ((cp >> 6) & 0x3F));
            buf[n++] = (unsigned char) (0x80 | (cp & 0x3F));
        }
    }
    buf[n] = 0;
    *out = buf;
    return n;
}

JNIEXPORT jobject JNICALL
Java_com_ixvodor_views_1editor_1layout_barcode_ZintNativeEncoder_encodeRaster(
        JNIEnv *env, jclass clazz, jstring content, jint symbology, jint border, jfloat scale,
        jboolean inverseColor) {
    struct zint_symbol *symbol;
    const jchar *chars;
    jsize length;
    unsigned char *data = NULL;
    int dataLength;
    int ret;
    int width, height, x, y;
    jintArray pixels;
    jint *argb;
    jclass rasterClass;
    jmethodID ctor;
    jobject raster;
    (void) clazz;

    if (content == NULL) {
        throw_java(env, "java/lang/IllegalArgumentException", "Barcode content must not be empty");
        return NULL;
    }
    length = (*env)->GetStringLength(env, content);
    chars = (*env)->GetStringChars(env, content, NULL);
    if (chars == NULL) {
        return NULL;
    }
    dataLength = utf16_to_utf8(chars, length, &data);
    (*env)->ReleaseStringChars(env, content, chars);
    if (dataLength < 0) {
        throw_java(env, "java/lang/OutOfMemoryError", "zint input");
        return NULL;
    }

    symbol = ZBarcode_Create();
    if (symbol == NULL) {
        free(data);
        throw_java(env, "java/lang/OutOfMemoryError", "zint symbol");
        return NULL;
    }
    symbol->symbology = symbology;
    symbol->input_mode = UNICODE_MODE;
    symbol->show_hrt = 0;
    symbol->scale = scale;
    symbol->whitespace_width = border > 0 ? border : 0;
    symbol->whitespace_height = border > 0 ? border : 0;
    if (inverseColor) {
        strcpy(symbol->fgcolour, "ffffff");
        strcpy(symbol->bgcolour, "000000");
    } else {
        strcpy(symbol->fgcolour, "000000");
        strcpy(symbol->bgcolour, "ffffff");
    }

    ret = ZBarcode_Encode_and_Buffer(symbol, data, dataLength, 0);
    free(data);
    if (ret >= ZINT_ERROR || symbol->bitmap == NULL) {
        throw_java(env, "java/lang/IllegalArgumentException",
                   symbol->errtxt[0] ? symbol->errtxt : "Barcode could not be encoded");
        ZBarcode_Delete(symbol);
        return NULL;
    }

    width = symbol->bitmap_width;
    height = symbol->bitmap_height;
    pixels = (*env)->NewIntArray(env, width * height);
    if (pixels == NULL) {
        ZBarcode_Delete(symbol);
        return NULL;
    }
    argb = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (y = 0; y < height; y++) {
        for (x = 0; x < width; x++) {
            const unsigned char *p = symbol->bitmap + ((size_t) y * width + x) * 3;
            unsigned int a = symbol->alphamap ? symbol->alphamap[(size_t) y * width + x] : 0xFF;
            argb[y * width + x] = (jint) ((a << 24) | ((unsigned int) p[0] << 16) | ((unsigned int) p[1] << 8) | p[2]);
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, argb, 0);

    rasterClass = (*env)->FindClass(env, "com/ixvodor/views_editor_layout/barcode/ZintRaster");
    if (rasterClass == NULL) {
        ZBarcode_Delete(symbol);
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, rasterClass, "<init>", "(III[I)V");
    if (ctor == NULL) {
        ZBarcode_Delete(symbol);
        return NULL;
    }
    raster = (*env)->NewObject(env, rasterClass, ctor, width, height, symbol->width, pixels);
    ZBarcode_Delete(symbol);
    return raster;
}
